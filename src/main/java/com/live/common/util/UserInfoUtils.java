/*
 * Builds numeric time-based IDs, reads two stored tracking values from the "suv" preferences, and
 * saves or loads one serialized User in a disk cache under the app's files directory. loadUser and
 * saveUser each open their own DiskLruCache on the same directory, with the same version, value
 * count and fixed key, and close it before returning, so the files on disk are the only state they
 * share. saveUser first passes the user's id and passport to the analytics SDK, then writes the
 * object. Errors are printed and swallowed, and in that case loadUser returns null.
 */
package com.live.common.util;

import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.live.common.CommonApplication;
import com.live.common.bean.user.User;
import com.sohu.shdataanalysis.bean.UserInfoBean;
import com.sohu.shdataanalysis.pub.CommonConfigureManager;
import com.sohu.shdataanalysis.pub.SHEventConfigure;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Random;

public class UserInfoUtils {

    private static final String USER_INFO_NAME = "user_info";
    private static final String NEWS_HISTORY_NAME = "news_history";

    private static final int CACHE_SIZE = 10 * 1024 * 1024;
    private static final int APP_VERSION = 1;
    private static final int VALUE_COUNT = 1;

    /**
     * Starts from the current time in milliseconds as decimal digits, pads with random digits up
     * to 20 characters, and cuts anything longer. A 13-digit millisecond value gets 7 random
     * digits.
     */
    public static String createTimeId20() {
        String timeId = String.valueOf(System.currentTimeMillis());
        int length = timeId.length();
        if (length < 20) {
            for (int i = 0; i < 20 - length; i++) {
                // nextInt(9) gives 0 to 8, so a padding digit is never 9. A new Random is made for
                // each digit.
                timeId += new Random().nextInt(9);
            }
        }
        int length2 = timeId.length();
        if (length2 > 20) {
            return timeId.substring(0, 20);
        }
        return timeId;
    }

    /**
     * Same scheme as createTimeId20 with a length of 16, so a 13-digit millisecond value gets 3
     * random digits.
     */
    public static String createTimeId16() {
        String timeId = String.valueOf(System.currentTimeMillis());
        int length = timeId.length();
        if (length < 16) {
            for (int i = 0; i < 16 - length; i++) {
                timeId += new Random().nextInt(9);
            }
        }
        int length2 = timeId.length();
        if (length2 > 16) {
            return timeId.substring(0, 16);
        }
        return timeId;
    }

    public static String getPvId() {
        return SharePreferenceUtil.getInstance("suv", CommonApplication.getContext()).getString("pvId");
    }

    public static String getSuv() {
        return SharePreferenceUtil.getInstance("suv", CommonApplication.getContext()).getString("suv");
    }

    public static User loadUser() {
        String cachePath = CommonApplication.getContext().getFilesDir().getAbsolutePath();
        File userCacheDir = new File(cachePath, USER_INFO_NAME);
        User user = null;
        DiskLruCache cache = null;
        try {
            // The version and value count must match between loadUser and saveUser. DiskLruCache
            // drops existing entries when the version in its journal differs, and it creates the
            // directory if it is absent.
            cache = DiskLruCache.open(userCacheDir, APP_VERSION, VALUE_COUNT, CACHE_SIZE);
            // get returns null when no committed entry exists under the key, so user stays null.
            DiskLruCache.Snapshot snapshot = cache.get(USER_INFO_NAME);
            if (snapshot != null) {
                try {
                    InputStream is = snapshot.getInputStream(0);
                    ObjectInputStream ois = new ObjectInputStream(is);
                    // A stored object that is not a User throws ClassCastException, which the
                    // generic catch handles. The method then returns null.
                    user = (User) ois.readObject();
                    ois.close();
                    is.close();
                } finally {
                    // The snapshot is released even if deserialization throws.
                    snapshot.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cache is closed on every path, so the next open in either method starts from a
            // closed journal.
            if (cache != null) {
                try {
                    cache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return user;
    }

    /**
     * A null user skips the SDK update but is still serialized, so a later loadUser returns null.
     */
    public static void saveUser(User user) {
        String cachePath = CommonApplication.getContext().getFilesDir().getAbsolutePath();
        if (user != null) {
            String userId = "";
            String passport = "";
            if (!TextUtils.isEmpty(user.getUserId())) {
                userId = user.getUserId();
            }
            if (!TextUtils.isEmpty(user.getPassport())) {
                passport = user.getPassport();
            }
            // 统计 SDK 设置用户id
            CommonConfigureManager.setClearableValue(userId);
            // 统计 SDK 设置用户信息
            UserInfoBean userInfoBean = new UserInfoBean(userId, passport, null);
            SHEventConfigure.saveUserInfo(userInfoBean);
        }
        File userCacheDir = new File(cachePath, USER_INFO_NAME);
        DiskLruCache cache = null;
        try {
            cache = DiskLruCache.open(userCacheDir, APP_VERSION, VALUE_COUNT, CACHE_SIZE);
            // The entry at index 0 is replaced as a whole. VALUE_COUNT is 1, so there is only one
            // stream per key.
            DiskLruCache.Editor editor = cache.edit(USER_INFO_NAME);
            OutputStream outputStream = editor.newOutputStream(0);
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            oos.writeObject(user);
            oos.close();
            outputStream.close();
            // commit makes the new value visible to get. flush then writes the journal before
            // close.
            editor.commit();
            cache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (cache != null) {
                try {
                    cache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
