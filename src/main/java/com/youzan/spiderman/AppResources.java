/*
 * Exposes the application name string resource id as a static int.
 */
package com.youzan.spiderman;

public final class AppResources {
    private AppResources() {
    }

    public static final class string {
        public static int app_name = 2131951706;

        private string() {
        }
    }
}
