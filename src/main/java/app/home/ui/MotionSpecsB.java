package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MotionSpecsB {
    /**
     * Two shared, untracked composables over the B shelf blocks.
     */
    public static final ComposableLambdaImpl spec1 = new ComposableLambdaImpl(1276880946, false, ShelfLambda.motionSpecB1);
    public static final ComposableLambdaImpl spec2 = new ComposableLambdaImpl(1142298257, false, ShelfLambda.motionSpecB2);
}
