/*
 * Builds six Compose lambda objects once, at class load, each wrapping a different block from the
 * PreviewSlot companion getters numbered three through eight, with its own fixed integer key and
 * the tracked flag false. The fields are static and final, so all callers share these instances.
 */
package app.agreement;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

@SuppressWarnings("all")
public abstract class ComposableSingletonsFour {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;

    static {
        // Reassigning previewSlot after each constructor call is harmless, since each lambda
        // already holds the block it was given.
        PreviewSlot previewSlot = PreviewSlot.Companion.getEmptySlotThree();
        lambda1 = new ComposableLambdaImpl(-325202926, false, previewSlot);
        previewSlot = PreviewSlot.Companion.getEmptySlotFour();
        lambda2 = new ComposableLambdaImpl(2059605868, false, previewSlot);
        previewSlot = PreviewSlot.Companion.getEmptySlotFive();
        lambda3 = new ComposableLambdaImpl(84875758, false, previewSlot);
        previewSlot = PreviewSlot.Companion.getEmptySlotSix();
        lambda4 = new ComposableLambdaImpl(1404991304, false, previewSlot);
        previewSlot = PreviewSlot.Companion.getEmptySlotSeven();
        lambda5 = new ComposableLambdaImpl(-1131465709, false, previewSlot);
        previewSlot = PreviewSlot.Companion.getEmptySlotEight();
        lambda6 = new ComposableLambdaImpl(188649837, false, previewSlot);
    }
}
