// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK lacks a constant the app uses):
// base of every request the app sends to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** 1 = sign-in (SendAuth), 2 = share (SendMessageToWX), 19 = mini-program launch. */
    public abstract int getType();
}
