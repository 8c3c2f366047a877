// Joins the shrunk Compose runtime names (androidx.compose.runtime 1.7.6) to the real types:
// Composer (m, q_2) with its renamed members, Applier, CompositionLocalMap, ScopeUpdateScope,
// the state types, Recomposer and its State, Composer.Empty (l_2.a) and the equality policy (S_2.e).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package S

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.CoroutineScope

typealias m = Composer
typealias q_2 = Composer
typealias d_2 = Applier<*>
typealias h0_2 = CompositionLocalMap
typealias m0_2 = ScopeUpdateScope
typealias W_2<T> = MutableState<T>
typealias U0_2<T> = State<T>
typealias a0_2 = MutableFloatState
typealias b0_2 = MutableIntState
typealias c0_2 = MutableLongState
typealias t0_2 = androidx.compose.runtime.Recomposer
typealias n0_2 = androidx.compose.runtime.Recomposer.State

/** Composer.Empty, the marker of an unset remembered slot. */
object l_2 {
    @JvmField val a: Any = Composer.Empty
}

/** The structural equality policy that mutableStateOf takes by default. */
object S_2 {
    @JvmField val e = structuralEqualityPolicy<Any?>()
}

/** SkippableUpdater(composer), the receiver a node's modifier materializer is invoked on. */
fun y0_2(composer: Composer): Any = SkippableUpdater<Any>(composer)

fun Composer.a0(key: Int): Composer = startRestartGroup(key)
fun Composer.x(): ScopeUpdateScope? = endRestartGroup()
fun Composer.Z(key: Int) = startReplaceableGroup(key)
/** end(isNode): endNode for true, the end of a group otherwise. */
fun Composer.t(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
fun Composer.P(): Any? = rememberedValue()
val Composer.P: Int get() = compoundKeyHash
fun Composer.k0(value: Any?) = updateRememberedValue(value)
fun Composer.d(value: Float) = changed(value)
fun Composer.e(value: Int) = changed(value)
fun Composer.f(value: Long) = changed(value)
fun Composer.g(value: Any?) = changed(value)
fun Composer.h(value: Boolean) = changed(value)
fun Composer.i(value: Any?) = changedInstance(value)
fun <T> Composer.m(key: CompositionLocal<T>): T = consume(key)
fun Composer.G() = skipping
fun Composer.U() = skipToGroupEnd()
val Composer.O: Boolean get() = inserting
val Composer.a: Applier<*> get() = applier
fun Composer.p(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.c0() = startReusableNode()
fun <T> Composer.o(factory: () -> T) = createNode(factory)
fun Composer.n0() = useNode()
fun Composer.W() = startDefaults()
fun Composer.E() = defaultsInvalid
fun Composer.u() = endDefaults()

/** The restart block of a scope: assigning it is updateScope. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException()
    set(block) = updateScope(block)

fun <T> State<T>.getValue(): T = value
fun <T> MutableState<T>.setValue(value: T) { this.value = value }

fun MutableFloatState.j() = floatValue
fun MutableIntState.k(value: Int) { intValue = value }
fun MutableLongState.j() = longValue
fun MutableLongState.k(value: Long) { longValue = value }

/** rememberCoroutineScope's remembered holder (CompositionScopedCoroutineScopeCanceller), which cancels the scope when it leaves. */
typealias y_2 = RememberObserver
fun y_2(scope: CoroutineScope): RememberObserver = CompositionScopedCoroutineScopeCanceller(scope)
val RememberObserver.a: CoroutineScope get() = (this as CompositionScopedCoroutineScopeCanceller).coroutineScope
fun MutableIntState.j() = intValue

/** Applier.up. */
fun Applier<*>.f() = up()
