/*
 * Callbacks for push events: registration with client type and ID, connection, command results and
 * message payloads.
 */
package com.sohu.pushlibrary.pushModel.protocol;

import android.content.Context;

public interface RegisterPushListener {

    void onRegister(int client, String clientId);

    void onConnected();

    void onCommandResult(int clientType, String commandResult);

    void onMessage(Context context, String s);
}
