/*
 * Shared keys and numeric codes for the push library: tags, message content, client type and
 * vendor names, message and command type strings, and preference names. The nested classes group
 * the int codes and message type strings.
 */
package com.sohu.pushlibrary.pushModel.utils;

public class PushConstant {

    public static final String PUSH_TAG = "_push_tag";

    public static final String MSG_CONTENT = "msg_content";

    public static final String PUSH_CLIENT_TYPE= "push_client_type";
    public static final String HUAWEI          = "HUAWEI";
    public static final String HONOR           = "HONOR";
    public static final String XIAOMI          = "XIAOMI";
    public static final String UMENG           = "UMENG";


    public static final String MESSAGE_TYPE="message_type";
    public static final String COMMAND_RESULT="command_result";
    public static final String COMMAND_TYPE="command_type";


    public static final String COMMAND_REGISTER="command_register";
    public static final String COMMAND_SET_ALIAS="command_set_alias";
    public static final String COMMAND_DELETE_ALIAS="command_delete_alias";

    public static final String SP_NAME = "PushSP";
    public static final String LAST_PUSH_TYPE_KEY = "LAST_PUSH_TYPE";

    public static class PushType {
        public final static int TYPE_ONE = 1;

        public final static int TYPE_TWO = 2;
    }

    public static class MessageType{
        public static final String COMMAND="command";
        public static final String MESSAGE="message";
    }

    /**
     * JiGuangMessageReceiver reports registration IDs with CLIENT_TYPE_SIX. There is no type two
     * here, so the codes are not contiguous.
     */
    public static class PushClientType {
        public final static int CLIENT_TYPE_ONE = 1;
        public final static int CLIENT_TYPE_THREE = 3;
        public final static int CLIENT_TYPE_FOUR = 4;
        public final static int CLIENT_TYPE_FIVE = 5;
        public final static int CLIENT_TYPE_SIX = 6;
    }
}
