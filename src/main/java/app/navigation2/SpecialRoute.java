/*
 * Declares the navigation route for a special screen: a required id path segment plus title and
 * imgUrl query parameters.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.ArraysKt;

public final class SpecialRoute extends NavRoute {
    public SpecialRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Equality is by type only; all instances are equal, which is consistent with the constant
     * hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpecialRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1185758151;
    }

    @Override
    public final String toString() {
        return "SPECIAL";
    }

    /**
     * The id value comes from the path, while title and imgUrl come after the question mark as
     * query parameters. For example, Special/9?title=Spring&imgUrl=a.png binds id to 9, title to
     * Spring and imgUrl to a.png.
     */
    public static final SpecialRoute route = new SpecialRoute("Special/{id}?title={title}&imgUrl={imgUrl}", ArraysKt.asList(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("id", NavArgumentSetter.Companion.getARG_7()), NamedNavArgumentKt.navArgument("title", NavArgumentSetter.Companion.getARG_8()), NamedNavArgumentKt.navArgument("imgUrl", NavArgumentSetter.Companion.getARG_9())}));
}
