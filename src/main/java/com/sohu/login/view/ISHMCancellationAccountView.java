/*
 * View callbacks for account cancellation: open the confirm dialog, report success and show a
 * phone-lookup failure message.
 */
package com.sohu.login.view;

import com.live.common.mvp.view.LifeCycleView;

public interface ISHMCancellationAccountView extends LifeCycleView {


    //打开确认注销的对话框
    void showConfirmDialog();

    //注销成功
    void cancellationSuccess();

    //获取手机号失败
    void getPhoneFailure(String msg);


}
