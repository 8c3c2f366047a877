/*
 * Declares the navigation route for the login verification code step, carrying the phone number as
 * one path segment.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.CollectionsKt;

public final class LoginVerifyCodeRoute extends NavRoute {
    public LoginVerifyCodeRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Equality is by type only: any two instances compare equal, which keeps it consistent with
     * the constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginVerifyCodeRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2031670994;
    }

    @Override
    public final String toString() {
        return "LOGIN_VERIFYCODE";
    }

    /**
     * The pattern prefix is VerifyCode, not the route's name. The phone argument binds from the
     * {phone} segment, so VerifyCode/555 yields 555.
     */
    public static final LoginVerifyCodeRoute route = new LoginVerifyCodeRoute("VerifyCode/{phone}", CollectionsKt.listOf(NamedNavArgumentKt.navArgument("phone", NavArgumentSetter.Companion.getARG_2())));
}
