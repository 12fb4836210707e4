// Stand-in for JPush's command result: the stand-in runs no server commands, so none is ever made.
package cn.jpush.android.api;

public class CmdMessage {
}
