/*
 * Process-wide singleton holding the host's night-mode provider. The provider is asked on every
 * isNightMode call, so later changes on the host side show up without re-registering.
 */
package com.core.ui.manager;

/**
 * UI 组件的全局设置：夜间模式是否开启由宿主通过 NightModeProvider 提供
 */
public class UIManager {

    public interface NightModeProvider {
        boolean isNightMode();
    }

    private static final UIManager INSTANCE = new UIManager();

    private NightModeProvider nightModeProvider;

    public static UIManager getInstance() {
        return INSTANCE;
    }

    public UIManager setNightModeProvider(NightModeProvider provider) {
        this.nightModeProvider = provider;
        return this;
    }

    /**
     * Returns false until a provider has been set.
     */
    public boolean isNightMode() {
        return nightModeProvider != null && nightModeProvider.isNightMode();
    }
}
