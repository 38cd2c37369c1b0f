// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to "WeChat"; its answer comes back to <package>.wxapi.WXEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent that started WXEntryActivity and calls handler.onResp. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
