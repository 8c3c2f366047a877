// Stand-in for the YouZan X5 SDK's VideoCallback (com.youzan.androidsdkx5, not served by any
// registry): told when a page's fullscreen video view shows (true) or hides (false).
package com.youzan.androidsdkx5.compat;

public interface VideoCallback {
    void onVideoCallback(boolean show);
}
