/*
 * Declares the single navigation route for the book archive screen: a path with one bookId
 * placeholder, reached through the static route instance.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.CollectionsKt;

public final class BookArchiveRoute extends NavRoute {
    public BookArchiveRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Any two instances of this class are equal, so identity depends on the type alone; this
     * matches the constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookArchiveRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -273798434;
    }

    @Override
    public final String toString() {
        return "BOOK_ARCHIVE";
    }

    /**
     * The argument name must match the {bookId} placeholder, so a path such as BookArchive/42
     * binds 42 to bookId.
     */
    public static final BookArchiveRoute route = new BookArchiveRoute("BookArchive/{bookId}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("bookId", NavOptionsBlock.Companion.getThirdStringArgBlock())));
}
