// Stand-in for JPush's notification message: the id, title and extras JSON that the app's receiver reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationExtras;
}
