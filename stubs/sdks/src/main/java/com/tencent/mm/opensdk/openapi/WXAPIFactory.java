// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), playing the WeChat app itself: sendReq answers
// the way WeChat does, by starting the app's <package>.wxapi.WXEntryActivity (by name) with the answer in
// the intent, which handleIntent turns back into a BaseResp for the activity's onResp. Sign-in answers
// with an auth code "wx-code-<random>" (the stand-in server's /appApi/auth accepts any non-empty code),
// a share with success, a mini-program launch with "opened". Nothing here pays: no pay request exists.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public final class WXAPIFactory {
    private static final String TYPE = "wxapi_resp_type";
    private static final String TRANSACTION = "wxapi_resp_transaction";
    private static final String CODE = "wxapi_resp_code";
    private static final String STATE = "wxapi_resp_state";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return appId != null;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (context == null || req == null) return false;
            String pkg = context.getPackageName();
            Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                    .putExtra(TYPE, req.getType()).putExtra(TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                answer.putExtra(CODE, "wx-code-" + UUID.randomUUID().toString().replace("-", ""))
                        .putExtra(STATE, ((SendAuth.Req) req).state);
            } else if (!(req instanceof SendMessageToWX.Req) && !(req instanceof WXLaunchMiniProgram.Req)) {
                return false;
            }
            if (!(context instanceof Activity)) answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(TYPE)) return false;
            BaseResp resp;
            switch (intent.getIntExtra(TYPE, 0)) {
                case 1:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(CODE);
                    auth.state = intent.getStringExtra(STATE);
                    resp = auth;
                    break;
                case 2:
                    resp = new SendMessageToWX.Resp();
                    break;
                case 19:
                    resp = new WXLaunchMiniProgram.Resp();
                    break;
                default:
                    return false;
            }
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = intent.getStringExtra(TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
