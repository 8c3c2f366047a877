package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MotionSpecsC {
    /**
     * Three shared composables, one per C shelf block, each with a distinct key.
     */
    public static final ComposableLambdaImpl spec1 = new ComposableLambdaImpl(-1185148804, false, ShelfLambda.motionSpecC1);
    public static final ComposableLambdaImpl spec2 = new ComposableLambdaImpl(1362800701, false, ShelfLambda.motionSpecC2);
    public static final ComposableLambdaImpl spec3 = new ComposableLambdaImpl(-384217090, false, ShelfLambda.motionSpecC3);
}
