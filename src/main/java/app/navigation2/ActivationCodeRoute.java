/*
 * Defines the navigation route "activationCode/{flag}", whose one argument, flag, is set up by
 * NavOptionsBlock's first string argument block, and exposes it through the static route field.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgumentKt;

import app.dispatch.NavRoute;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ActivationCodeRoute extends NavRoute {
    public static final ActivationCodeRoute route = new ActivationCodeRoute("activationCode/{flag}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("flag", NavOptionsBlock.Companion.getFirstStringArgBlock())));

    public ActivationCodeRoute(String route, List arguments) {
        super(route, arguments);
    }

    /**
     * Any two ActivationCodeRoute objects compare equal, whatever route string or argument list
     * they were built with.
     */
    @Override
    public final boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof ActivationCodeRoute))
            return false;
        return true;
    }

    /**
     * A fixed value keeps hashCode consistent with that equality.
     */
    @Override
    public final int hashCode() {
        return 1561464996;
    }

    @Override
    public final String toString() {
        return "ACTIVATION_CODE";
    }
}
