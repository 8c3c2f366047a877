package io.legado.app.lib.permission;

/**
 * Holds the callback to run for one permission request.
 */
public final class PermissionRequestItem implements PermissionGrantListener {
    public final D7.a_2 callback;

    public PermissionRequestItem(D7.a_2 function0) {
        this.callback = function0;
    }
}
