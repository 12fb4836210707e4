package com.live.common.bean.user;

import com.live.common.bean.login.SohuAccount;

import java.io.Serializable;

/**
 * The logged-in user's profile, kept on the device by UserInfoUtils (Java serialization).
 */
public class User implements Serializable {
    /**
     * Kept fixed so that a profile already stored on the device still reads back after the class
     * changes.
     */
    private static final long serialVersionUID = 1L;

    public String userId;
    public String passport;
    /** The passport account name sent with posts. */
    public String ssoAccount;
    /** The user's media account, if they have one. */
    public SohuAccount sohuAccount;

    public String getUserId() {
        return userId;
    }

    public String getPassport() {
        return passport;
    }
}
