/*
 * Groups the settings presenter's logout, phone-binding and account-cancellation actions with the
 * view callbacks for logout success and phone updates.
 */
package com.sohu.usercenter.contract;

public class SettingsContract {

    public interface ISettingsPresenter {
        void logout();

        void bindPhone();

        void cancelAccount();
    }

    public interface ISettingsView {
        void logoutSucceeded();

        void updatePhone(String phone);
    }
}
