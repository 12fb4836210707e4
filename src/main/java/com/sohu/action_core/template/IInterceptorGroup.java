package com.sohu.action_core.template;

import java.util.Map;

/**
 * The interceptor table: puts each interceptor class under its priority.
 */
public interface IInterceptorGroup {
    /**
     * The key is the priority; putting a priority twice keeps only the last class.
     */
    void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptor);
}
