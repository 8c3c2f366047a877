/*
 * Empty interface, implemented by PermissionRequestItem.
 */
package io.legado.app.lib.permission;

public interface PermissionGrantListener {
}
