// Stand-in for the YouZan SDK's InitCallBack (com.youzan.androidsdk, not served by any registry):
// told whether the SDK is ready.
package com.youzan.androidsdk;

public interface InitCallBack {
    void readyCallBack(boolean ready, String desc);
}
