/*
 * Declares the contract for supplying a non-null server key for each upload index.
 */
package com.core.network.newer.request;

import org.jetbrains.annotations.NotNull;

/**
 * 配置文件上传对应的服务器KEY
 */
public interface FileKey {
    @NotNull
    String getKey(int index);
}
