/*
 * Holds one shared ComposableLambda around ComposeContentLambda.INSTANCE, built once when the
 * class loads.
 */
package app.playback;

import composable.ComposableLambda;

public abstract class DefaultOptions {
    public static final ComposableLambda defaultOptions = new ComposableLambda(1432897203, false, ComposeContentLambda.INSTANCE);
}
