/*
 * Wraps the AsyncImageSlot singleton in one Compose lambda, built once at class load with a fixed
 * key.
 */
package app.agreement;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

@SuppressWarnings("all")
public abstract class ComposableSingletonsThree {
    public static final ComposableLambdaImpl lambda1;

    static {
        AsyncImageSlot asyncImageSlot = AsyncImageSlot.INSTANCE;
        lambda1 = new ComposableLambdaImpl(507855064, false, asyncImageSlot);
    }
}
