/*
 * Empty interface; it is the type of PermissionRegistry.permissionChecker.
 */
package io.legado.app.lib.permission;

public interface PermissionChecker {
}
