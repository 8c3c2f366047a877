/*
 * Declares the single navigation route for the book note screen: one bookId path placeholder,
 * reached through the static route instance.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.CollectionsKt;

public final class BookNoteRoute extends NavRoute {
    public BookNoteRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Equality is by type only: every BookNoteRoute equals every other, which keeps it consistent
     * with the fixed hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookNoteRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 801239862;
    }

    @Override
    public final String toString() {
        return "BOOK_NOTE";
    }

    /**
     * The navArgument name must equal the {bookId} placeholder; BookNote/7 then binds 7 to bookId.
     */
    public static final BookNoteRoute route = new BookNoteRoute("BookNote/{bookId}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("bookId", NavOptionsBlock.Companion.getFifthStringArgBlock())));
}
