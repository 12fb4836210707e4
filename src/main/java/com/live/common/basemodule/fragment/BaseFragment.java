/*
 * Base fragment that adds page analytics, a loading/empty/retry state view, an exit confirmation
 * and screenshot reporting. Each instance gets a fresh page view id in onCreate. When the fragment
 * becomes visible, its timer, spm C/D, scm and page info reset and a new current bury bean is
 * built from SPM_B. When it is hidden, a page view event covering that span is sent and the global
 * bury bean is updated from the C/D recorded since. Visibility also registers and unregisters a
 * media observer for screenshots. The fragment joins the app event bus in onActivityCreated and
 * leaves it in onDestroy.
 */
package com.live.common.basemodule.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.core.network.utils.NetworkUtils;
import com.core.utils.ActivityStack;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.manager.EventManager;
import com.live.common.util.UserInfoUtils;
import com.live.common.widget.stateview.StateView;
import com.sohu.action_core.Actions;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SHPushTask;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends CommonFragment {

    public int isBack;
    /**
     * spm C and D of the last navigation out of this page. Reset to "0" each time the fragment
     * becomes visible and copied into the global bury bean when it is hidden.
     */
    public String spmC = "0";
    public String spmD = "0";
    public String scm = "";
    public PageInfoBean pageInfoBean = new PageInfoBean();
    public Context mContext;
    public StateView mStateView;
    public BuryPointBean currentBury = new BuryPointBean();
    /**
     * Time the fragment last became visible, used as the start of the page view event.
     */
    public long mOnCreatedTime;
    /**
     * This page's spm B. While it is empty, hiding the fragment sends no page view event. It must
     * be set before onActivityCreated and before the fragment becomes visible, because currentBury
     * is built from it at both points.
     */
    public String SPM_B = "";
    public String fg_name = "base";
    /** Set by fragments that live as pages inside another fragment. */
    public boolean isChildFragment;
    /**
     * Created in onCreate, so it is null before then. It is passed into every bury bean this
     * fragment builds.
     */
    public String PV_ID;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The isRegistered check keeps a repeated onActivityCreated call from registering the same
        // instance twice.
        if (!EventManager.getInstance().getEventBus().isRegistered(this)) {
            EventManager.getInstance().getEventBus().register(this);
        }

        // Rebuilt here so the bean reflects SPM_B and PV_ID as they stand after onCreate.
        currentBury = getCurrentBuryBean();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PV_ID = UserInfoUtils.createTimeId20();
    }

    /**
     * Attaches a state view to the root and shows loading right away. Retry runs
     * stateViewOnRetryClick only when the network is connected; otherwise it shows the retry view
     * again.
     */
    public void initStateView(View mRootView) {
        mStateView = StateView.attach(mRootView);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (NetworkUtils.isConnected(CommonApplication.getContext())) {
                    stateViewOnRetryClick();
                } else {
                    showStateViewRetry();
                }
            }
        });
        mStateView.showLoading();
    }

    /**
     * 加载图这里的layoutId会指定一个
     */
    public void initStateView(View mRootView, int layoutId) {
        mStateView = StateView.attach(mRootView);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (NetworkUtils.isConnected(CommonApplication.getContext())) {
                    stateViewOnRetryClick();
                } else {
                    showStateViewRetry();
                }
            }
        });
        mStateView.setLoadingResource(layoutId);
        mStateView.showLoading();
    }


    public void showStateViewLoading() {
        showStateViewLoading(-1);
    }

    public void showStateViewContent() {
        if (mStateView != null) {
            mStateView.showContent();
        }
    }

    /**
     * -1 keeps the current loading layout, and any other value replaces it before loading is
     * shown. This helper and the other state-view helpers do nothing before initStateView has run.
     */
    public void showStateViewLoading(int loadingLayoutId) {
        if (mStateView != null) {
            if (loadingLayoutId != -1) {
                mStateView.setLoadingResource(loadingLayoutId);
            }
            mStateView.showLoading();
        }
    }

    public void showStateViewRetry() {
        if (mStateView != null) {
            mStateView.showRetry();
        }
    }


    public void showStateViewEmpty(String EmptyText) {
        if (mStateView != null) {
            // A null or empty text keeps the state view's existing empty message.
            if (!TextUtils.isEmpty(EmptyText)) {
                mStateView.setEmptyText(EmptyText);
            }
            mStateView.showEmpty();
        }
    }

    /**
     * Pushes the task and then asks for exit confirmation. With no attached context, nothing
     * happens.
     */
    public void onBackPressed() {
        if (mContext != null) {
            SHPushTask.push(mContext);
            showExitDialog();
        }
    }

    public void showExitDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();

        mDialog.setTitle(R.string.app_name);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setMessage("确定要退出吗？");
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Reports the exit as an action event with a JSON body of type exit before any
                // activity is closed.
                JSONObject object = new JSONObject();
                try {
                    object.put("type", "exit");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SHEvent.sendActionEventSimple("8031", null, object.toString());
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                // After 400 ms on the main thread, every activity on the stack is finished,
                // following the host activity's own finish.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityStack.getInstance().finishAll();
                    }
                }, 400);
            }
        });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mDialog.show();
        // Dialog buttons exist only after show(), so their text colors are set afterwards, and the
        // lookups are null-checked.
        if (mDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null)
            mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        if (mDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null)
            mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }


    /**
     * Hook for subclasses, called from the state view's retry only when the network is connected.
     */
    public void stateViewOnRetryClick() {
    }

    public void reload(String types) {

    }

    @Subscribe
    public void onEvent(String action_type) {
    }

    /**
     * Requires the host activity to be a BaseActivity, because it is cast without a check.
     */
    public void showLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    /**
     * Records spm C and D so that the global bury bean set when this fragment is hidden names the
     * link used to leave. A requestCode of -1 starts without expecting a result.
     */
    public void startActivity(Intent intent, String spmC, String spmD) {
        startActivityForResult(intent, -1, spmC, spmD);
    }

    public void startActivityForResult(Intent intent, int requestCode, String spmC, String spmD) {
        this.spmC = spmC;
        this.spmD = spmD;
        startActivityForResult(intent, requestCode);
    }

    public void startH5Activity(String url, String title, String type, String spmC, String spmD, String scm) {
        // An empty url returns before the bury fields change. Otherwise the H5 route opens from
        // the host activity with request code 2000.
        if (TextUtils.isEmpty(url)) return;
        this.spmC = spmC;
        this.spmD = spmD;
        this.scm = scm;
        Actions.build("sohu://com.sohu.mobile/news/h5").withString("WEB_URL", url).withString("TITLE", title).withString("type", type).navigation(getActivity(), 2000);

    }

    public void setBuryParams(String spmC, String spmD, String scm) {
        this.spmC = spmC;
        this.spmD = spmD;
        this.scm = scm;
    }

    public void setSpmCAndSpmD(String spmC, String spmD) {
        this.spmC = spmC;
        this.spmD = spmD;
    }

    /**
     * Builds a bean from this page's SPM_B and PV_ID plus the given C and D.
     */
    public BuryPointBean getBuryWithCD(String cValue, String dValue) {

        return BuryUtils.createBean(SPM_B, cValue, dValue, PV_ID);
    }

    public BuryPointBean getBuryWithCDAndScm(String cValue, String dValue, String scm) {

        return BuryUtils.createBeanWithScm(SPM_B, cValue, dValue, scm, PV_ID);
    }

    public BuryPointBean getCurrentBuryBean() {
        // C and D are "0" because the bean stands for the page itself rather than a link on it.
        BuryPointBean bean = BuryUtils.createBean(SPM_B, "0", "0", PV_ID);
        return bean;
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        super.onVisibilityChangedToUser(isVisibleToUser);
        if (isVisibleToUser) {
            mOnCreatedTime = System.currentTimeMillis();
            spmC = "0";
            spmD = "0";
            scm = "";
            pageInfoBean = new PageInfoBean();
            currentBury = getCurrentBuryBean();
        }
        if (!isVisibleToUser && !"".equals(SPM_B) && currentBury != null) {
            // A bean marked isSkip suppresses both the page view event and the global bean update.
            if (!currentBury.isSkip) {
                String spm = SPMUtils.buildSpm(SPM_B, spmC, spmD);
                SHEvent.sendPvEvent(String.valueOf(mOnCreatedTime), String.valueOf(System.currentTimeMillis()), null, currentBury);
                GlobalBuryManager.setGlobalBean(BuryUtils.createBeanWithSpm(SPM_B, spmC, spmD, scm, pageInfoBean, spm, PV_ID));
            }
        }
        // Runs on every visibility change, including when no event was sent.
        registerShotScreen(isVisibleToUser);
    }

    /**
     * Registering on show and unregistering on hide means screenshots are reported only while
     * visible. Without a context, neither happens.
     */
    private void registerShotScreen(boolean isShow) {
        if (mContext == null) {
            return;
        }
        if (isShow) {
            //在任务列表中，这个Fragment被显示出来了，需要注册截屏事件
            mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
        } else {
            mContext.getContentResolver().unregisterContentObserver(contentObserver);
        }

    }


    /**
     * The handler is created when the field initialises, on the thread constructing the fragment,
     * and change callbacks are delivered through it.
     */
    private final ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri, int flags) {
            // Only change notifications whose flags value is exactly 4 are treated as screenshots.
            if (4 == flags) {
                screenShot();
            }
        }
    };


    private void screenShot() {
        // With no spm B on the current bean, the screenshot is not reported.
        if (TextUtils.isEmpty(currentBury.spmB)) {
            return;
        }
        SHEvent.sendActionEventSimple("10312", currentBury, "");
    }

    public void setPageInfoBean(PageInfoBean bean) {
        pageInfoBean = bean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, paired with the registration in onActivityCreated, stops the bus
        // from delivering events to a destroyed fragment.
        if (EventManager.getInstance().getEventBus().isRegistered(this)) {
            EventManager.getInstance().getEventBus().unregister(this);
        }
    }
}
