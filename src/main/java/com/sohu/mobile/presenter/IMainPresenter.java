/*
 * Presenter contract for the main screen: a view is attached with setView, the load, save and
 * pop-up calls report back through it, and detachView releases it.
 */
package com.sohu.mobile.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.sohu.mobile.view.IMainView;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

public interface IMainPresenter {
    /**
     * 装载view
     */
    void setView(IMainView iView);

    /**
     * 加载数据
     */
    void loadData(Context context);

    void savePicture(LifecycleOwner life, Context context, String path);

    void requestPopUp(BuryPointBean buryPointBean, String enterChannel);

    /**
     * 卸载view
     */
    void detachView();
}
