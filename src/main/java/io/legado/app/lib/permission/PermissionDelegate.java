/*
 * Empty interface, implemented by PermissionRequestDispatcher.
 */
package io.legado.app.lib.permission;

public interface PermissionDelegate {
}
