/*
 * Declares the navigation route for the login check step, carrying one phone number as a path
 * segment.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.CollectionsKt;

public final class LoginCheckRoute extends NavRoute {
    public LoginCheckRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Every LoginCheckRoute equals every other, so route comparison is by type; the hashCode is
     * constant to match.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginCheckRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1059394720;
    }

    @Override
    public final String toString() {
        return "LOGIN_CHECK";
    }

    /**
     * The pattern starts with Check, not the route's own name. The argument name phone matches the
     * {phone} placeholder, and ARG_1 supplies its options.
     */
    public static final LoginCheckRoute route = new LoginCheckRoute("Check/{phone}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("phone", NavArgumentSetter.Companion.getARG_1())));
}
