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
    public void c(@NonNull RefreshKernel kernel, int headerHeight, int maxDragHeight) {
        if (a instanceof RefreshInternal) {
            // The wrapped view gets this proxy instead of the kernel, so three of its calls can be
            // redirected.
            RefreshKernel kernelProxy = (RefreshKernel) Proxy.newProxyInstance(RefreshKernel.class.getClassLoader(), new Class<?>[]{RefreshKernel.class}, this);
            // With kernel still null, these calls are only recorded: j as intMethod, n as
            // noArgMethod, m as boolMethod. Keep this order and set kernel afterwards.
            kernelProxy.j(0);
            kernelProxy.n();
            kernelProxy.m(false);
            this.kernel = kernel;
            ((RefreshInternal) a).c(kernelProxy, headerHeight, maxDragHeight);
        } else {
            // Otherwise only the a value of SmartRefreshLayout.LayoutParams, when present, goes to
            // kernel.e.
            ViewGroup.LayoutParams lp = a.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                kernel.e(((SmartRefreshLayout.LayoutParams) lp).a);
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result = null;
        if (kernel != null) {
            // Calls to j go to e, n goes to a and m goes to k. Other methods reach the kernel
            // unchanged.
            if (method.equals(intMethod)) {
                kernel.e((Integer) args[0]);
            } else if (method.equals(noArgMethod)) {
                kernel.a();
            } else if (method.equals(boolMethod)) {
                kernel.k((Boolean) args[0]);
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
