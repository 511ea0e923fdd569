/*
 * On disconnect, wipes every stored chat preference and then records connected as false.
 */
package app.chat2;

import com.sendbird.android.handler.DisconnectHandler;

public final class LogoutCallback implements DisconnectHandler {
    @Override
    public final void onDisconnected() {
        ChatProvider.Companion.preferences().edit().clear().apply();
        ChatProvider.Companion.preferences().edit().putBoolean("connected", false).apply();
    }
}
