package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ListSpecsA {
    /**
     * One shared composable held for the process; false marks it untracked.
     */
    public static final ComposableLambdaImpl spec = new ComposableLambdaImpl(2076732193, false, (Function3<Object, Composer, Integer, Unit>) (item, composer, changed) -> { ListItemLambda.Companion.getSpacerItem().invoke(item, composer, changed); return Unit.INSTANCE; });
}
