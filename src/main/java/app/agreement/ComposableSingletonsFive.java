/*
 * Builds one Compose lambda at class load around the PreviewSlot spaced-text block, with a fixed
 * key and tracking off.
 */
package app.agreement;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

@SuppressWarnings("all")
public abstract class ComposableSingletonsFive {
    public static final ComposableLambdaImpl lambda1;

    static {
        PreviewSlot spacedTextSlot = PreviewSlot.Companion.getSpacedTextSlot();
        lambda1 = new ComposableLambdaImpl(-1624701757, false, spacedTextSlot);
    }
}
