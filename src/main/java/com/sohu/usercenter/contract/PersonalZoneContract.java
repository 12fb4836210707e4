/*
 * Pairs a presenter that loads data with a view told once loading finishes.
 */
package com.sohu.usercenter.contract;

/**
 * 个人空间契约类
 */
public interface PersonalZoneContract {
    interface IPersonalZonePresenter {
        void loadData();
    }

    interface IPersonalZoneView {
        void onDataLoaded();
    }

}
