package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ListSpecsB {
    /**
     * Built once when the class loads and reused by every caller.
     */
    public static final ComposableLambdaImpl spec = new ComposableLambdaImpl(1723390129, false, (Function3<Object, Composer, Integer, Unit>) (item, composer, changed) -> { ListItemLambda.Companion.getProgressItem().invoke(item, composer, changed); return Unit.INSTANCE; });
}
