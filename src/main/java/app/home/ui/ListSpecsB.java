package app.home.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ListSpecsB {
    /**
     * Built once when the class loads and reused by every caller.
     */
    public static final ComposableLambdaImpl spec = new ComposableLambdaImpl(1723390129, false, ListItemLambda.listSpecB);
}
