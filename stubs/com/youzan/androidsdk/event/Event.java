// Stand-in for the YouZan SDK's Event (com.youzan.androidsdk, not served by any registry): a page
// event a YouzanBrowser subscriber handles; subscribe() names the event it takes.
package com.youzan.androidsdk.event;

import android.content.Context;

public interface Event {
    void call(Context context, String data);

    String subscribe();
}
