/*
 * Declares the navigation route for the sex selection screen, with one sex path placeholder.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.CollectionsKt;

public final class SexRoute extends NavRoute {
    public SexRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Any two SexRoute instances compare equal, so comparison is by type; the constant hashCode
     * matches this.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SexRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -576948620;
    }

    @Override
    public final String toString() {
        return "SEX";
    }

    /**
     * The argument name sex matches the {sex} placeholder, so Sex/1 binds 1 to sex after
     * conversion by ARG_6.
     */
    public static final SexRoute route = new SexRoute("Sex/{sex}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("sex", NavArgumentSetter.Companion.getARG_6())));
}
