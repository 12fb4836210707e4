// Stand-in for JPush's custom (pass-through) message: the extras JSON that the app's receiver reads.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
