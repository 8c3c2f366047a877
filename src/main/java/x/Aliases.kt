@file:Suppress("UNCHECKED_CAST")

package x

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

// Shrunk animation.core names: Animatable, Transition and its Segment, vectors, specs, easing.
typealias d_2 = Animatable<*, *>
typealias g0_2 = Transition<Any?>
typealias b0_2 = Transition.Segment<Any?>
typealias r_2 = AnimationVector

/** Calls a composable from a plain function with the caller's composer. */
private fun <T> call(composer: Composer, block: @Composable () -> T): T = (block as (Composer, Int) -> T)(composer, 0)

/** Segment.isTransitioningTo: `from` to `to`. */
fun b0_2.a(from: Any?, to: Any?): Boolean = from isTransitioningTo to

/** Animatable(initialValue, typeConverter, visibilityThreshold) with its default mask (8: label). */
fun d_2(initialValue: Any?, typeConverter: TwoWayConverter<*, *>, visibilityThreshold: Any?, defaults: Int): d_2 =
    Animatable(initialValue, typeConverter as TwoWayConverter<Any?, AnimationVector>, visibilityThreshold)

/** TweenSpec(durationMillis, delay, easing). */
fun h0_2(durationMillis: Int, delay: Int, easing: Easing): TweenSpec<Any?> = tween(durationMillis, delay, easing)

/** EasingKt: `d` FastOutSlowInEasing. */
object A_2 {
    @JvmField val d: Easing = FastOutSlowInEasing
}

/** Animatable(Float), spring and tween, each with its default mask. */
object e_2 {
    fun a(initialValue: Float) = Animatable(initialValue)

    /** spring(stiffness, visibilityThreshold); the damping ratio is always its default. */
    fun r(stiffness: Float, defaults: Int, visibilityThreshold: Any?): SpringSpec<Any?> = spring(
        stiffness = if (defaults and 2 != 0) Spring.StiffnessMedium else stiffness,
        visibilityThreshold = if (defaults and 4 != 0) null else visibilityThreshold,
    )

    /** tween(durationMillis, delayMillis, easing). */
    fun s(durationMillis: Int, delayMillis: Int, easing: Easing, defaults: Int): TweenSpec<Any?> = tween(
        if (defaults and 1 != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
        if (defaults and 2 != 0) 0 else delayMillis, if (defaults and 4 != 0) FastOutSlowInEasing else easing,
    )
}

private typealias AnimationConstants = androidx.compose.animation.core.AnimationConstants

/** animateDpAsState(targetValue, animationSpec, label) with its default mask. */
object h_2 {
    fun a(targetValue: Float, animationSpec: AnimationSpec<Dp>, label: String, composer: Composer, changed: Int, defaults: Int): State<Dp> =
        call(composer) { animateDpAsState(Dp(targetValue), animationSpec, label) }
}

/** VectorConvertersKt: `c` the Dp converter. */
object j0_2 {
    @JvmField val c = Dp.VectorConverter
}

/** Outlined steps: `c` opens two replaceable groups and reads the remembered value, `e` an enum's switch index. */
object j_2 {
    fun c(composer: Composer, outerKey: Int, key: Int): Any? {
        composer.startReplaceableGroup(outerKey)
        composer.startReplaceableGroup(key)
        return composer.rememberedValue()
    }

    fun e(value: Enum<*>): Int = value.ordinal
}

/** A transition spec's result: the finite animation spec of a segment. */
typealias B_2 = androidx.compose.animation.core.FiniteAnimationSpec<Any?>
