package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SpecSingle {
    /**
     * Single shared composable wrapping ListItemLambda.singleSpec, created on class load.
     */
    public static final ComposableLambdaImpl spec = new ComposableLambdaImpl(2031955539, false, ListItemLambda.singleSpec);
}
