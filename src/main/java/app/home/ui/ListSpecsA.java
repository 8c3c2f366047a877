package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ListSpecsA {
    /**
     * One shared composable held for the process; false marks it untracked.
     */
    public static final ComposableLambdaImpl spec = new ComposableLambdaImpl(2076732193, false, ListItemLambda.listSpecA);
}
