/* Stand-in for XSnow's ACallback (com.vise.xsnow.http.callback): the library is not served here;
   only the members this app calls. The request reads T from the subclass's generic superclass. */
package com.vise.xsnow.http.callback;

public abstract class ACallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);
}
