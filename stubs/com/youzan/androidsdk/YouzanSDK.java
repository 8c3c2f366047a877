// Stand-in for the YouZan SDK's YouzanSDK (com.youzan.androidsdk, not served by any registry):
// there is no YouZan account service here, so a shop login always fails and logout has nothing to
// end; the shop page itself still opens (YouzanBrowser).
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {
    public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender,
            YzLoginCallback callback) {
        if (callback != null) callback.onFail("no YouZan account service");
    }

    public static void userLogout(Context context) {
    }
}
