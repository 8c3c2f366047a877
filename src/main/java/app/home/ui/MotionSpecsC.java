/*
 * Holds three composable wrappers, built once, that forward the composer and change flags to
 * ShelfLambda's book list item, refresh indicator and book key entries.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class MotionSpecsC {
    public static final ComposableLambdaImpl spec1 = new ComposableLambdaImpl(-1185148804, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getBookListItem().invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambdaImpl spec2 = new ComposableLambdaImpl(1362800701, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getRefreshIndicator().invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambdaImpl spec3 = new ComposableLambdaImpl(-384217090, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getBookKeyOf().invoke(composer, changed); return Unit.INSTANCE; });
}
