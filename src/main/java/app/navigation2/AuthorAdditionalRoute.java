/*
 * Defines the navigation route "authorAdditional/{bookId}", whose one argument, bookId, is set up
 * by NavOptionsBlock's second string argument block, and exposes it through the static route
 * field.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgumentKt;

import app.dispatch.NavRoute;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AuthorAdditionalRoute extends NavRoute {
    public static final AuthorAdditionalRoute route = new AuthorAdditionalRoute("authorAdditional/{bookId}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("bookId", NavOptionsBlock.Companion.getSecondStringArgBlock())));

    public AuthorAdditionalRoute(String route, List arguments) {
        super(route, arguments);
    }

    /**
     * Any two AuthorAdditionalRoute objects compare equal, whatever route string or argument list
     * they were built with.
     */
    @Override
    public final boolean equals(Object paramObject) {
        if (this == paramObject)
            return true;
        if (!(paramObject instanceof AuthorAdditionalRoute))
            return false;
        return true;
    }

    /**
     * A fixed value keeps hashCode consistent with that equality.
     */
    @Override
    public final int hashCode() {
        return 1059101961;
    }

    @Override
    public final String toString() {
        return "AUTHOR_ADDITIONAL";
    }
}
