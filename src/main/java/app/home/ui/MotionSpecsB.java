/*
 * Holds two composable wrappers, built once, that forward the composer and change flags to
 * ShelfLambda's tab row and search bar entries.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class MotionSpecsB {
    public static final ComposableLambdaImpl spec1 = new ComposableLambdaImpl(1276880946, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getTabRow().invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambdaImpl spec2 = new ComposableLambdaImpl(1142298257, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getSearchBar().invoke(composer, changed); return Unit.INSTANCE; });
}
