/*
 * Grant listener that only stores the Function0 it is given; it does not call it itself.
 */
package io.legado.app.lib.permission;

public final class PermissionRequestItem implements PermissionGrantListener {
    public final kotlin.jvm.functions.Function0 callback;

    public PermissionRequestItem(kotlin.jvm.functions.Function0 function0) {
        this.callback = function0;
    }
}
