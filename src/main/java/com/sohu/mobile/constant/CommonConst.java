/*
 * Shared constants for message tips, request codes, update checks, guide pages and small status
 * codes. getMessageTipKey maps a byte tip type to its string key.
 */
package com.sohu.mobile.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonConst {

    /**
     * Pairs each tip code with an upper-case label that differs from the lower-case MESSAGE_TIP_*
     * strings returned by getMessageTipKey: code 0 has label MESSAGE_TIP_TOTAL, while TIP_TOTAL
     * maps to message_tip_total.
     */
    public enum MessageTipType1 {
        MESSAGE_TIP_TOTAL1(0, "MESSAGE_TIP_TOTAL"),
        MESSAGE_TIP_QUESTION(1, "MESSAGE_TIP_QUESTION"),
        MESSAGE_TIP_ANSWER(2, "MESSAGE_TIP_ANSWER");

        public int code;
        public String label;

        MessageTipType1(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    public  static final String MESSAGE_TIP_DEFAULT = "message_tip_default";
    /**
     * Byte tip types accepted by getMessageTipKey; TIP_UNSET (-1) lies outside the 0 to 3 range
     * used by the other types.
     */
    public static final byte TIP_UNSET = -1;
    public static final byte TIP_TOTAL = 0;
    public static final byte TIP_QUESTION = 1;
    public static final byte TIP_ANSWER = 2;
    public static final byte TIP_SYSTEM = 3;

    /**
     * Kept only in source and declaring no value set, so it marks the parameter's intent without
     * restricting which bytes can be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageTipType {
    }

    /**
     * TIP_TOTAL, TIP_QUESTION and TIP_ANSWER map to their own keys, so 1 gives
     * message_tip_question. Anything else returns message_tip_default rather than
     * MESSAGE_TIP_SYSTEM, including TIP_SYSTEM (3) and TIP_UNSET (-1).
     */
    public static String getMessageTipKey(@MessageTipType byte type) {
        switch (type) {
            case TIP_TOTAL:
                return MESSAGE_TIP_TOTAL;
            case TIP_QUESTION:
                return MESSAGE_TIP_QUESTION;
            case TIP_ANSWER:
                return MESSAGE_TIP_ANSWER;
            default:
                return MESSAGE_TIP_DEFAULT;
        }
    }

    public static final String FROM_WORK = "from_work";
    public static final String FROM_COLLECTION = "from_collection";
    /**
     * Three distinct request codes, 10001 to 10003, so that results can be told apart.
     */
    public static final int REQUEST_CODE_FIRST = 10001;
    public static final int REQUEST_CODE_SECOND = 10002;
    public static final int REQUEST_CODE_THIRD = 10003;

    public static final String MESSAGE_LIST_TAG = "message_list_tag";
    public static final String MESSAGE_SHOW_TAG = "message_show_tag";
    public static final String MESSAGE_TIP_TOTAL = "message_tip_total";
    public static final String MESSAGE_TIP_QUESTION = "message_tip_question";
    public static final String MESSAGE_TIP_ANSWER = "message_tip_answer";

    public static final String MESSAGE_TIP_SYSTEM = "message_tip_system";
    public static final String MESSAGE_TIP_LIVE_ROOM = "message_tip_live_room";

    public static final String EXIST_APPLY = "EXIST_APPLY";
    public static final String EXIST_APPLY_FAILED_REASON = "EXIST_APPLY_FAILED_REASON";
    public static final byte STATE_ENABLED = 1;
    public static final byte STATE_DISABLED = -1;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long final factor makes the product a long.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static final String GUIDE_PAGE_KEY = "guide_page";
    public static final String GUIDE_KEY = "guide";
    public static final int GUIDE_PAGE_VERSION = 1;
    public static final String EXCHANGE_COIN_COUNT = "exchange_coin_count";
    public static final String UPDATE_TAG_TIME = "update_tag_time";
    public static final String EDIT_COLLECTION_DATA = "edit_collection_data";
    public static final String EDIT_COLLECTION_DATA_SIZE = "edit_collection_data_size";
    public static final String CHECK_UPDATE_TIME = "check_update_time";
    public static final String IS_NEED_FORCE_UPDATE = "is_need_force_update";
    public static final String DOWNLOAD_APK_URL = "download_apk_url";
    public static final String UPDATE_CONTENT = "update_content";
    public static final String UPDATE_INFO = "update_info";
    public static final String VERSION_CODE = "version_code";
    public static final String MESSAGE_STATE = "message_state";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String MESSAGE_TOTAL_STATE = "message_total_state";

    public static final byte CODE_5 = 5;
    public static final byte CODE_4 = 4;
    public static final byte CODE_3 = 3;
    public static final byte CODE_1 = 1;
    public static final byte CODE_2 = 2;
    public static final byte CODE_0 = 0;
    public static final String SUCCESS_FLAG = "SUCCESS";
    public static final String MSG_NEED_UPDATE = "msg_need_update";
    public static final byte FLAG_1 = 1;
    public static final byte FLAG_2 = 2;
}
