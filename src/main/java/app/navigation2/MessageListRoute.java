/*
 * Declares the navigation route for a message list, keyed by a title and a type, both of which are
 * required path segments.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.ArraysKt;

public final class MessageListRoute extends NavRoute {
    public MessageListRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Any two MessageListRoute instances are equal regardless of their fields, which matches the
     * constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageListRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -485880952;
    }

    @Override
    public final String toString() {
        return "MESSAGE_LIST";
    }

    /**
     * The argument names match the placeholders in pattern order. For example, messageList/Inbox/2
     * binds title to Inbox and type to 2, each converted by ARG_3 and ARG_4 respectively.
     */
    public static final MessageListRoute route = new MessageListRoute("messageList/{title}/{type}", ArraysKt.asList(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("title", NavArgumentSetter.Companion.getARG_3()), NamedNavArgumentKt.navArgument("type", NavArgumentSetter.Companion.getARG_4())}));
}
