package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.ArraysKt;

/**
 * The author's works page (RouteContent index 7). Name and avatar are optional query values with
 * an empty default (NavOptionsBlock 24 and 25); NavigateCallback.navigateToAuthorBooks fills them.
 */
public final class AuthorBooksRoute extends NavRoute {
    public AuthorBooksRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    public static final AuthorBooksRoute route = new AuthorBooksRoute("authorBooks/{authorId}?authorName={authorName}&authorAvatar={authorAvatar}", ArraysKt.asList(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("authorId", NavOptionsBlock.Companion.getFourthStringArgBlock()), NamedNavArgumentKt.navArgument("authorName", NavOptionsBlock.Companion.getFirstEmptyDefaultArgBlock()), NamedNavArgumentKt.navArgument("authorAvatar", NavOptionsBlock.Companion.getSecondEmptyDefaultArgBlock())}));
}
