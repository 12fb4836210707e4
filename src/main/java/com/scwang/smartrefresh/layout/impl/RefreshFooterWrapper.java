package com.scwang.smartrefresh.layout.impl;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** 刷新尾巴包裹类 */
public class RefreshFooterWrapper extends RefreshInternalWrapper implements RefreshFooter, InvocationHandler {

    private RefreshKernel kernel;
    private Method intMethod;
    private Method noArgMethod;
    private Method boolMethod;

    public RefreshFooterWrapper(View wrapper) {
        super(wrapper);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int maxDragHeight) {
        if (mWrappedView instanceof RefreshInternal) {
            // The wrapped view gets this proxy instead of the kernel, so three of its calls can be
            // redirected.
            RefreshKernel kernelProxy = (RefreshKernel) Proxy.newProxyInstance(RefreshKernel.class.getClassLoader(), new Class<?>[]{RefreshKernel.class}, this);
            // With kernel still null, these calls are only recorded: the header background as
            // intMethod, the header remeasure as noArgMethod, the header touch request as
            // boolMethod. Keep this order and set kernel afterwards.
            kernelProxy.requestDrawBackgroundForHeader(0);
            kernelProxy.requestRemeasureHeightForHeader();
            kernelProxy.requestHeaderNeedTouchEventWhenRefreshing(false);
            this.kernel = kernel;
            ((RefreshInternal) mWrappedView).onInitialized(kernelProxy, footerHeight, maxDragHeight);
        } else {
            // Otherwise only the backgroundColor of SmartRefreshLayout.LayoutParams, when present,
            // goes to the footer background.
            ViewGroup.LayoutParams lp = mWrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                kernel.requestDrawBackgroundForFooter(((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mWrappedView instanceof RefreshFooter) {
            ((RefreshFooter) mWrappedView).setNoMoreData(noMoreData);
        }
        return false;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        if (kernel != null) {
            // The recorded header requests go to the matching footer requests. Other methods reach
            // the kernel unchanged.
            if (method.equals(intMethod)) {
                kernel.requestDrawBackgroundForFooter((Integer) args[0]);
            } else if (method.equals(noArgMethod)) {
                kernel.requestRemeasureHeightForFooter();
            } else if (method.equals(boolMethod)) {
                kernel.requestFooterNeedTouchEventWhenLoading((Boolean) args[0]);
            } else {
                result = method.invoke(kernel, args);
            }
        }
        // Returning the proxy keeps chained calls on it, so they are redirected too. Only methods
        // that return RefreshKernel can be recorded.
        if (method.getReturnType().equals(RefreshKernel.class)) {
            // The calls made on the proxy before the real kernel is set record which methods to redirect
            if (kernel == null && RefreshKernel.class.equals(method.getDeclaringClass())) {
                if (intMethod == null) {
                    intMethod = method;
                } else if (noArgMethod == null) {
                    noArgMethod = method;
                } else if (boolMethod == null) {
                    boolMethod = method;
                }
            }
            return proxy;
        }
        return result;
    }
}
