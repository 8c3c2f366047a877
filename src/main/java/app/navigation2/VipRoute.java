/*
 * Declares the navigation route for the VIP screen, carrying one flag value as a path segment.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.CollectionsKt;

public final class VipRoute extends NavRoute {
    public VipRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Equality is by type only; all VipRoute instances are equal, which is consistent with the
     * fixed hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VipRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -576945621;
    }

    @Override
    public final String toString() {
        return "VIP";
    }

    /**
     * The flag argument binds from the {flag} placeholder; vip/1 binds 1 to flag, converted by
     * ARG_15.
     */
    public static final VipRoute route = new VipRoute("vip/{flag}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("flag", NavArgumentSetter.Companion.getARG_15())));
}
