/*
 * Callback contract delivering a payload with the subscription id it arrived under.
 */
package com.valvafen.lamp.mobile.data.message;

public interface OnMessageListener {
    void onReceiveMessage(String subscribeId, String payLoad);
}
