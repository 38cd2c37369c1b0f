// Stand-in for the QQ open SDK (com.tencent.tauth; not served): how a QQ share reports its end.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
