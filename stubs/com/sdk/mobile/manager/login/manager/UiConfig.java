// Stand-in for China Unicom sign-in SDK's page style: the system-bar options that its web page reads; unset options are off.
package com.sdk.mobile.manager.login.manager;

import java.io.Serializable;

public class UiConfig implements Serializable {
    private boolean adapterSystemBar;
    private NavigationBar navigationBar;

    public boolean isAdapterSystemBar() {
        return adapterSystemBar;
    }

    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    public static class NavigationBar implements Serializable {
        private boolean systemBarTransparent;
        private boolean fullScreen;

        public boolean isSystemBarTransparent() {
            return systemBarTransparent;
        }

        public boolean isFullScreen() {
            return fullScreen;
        }
    }
}
