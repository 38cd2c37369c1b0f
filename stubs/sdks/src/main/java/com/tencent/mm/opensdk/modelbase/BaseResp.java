// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): base of WeChat's answers, handed to
// IWXAPIEventHandler.onResp by IWXAPI.handleIntent.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String transaction;

    /** The type of the request this answers (see BaseReq.getType). */
    public abstract int getType();
}
