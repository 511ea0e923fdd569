/*
 * Callback contract that receives one ApiResult per event through onEvent.
 */
package app.chat;

import app.calendar2.ApiResult;

public interface MessageListener {
    void onEvent(ApiResult result);
}
