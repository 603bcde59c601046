/* Stand-in for the QQ SDK's IUiListener (com.tencent.tauth): the SDK is not served here; only the
 * members this app calls. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
