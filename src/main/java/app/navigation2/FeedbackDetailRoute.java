/*
 * Declares the navigation route for a feedback detail screen, with one feedbackId path
 * placeholder, reached through the static route instance.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.CollectionsKt;

public final class FeedbackDetailRoute extends NavRoute {
    public FeedbackDetailRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * All instances are equal by type alone, which is consistent with the fixed hashCode value
     * below.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedbackDetailRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1396080505;
    }

    @Override
    public final String toString() {
        return "FEEDBACK_DETAIL";
    }

    /**
     * The name feedbackId must match the {feedbackId} placeholder; a destination such as
     * feedbackDetail/5 binds 5 to it. ARG_0 supplies its type and options.
     */
    public static final FeedbackDetailRoute route = new FeedbackDetailRoute("feedbackDetail/{feedbackId}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("feedbackId", NavArgumentSetter.Companion.getARG_0())));
}
