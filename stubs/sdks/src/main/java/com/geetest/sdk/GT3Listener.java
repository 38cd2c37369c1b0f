// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk; not served): the callbacks of one captcha run.
package com.geetest.sdk;

public abstract class GT3Listener {
    /** The captcha is shown; duration is its load time in ms. */
    public void onDialogReady(String duration) {
    }

    /** 1 when the user passed the captcha, 0 when not. */
    public void onReceiveCaptchaCode(int code) {
    }

    /** JSON with geetest_challenge, geetest_validate, geetest_seccode. */
    public void onDialogResult(String result) {
    }

    public void onStatistics(String result) {
    }

    public void onClosed(int num) {
    }

    public void onSuccess(String result) {
    }

    public void onFailed(GT3ErrorBean errorBean) {
    }

    /** The flow started: the app now fetches the set-up ("API1") JSON and calls GT3GeetestUtils.getGeetest. */
    public void onButtonClick() {
    }
}
