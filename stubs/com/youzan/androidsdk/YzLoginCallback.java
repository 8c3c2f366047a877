// Stand-in for the YouZan SDK's YzLoginCallback (com.youzan.androidsdk, not served by any
// registry): the answer to YouzanSDK.yzlogin.
package com.youzan.androidsdk;

public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String message);
}
