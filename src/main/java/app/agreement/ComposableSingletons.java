/*
 * Holds six Compose lambda objects built once by the static initializer when the class first
 * loads, so every reader of these fields shares the same instances. Each wraps a block from a
 * PreviewSlot or TextFieldSlot companion getter, with its own fixed integer key and the tracked
 * flag false.
 */
package app.agreement;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;

    static {
        // The two local variables are reused, but each value is passed to a constructor before the
        // variable is reassigned.
        PreviewSlot previewSlot = PreviewSlot.Companion.getEmptySlot();
        lambda1 = new ComposableLambdaImpl(1529449320, false, previewSlot);
        TextFieldSlot textFieldSlot = TextFieldSlot.Companion.getSlotZero();
        lambda2 = new ComposableLambdaImpl(-2022956342, false, textFieldSlot);
        textFieldSlot = TextFieldSlot.Companion.getSlotOne();
        lambda3 = new ComposableLambdaImpl(1023795332, false, textFieldSlot);
        previewSlot = PreviewSlot.Companion.getArrowBackIconSlot();
        lambda4 = new ComposableLambdaImpl(-2118517346, false, previewSlot);
        textFieldSlot = TextFieldSlot.Companion.getSlotTwo();
        lambda5 = new ComposableLambdaImpl(185655453, false, textFieldSlot);
        textFieldSlot = TextFieldSlot.Companion.getSlotThree();
        lambda6 = new ComposableLambdaImpl(-873077272, false, textFieldSlot);
    }
}
