/*
 * Callbacks for the account cancellation request: success carries the result bean, and failure
 * carries the exception.
 */
package com.sohu.usercenter.view;

import com.core.network.exception.BaseException;
import com.live.common.bean.written.WrittenOffBean;

/**
 * 注销账号相关
 */
public interface IWrittenOffView {
    void writtenOffSuccess(WrittenOffBean bean);

    void writtenOffFailure(BaseException e);
}
