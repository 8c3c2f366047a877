// Stand-in for the YouZan SDK's YouzanToken (com.youzan.androidsdk, not served by any registry):
// the shop session a login hands to YouzanBrowser.sync, with the shop user's open id; the stand-in
// issues none.
package com.youzan.androidsdk;

public class YouzanToken {
    public String getYzOpenId() {
        return null;
    }
}
