/*
 * Declares the navigation route for an editor recommendation list, keyed by a second category id
 * and a title. Both values are path segments, so both must be present in a destination string.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.ArraysKt;

public final class EditorRecommendationListRoute extends NavRoute {
    public EditorRecommendationListRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Equality ignores the pattern and arguments; any two instances of this class are equal, which
     * matches the constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditorRecommendationListRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -705099356;
    }

    @Override
    public final String toString() {
        return "EDITOR_RECOMMENDATION_LIST";
    }

    /**
     * The argument order follows the pattern's placeholder order, and each name matches its
     * braces. For example, editorRecommendationList/12/Poetry binds secondCategoryId to 12 and
     * title to Poetry.
     */
    public static final EditorRecommendationListRoute route = new EditorRecommendationListRoute("editorRecommendationList/{secondCategoryId}/{title}", ArraysKt.asList(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("secondCategoryId", NavOptionsBlock.Companion.getSixthStringArgBlock()), NamedNavArgumentKt.navArgument("title", NavOptionsBlock.Companion.getSeventhStringArgBlock())}));
}
