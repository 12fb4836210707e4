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
    public void c(@NonNull RefreshKernel kernel, int footerHeight, int maxDragHeight) {
        if (a instanceof RefreshInternal) {
            // The wrapped view gets this proxy instead of the kernel, so three of its calls can be
            // redirected.
            RefreshKernel kernelProxy = (RefreshKernel) Proxy.newProxyInstance(RefreshKernel.class.getClassLoader(), new Class<?>[]{RefreshKernel.class}, this);
            // With kernel still null, these calls are only recorded: e as intMethod, a as
            // noArgMethod, k as boolMethod. Keep this order and set kernel afterwards.
            kernelProxy.e(0);
            kernelProxy.a();
            kernelProxy.k(false);
            this.kernel = kernel;
            ((RefreshInternal) a).c(kernelProxy, footerHeight, maxDragHeight);
        } else {
            // Otherwise only the a value of SmartRefreshLayout.LayoutParams, when present, goes to
            // kernel.j.
            ViewGroup.LayoutParams lp = a.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                kernel.j(((SmartRefreshLayout.LayoutParams) lp).a);
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (a instanceof RefreshFooter) {
            ((RefreshFooter) a).setNoMoreData(noMoreData);
        }
        return false;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        if (kernel != null) {
            // Calls to e go to j, a goes to n and k goes to m. Other methods reach the kernel
            // unchanged.
            if (method.equals(intMethod)) {
                kernel.j((Integer) args[0]);
            } else if (method.equals(noArgMethod)) {
                kernel.n();
            } else if (method.equals(boolMethod)) {
                kernel.m((Boolean) args[0]);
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
