// Joins the shrunk static bag S.r_2 to the Compose runtime's top-level functions (Updater.set,
// invalidApplier, updateChangedFlags, the state factories, the effects, CompositionLocalProvider,
// the composition coroutine scope). Composables are called with the caller's composer; the Unit
// ones are ComposableLambdas, called through that type (a Kotlin cast to a function type of more
// than two parameters fails on them); the ones returning a value stay plain functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package S

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Its private lambdas are created once with the object; each static method below casts one to a
 * callable type and invokes it with the caller's composer, passing 0 as changed except b, which
 * passes the caller's.
 */
object r_2 {
    /**
     * Single-key LaunchedEffect for e: the suspend block is cancelled and started again when key
     * changes between compositions.
     */
    private val launched1: @Composable (Any?, suspend CoroutineScope.() -> Unit) -> Unit =
        { key, block -> LaunchedEffect(key, block) }
    /**
     * Two-key form for f: a change in either key restarts the block.
     */
    private val launched2: @Composable (Any?, Any?, suspend CoroutineScope.() -> Unit) -> Unit =
        { key1, key2, block -> LaunchedEffect(key1, key2, block) }
    /**
     * Single-key DisposableEffect for c: on a key change, or when the call leaves the composition,
     * the previous onDispose runs; on a key change the effect then runs again.
     */
    private val disposable1: @Composable (Any?, DisposableEffectScope.() -> DisposableEffectResult) -> Unit =
        { key, effect -> DisposableEffect(key, effect) }
    /**
     * Two-key form for d: a change in either key disposes and reruns the effect.
     */
    private val disposable2: @Composable (Any?, Any?, DisposableEffectScope.() -> DisposableEffectResult) -> Unit =
        { key1, key2, effect -> DisposableEffect(key1, key2, effect) }
    /**
     * The values are spread into CompositionLocalProvider, so they apply only to reads inside
     * content.
     */
    private val provider: @Composable (Array<ProvidedValue<*>>, @Composable () -> Unit) -> Unit =
        { values, content -> CompositionLocalProvider(*values, content = content) }
    /**
     * Backs S: the State it returns stays the same object across recompositions while its value
     * follows the latest argument.
     */
    private val updatedState: @Composable (Any?) -> State<Any?> = { value -> rememberUpdatedState(value) }
    private val collected: @Composable (StateFlow<Any?>) -> State<Any?> = { flow -> flow.collectAsState() }
    /**
     * Backs v. Example: defaults 2 with a non-null context collects with EmptyCoroutineContext,
     * and defaults 0 with a null context does the same; only a defaults value without bit 2, with
     * a non-null context, keeps that context.
     */
    private val collectedFrom: @Composable (Flow<Any?>, Any?, CoroutineContext) -> State<Any?> =
        { flow, initial, context -> flow.collectAsState(initial, context) }

    /** Updater.set: writes [value] into the node through [block] when it is new. */
    @JvmStatic
    fun W(block: Function2<*, *, *>, composer: Composer, value: Any?) {
        // While inserting, the node is new, so the value is always written; otherwise the
        // remembered value is compared with != (equals), and an equal one skips both steps, e.g.
        // remembered 3 and value 3 outside insertion does nothing.
        if (composer.inserting || composer.rememberedValue() != value) {
            // Stores the value first, so the next call compares against it.
            composer.updateRememberedValue(value)
            // The block is cast to a receiver function and recorded as a change that runs on the
            // current node with value when the applier applies changes.
            composer.apply(value, block as Any.(Any?) -> Unit)
        }
    }

    /**
     * invalidApplier returns Nothing, so this call never returns normally.
     */
    @JvmStatic fun I() = invalidApplier()
    /**
     * S.updateChangedFlags in Names.kt forwards here.
     */
    @JvmStatic fun Y(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
    @JvmStatic fun y(message: String): Nothing = composeRuntimeError(message)

    /**
     * Takes the policy explicitly; S_2.e is the structural policy that mutableStateOf uses by
     * default.
     */
    @JvmStatic
    fun O(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)
    /**
     * M and L hold their numbers unboxed, in Int and Float states.
     */
    @JvmStatic fun M(value: Int) = mutableIntStateOf(value)
    @JvmStatic fun L(value: Float) = mutableFloatStateOf(value)

    /** StateFlow.collectAsState(). */
    @JvmStatic
    fun w(flow: StateFlow<*>, composer: Composer): State<Any?> =
        (collected as (StateFlow<*>, Composer, Int) -> State<Any?>)(flow, composer, 0)

    /** Flow.collectAsState(initial, context); bit 2 of defaults takes the empty context. */
    @JvmStatic
    fun v(flow: Flow<*>, initial: Any?, context: CoroutineContext?, composer: Composer, defaults: Int): State<Any?> =
        (collectedFrom as (Flow<*>, Any?, CoroutineContext, Composer, Int) -> State<Any?>)(
            flow, initial, if (defaults and 2 != 0 || context == null) EmptyCoroutineContext else context, composer, 0
        )
    @JvmStatic fun E(calculation: () -> Any?): State<Any?> = derivedStateOf(calculation)

    /** rememberCoroutineScope's scope, bound to the composer's apply context. */
    @JvmStatic fun B(composer: Composer): CoroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)

    @JvmStatic
    fun S(value: Any?, composer: Composer): State<Any?> =
        (updatedState as (Any?, Composer, Int) -> State<Any?>)(value, composer, 0)

    /** LaunchedEffect(key, block). */
    @JvmStatic
    fun e(block: Any?, composer: Composer, key: Any?) {
        (launched1 as ComposableLambda).invoke(key, block, composer, 0)
    }

    /** LaunchedEffect(key1, key2, block). */
    @JvmStatic
    fun f(key1: Any?, key2: Any?, block: Any?, composer: Composer) {
        (launched2 as ComposableLambda).invoke(key1, key2, block, composer, 0)
    }

    /** DisposableEffect(key, effect). */
    @JvmStatic
    fun c(key: Any?, effect: Any?, composer: Composer) {
        (disposable1 as ComposableLambda).invoke(key, effect, composer, 0)
    }

    /** DisposableEffect(key1, key2, effect). */
    @JvmStatic
    fun d(key1: Any?, key2: Any?, effect: Any?, composer: Composer) {
        (disposable2 as ComposableLambda).invoke(key1, key2, effect, composer, 0)
    }

    /** CompositionLocalProvider(*values, content). */
    @JvmStatic
    fun b(values: Array<ProvidedValue<*>>, content: Any?, composer: Composer, changed: Int) {
        (provider as ComposableLambda).invoke(values, content, composer, changed)
    }
}
