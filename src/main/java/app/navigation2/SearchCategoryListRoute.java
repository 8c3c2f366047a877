/*
 * Declares the navigation route for search results by category, carrying the query text as one
 * path segment.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.CollectionsKt;

public final class SearchCategoryListRoute extends NavRoute {
    public SearchCategoryListRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Equality is by type only: every instance equals every other, which is consistent with the
     * fixed hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchCategoryListRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -77106054;
    }

    @Override
    public final String toString() {
        return "SEARCH_CATEGORY_LIST";
    }

    /**
     * The query argument binds from the {query} segment. Because the query is a single path
     * segment, searchCategoryList/poems binds query to poems. ARG_5 supplies its options.
     */
    public static final SearchCategoryListRoute route = new SearchCategoryListRoute("searchCategoryList/{query}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("query", NavArgumentSetter.Companion.getARG_5())));
}
