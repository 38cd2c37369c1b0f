// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk), playing the captcha and a user who passes
// it: startCustomFlow asks the app for the set-up JSON (onButtonClick); getGeetest takes the "challenge"
// of that JSON (fetched from the stand-in server's GET /appApi/getGeetest) and answers on the main thread
// with onDialogReady, onReceiveCaptchaCode(1) and onDialogResult({geetest_challenge, geetest_validate,
// geetest_seccode}), where validate = challenge + "-ok" and seccode = validate + "|jordan" (the rule the
// stand-in server checks). A set-up without a challenge ends with onFailed. No dialog is drawn.
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {
    private final Handler main = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;
    private boolean showing;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        if (config == null || config.getListener() == null) return;
        showing = true;
        config.getListener().onButtonClick();
    }

    public void getGeetest() {
        final GT3ConfigBean run = config;
        if (run == null || run.getListener() == null) return;
        showing = true;
        main.post(() -> {
            if (config != run || !showing) return;
            GT3Listener listener = run.getListener();
            JSONObject api1 = run.getApi1Json();
            String challenge = api1 == null ? "" : api1.optString("challenge");
            if (challenge.isEmpty()) {
                showing = false;
                listener.onFailed(new GT3ErrorBean("-1", "captcha set-up has no challenge: " + api1));
                return;
            }
            listener.onDialogReady("0");
            String validate = challenge + "-ok";
            JSONObject result = new JSONObject();
            try {
                result.put("geetest_challenge", challenge).put("geetest_validate", validate)
                        .put("geetest_seccode", validate + "|jordan");
            } catch (JSONException ignored) {
            }
            listener.onReceiveCaptchaCode(1);
            listener.onDialogResult(result.toString());
        });
    }

    public void dismissGeetestDialog() {
        showing = false;
    }

    /** (sic) ends the captcha for good; pending answers are dropped. */
    public void destory() {
        showing = false;
        config = null;
    }
}
