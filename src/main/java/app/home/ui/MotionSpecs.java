package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MotionSpecs {
    /**
     * Five shared composables over ShelfLambda blocks; each has its own int key and none is
     * tracked.
     */
    public static final ComposableLambdaImpl spec1 = new ComposableLambdaImpl(-1072314581, false, ShelfLambda.motionSpec1);
    public static final ComposableLambdaImpl spec2 = new ComposableLambdaImpl(-760923510, false, ShelfLambda.motionSpec2);
    public static final ComposableLambdaImpl spec3 = new ComposableLambdaImpl(-993009137, false, ShelfLambda.motionSpec3);
    public static final ComposableLambdaImpl spec4 = new ComposableLambdaImpl(-1580471408, false, ShelfLambda.motionSpec4);
    public static final ComposableLambdaImpl spec5 = new ComposableLambdaImpl(-1627647685, false, ShelfLambda.motionSpec5);
}
