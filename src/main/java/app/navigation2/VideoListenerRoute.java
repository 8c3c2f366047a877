/*
 * Declares the navigation route for a video screen: a required id path segment plus name, image
 * and description query parameters.
 */
package app.navigation2;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;

import java.util.List;

import app.dispatch.NavRoute;
import kotlin.collections.ArraysKt;

public final class VideoListenerRoute extends NavRoute {
    public VideoListenerRoute(String pattern, List<NamedNavArgument> arguments) {
        super(pattern, arguments);
    }

    /**
     * Any two instances are equal regardless of fields, which matches the constant hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoListenerRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -168345302;
    }

    @Override
    public final String toString() {
        return "VIDEO_LISTENER";
    }

    /**
     * The four argument names match the four placeholders. Only id is in the path; the others
     * follow the question mark as query parameters. For example,
     * video/3?name=Intro&image=i.png&description=x binds id to 3, name to Intro, image to i.png
     * and description to x.
     */
    public static final VideoListenerRoute route = new VideoListenerRoute("video/{id}?name={name}&image={image}&description={description}", ArraysKt.asList(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("id", NavArgumentSetter.Companion.getARG_11()), NamedNavArgumentKt.navArgument("name", NavArgumentSetter.Companion.getARG_12()), NamedNavArgumentKt.navArgument("image", NavArgumentSetter.Companion.getARG_13()), NamedNavArgumentKt.navArgument("description", NavArgumentSetter.Companion.getARG_14())}));
}
