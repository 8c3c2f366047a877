/*
 * Builds one Compose lambda at class load around the second empty PreviewSlot block, with a fixed
 * key and tracking off.
 */
package app.agreement;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

@SuppressWarnings("all")
public abstract class ComposableSingletonsTwo {
    public static final ComposableLambdaImpl lambda1;

    static {
        PreviewSlot emptySlotTwo = PreviewSlot.Companion.getEmptySlotTwo();
        lambda1 = new ComposableLambdaImpl(877293879, false, emptySlotTwo);
    }
}
