/*
 * Declares the navigation route for a tag screen, carrying one tag value as a path segment.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.CollectionsKt;

public final class TagRoute extends NavRoute {
    public TagRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * All TagRoute instances are equal to each other, which keeps equality consistent with the
     * fixed hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TagRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -576947800;
    }

    @Override
    public final String toString() {
        return "TAG";
    }

    /**
     * The tag argument binds from the {tag} placeholder; tag/fantasy binds fantasy to it, with
     * options from ARG_10.
     */
    public static final TagRoute route = new TagRoute("tag/{tag}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("tag", NavArgumentSetter.Companion.getARG_10())));
}
