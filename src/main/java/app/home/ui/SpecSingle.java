/*
 * Holds one composable wrapper, built once, that forwards the item, composer and change flags to
 * ListItemLambda's footer item.
 */
package app.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class SpecSingle {
    public static final ComposableLambdaImpl spec = new ComposableLambdaImpl(2031955539, false, (Function3<Object, Composer, Integer, Unit>) (item, composer, changed) -> { ListItemLambda.Companion.getFooterItem().invoke(item, composer, changed); return Unit.INSTANCE; });
}
