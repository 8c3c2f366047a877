/*
 * Volatile static slots for the permission checker and delegate, so a write on one thread is
 * visible to reads on others.
 */
package io.legado.app.lib.permission;

public abstract class PermissionRegistry {
    public static volatile PermissionChecker permissionChecker;
    public static volatile PermissionDelegate permissionDelegate;

    public static PermissionChecker getPermissionChecker() {
        return permissionChecker;
    }


}
