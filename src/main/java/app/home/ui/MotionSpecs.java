/*
 * Holds five composable wrappers, each created once when the class loads. Each forwards the
 * composer and change flags to one ShelfLambda entry: section header, section footer, empty state,
 * loading indicator and error content.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class MotionSpecs {
    /**
     * The integer is the wrapper's fixed key. Because the field is static, every read returns the
     * same wrapper instance.
     */
    public static final ComposableLambdaImpl spec1 = new ComposableLambdaImpl(-1072314581, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getSectionHeader().invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambdaImpl spec2 = new ComposableLambdaImpl(-760923510, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getSectionFooter().invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambdaImpl spec3 = new ComposableLambdaImpl(-993009137, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getEmptyState().invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambdaImpl spec4 = new ComposableLambdaImpl(-1580471408, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getLoadingIndicator().invoke(composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambdaImpl spec5 = new ComposableLambdaImpl(-1627647685, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> { ShelfLambda.Companion.getErrorContent().invoke(composer, changed); return Unit.INSTANCE; });
}
