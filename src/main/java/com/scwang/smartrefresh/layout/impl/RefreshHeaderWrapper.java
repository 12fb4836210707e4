package com.scwang.smartrefresh.layout.impl;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** 刷新头包裹类 */
public class RefreshHeaderWrapper extends RefreshInternalWrapper implements RefreshHeader, InvocationHandler {

    private RefreshKernel kernel;
    private Method intMethod;
    private Method noArgMethod;
    private Method boolMethod;

    public RefreshHeaderWrapper(View wrapper) {
        super(wrapper);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int maxDragHeight) {
        if (mWrappedView instanceof RefreshInternal) {
            // The wrapped view gets this proxy instead of the kernel, so three of its calls can be
            // redirected.
            RefreshKernel kernelProxy = (RefreshKernel) Proxy.newProxyInstance(RefreshKernel.class.getClassLoader(), new Class<?>[]{RefreshKernel.class}, this);
            // With kernel still null, these calls are only recorded: the footer background as
            // intMethod, the footer remeasure as noArgMethod, the footer touch request as
            // boolMethod. Keep this order and set kernel afterwards.
            kernelProxy.requestDrawBackgroundForFooter(0);
            kernelProxy.requestRemeasureHeightForFooter();
            kernelProxy.requestFooterNeedTouchEventWhenLoading(false);
            this.kernel = kernel;
            ((RefreshInternal) mWrappedView).onInitialized(kernelProxy, headerHeight, maxDragHeight);
        } else {
            // Otherwise only the backgroundColor of SmartRefreshLayout.LayoutParams, when present,
            // goes to the header background.
            ViewGroup.LayoutParams lp = mWrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                kernel.requestDrawBackgroundForHeader(((SmartRefreshLayout.LayoutParams) lp).backgroundColor);
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        if (kernel != null) {
            // The recorded footer requests go to the matching header requests. Other methods reach
            // the kernel unchanged.
            if (method.equals(intMethod)) {
                kernel.requestDrawBackgroundForHeader((Integer) args[0]);
            } else if (method.equals(noArgMethod)) {
                kernel.requestRemeasureHeightForHeader();
            } else if (method.equals(boolMethod)) {
                kernel.requestHeaderNeedTouchEventWhenRefreshing((Boolean) args[0]);
            } else {
                result = method.invoke(kernel, args);
            }
        }
        // Returning the proxy keeps chained calls on it, so they are redirected too.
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
