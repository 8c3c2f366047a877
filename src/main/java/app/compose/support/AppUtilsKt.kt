/*
 * Collects standalone helpers: size and dp arithmetic, a binomial-based rank count, file-name and
 * date parsing, Gson conversion, Compose navigation setup with saved-state refresh flags, receiver
 * and coroutine launching, override-group selection, and reflective platform lookups. Most
 * functions are independent of each other; rememberNavHostController builds every controller
 * through createNavController, and countWaysToSplit relies on binomial. The three reflection
 * fields near the top are shared mutable state filled by ensureScaleAndRotateReflection, which
 * must run before any of them is read. The refresh observers read Boolean flags from the current
 * back-stack entry's SavedStateHandle and reset them after handling.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.support

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewmodel.R
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import builders.ItemList
import com.google.android.material.textfield.m
import com.google.gson.Gson
import descriptors.OverrideKey
import errors.UnsupportedMemberException
import handlers.HandlerApi28
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.newCoroutineContext
import layoutcoords.ComposeNodeUtils
import layoutnode.layoutNodeOf
import members.FieldSignature
import members.MethodSignature
import overriding.OverrideResolver
import savedstate.RegistryOwner
import sets.GroupList
import signatures.LookupKey
import ui.draganddrop.DragTargetNode
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@JvmField
var supportsFlag: Boolean? = null

/**
 * Cached no-argument constructor of ScaleAndRotateTransformation.Builder; null until
 * ensureScaleAndRotateReflection fills it.
 */
@JvmField
var scaleAndRotateBuilderConstructor: Constructor<*>? = null

/**
 * Cached Builder.setRotationDegrees(float), filled together with the constructor above.
 */
@JvmField
var setRotationDegreesMethod: Method? = null

/**
 * Cached Builder.build(), filled together with the constructor above.
 */
@JvmField
var buildMethod: Method? = null

/**
 * The whole shrink amount is taken from each dimension, not split per side, and each result is
 * clamped at zero; e.g. shrink 15 on a 10x40 size gives 0x25.
 */
fun insetSize(shrink: Float, size: Size): Size {
    return Size(
        maxOf(0f, size.width - shrink),
        maxOf(0f, size.height - shrink)
    )
}

/** Binomial coefficient "n choose k". */
fun binomial(n: Int, k: Int): Int {
    // a is the smaller of k and n−k and b the larger, so only the a factors n, n−1, …, b+1 are
    // multiplied; e.g. n=5, k=2 gives a=2, b=3. Arithmetic is Int, so large results overflow
    // without error.
    val (a, b) = if (n - k > k) k to n - k else (n - k) to k
    var numerator = 1
    var denominator = 1
    var i = n
    while (i > b) {
        numerator *= i
        // Dividing right after each multiply keeps the value small, and each division is exact
        // because j consecutive integers are divisible by j!. Trace for 5 choose 2: 5/1=5, then
        // 5·4=20, 20/2=10.
        if (denominator <= a) {
            numerator /= denominator
            denominator++
        }
        i--
    }
    // Finishes any divisions by 1..a still pending when the multiply loop ends.
    while (denominator <= a) {
        numerator /= denominator
        denominator++
    }
    return numerator
}
/**
 * Takes the digits in the form width_height directly before the final extension, e.g.
 * "bg_1080_1920.png" gives (1080, 1920). Returns null for null, empty or non-matching names; a
 * digit run too long for Int makes toInt throw.
 */
fun parseSizeFromFileName(fileName: String?): Pair<Int, Int>? {
    if (fileName.isNullOrEmpty()) return null

    val regex = Regex("""(\d+)_(\d+)(?=\.\w+$)""") // hỗ trợ đuôi file bất kỳ

    val match = regex.find(fileName)
    return match?.let {
        val (width, height) = it.destructured
        Pair(width.toInt(), height.toInt())
    }
}
fun isFutureDate(dateStr: String?): Boolean {
    if (dateStr.isNullOrEmpty()) return false

    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // Throws DateTimeParseException if the text does not match the pattern exactly. Both times are
    // local and carry no zone.
    val targetDate = LocalDateTime.parse(dateStr, formatter)
    val now = LocalDateTime.now()

    val duration = Duration.between(now, targetDate)
    val hours = duration.toHours()
    // Both parts truncate toward zero, so a target less than a minute in the past gives 0 and 0
    // and counts as future, while 90 minutes in the past gives −1 and −30.
    val minutes = duration.toMinutes() % 60

    return hours >= 0 && minutes >= 0
}

@Composable
fun dpScaled(dp: Float): Float {
    // Multiplies by the screen density; e.g. 10 at density 2.0 gives 20 pixels.
    val density = LocalDensity.current.density
    return dp * density
}

@Composable
fun dpToPx(dp: Dp): Float {
    return with(LocalDensity.current) { dp.toPx() }
}

fun Any?.toJsonOrEmpty(): String {
    // Null receivers give an empty string instead of Gson's "null" output.
    return this?.let { Gson().toJson(it) } ?: ""
}

fun <T> String?.fromJsonString(type: Class<T>?): T? {
    return Gson().fromJson(this, type)
}

fun createNavController(context: Context): NavHostController {
    val navController = NavHostController(context)
    navController.navigatorProvider.apply {
        // The graph navigator receives the provider itself so nested graphs can reach the other
        // navigators registered here.
        addNavigator(ComposeNavGraphNavigator(this))
        addNavigator(ComposeNavigator())
        addNavigator(DialogNavigator())
    }
    return navController
}

/**
 * Appends count question marks joined by commas, e.g. 3 gives "?,?,?"; zero or negative counts
 * append nothing.
 */
fun appendPlaceholders(count: Int, builder: StringBuilder) {
    for (i in 0 until count) {
        builder.append("?")
        if (i < count - 1) {
            builder.append(",")
        }
    }
}

/** Whether [pointer], in root coordinates, lies within this node's layout bounds. */
fun DragTargetNode.hitTestPointer(pointer: Offset): Boolean {
    // A detached node or a detached coordinator never counts as hit.
    if (!node.isAttached) return false
    val nodeSize = layoutNodeOf(this).wrapper.coordinator
    if (!nodeSize.layoutState().isAttached) return false

    // packedSize holds the width in the upper 32 bits and the height in the lower 32 bits, as the
    // shifts below read it.
    val s = nodeSize.packedSize
    val p = ComposeNodeUtils.rootPosition(nodeSize)

    val left = p.x
    val top = p.y
    val bottom = (s and 0xffffffffL).toInt() + top

    val px = pointer.x
    val py = pointer.y

    // All edges are inclusive; e.g. a 100x40 node at (10, 20) accepts x in 10..110 and y in
    // 20..60.
    return px >= left && px <= (s shr 32).toInt() + left &&
            py >= top && py <= bottom
}

fun Modifier.withBorder(
    width: Dp,
    color: Color,
    shape: Shape
): Modifier {
    // The color is wrapped in a SolidColor brush, and the border is appended after the modifiers
    // already in the chain.
    return this.then(BorderModifierNodeElement(width, SolidColor(color), shape))
}

@Composable
fun rememberNavHostController(vararg destinations: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    // Keyed on the destinations, so a different navigator set yields a new controller. The saver
    // stores the controller state in a Bundle and restores it into a fresh controller from
    // createNavController.
    val navController = rememberSaveable(
        *destinations,
        saver = Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = { createNavController(context).apply { restoreState(it) } }
        ),
        init = { createNavController(context) }
    )
    // Runs on every composition, so restored and newly created controllers both get the extra
    // navigators.
    destinations.forEach { navController.navigatorProvider.addNavigator(it) }
    return navController
}
@Composable
fun observeUserRefresh(navController: NavHostController, userRefresh: () -> Unit) {
    val current = navController.currentBackStackEntry
    val userState = current
        ?.savedStateHandle
        ?.getStateFlow("user", false)
        ?.collectAsState()

    // The callback runs during composition whenever the flag reads true; the effect then writes
    // "refresh" as false and removes "user". With no current entry the state is null and nothing
    // happens.
    if (userState?.value == true) {
        userRefresh()
        LaunchedEffect(Unit) {
            current?.savedStateHandle?.set("refresh", false)
            current?.savedStateHandle?.remove<Boolean>("user")
        }
    }
}
@Composable
fun observeRefresh(navController: NavHostController, refresh: () -> Unit) {
    val current = navController.currentBackStackEntry
    val userRefresh = current
        ?.savedStateHandle
        ?.getStateFlow("refresh", false)
        ?.collectAsState()

    // Same pattern for the "refresh" key alone: the callback runs, then the effect writes the flag
    // back to false.
    if (userRefresh?.value == true) {
        refresh()
        LaunchedEffect(Unit) {
            current?.savedStateHandle?.set("refresh", false)
        }
    }
}
@Composable
fun rememberTabState(tabState: NavController): State<NavBackStackEntry?> =
    tabState.currentBackStackEntryFlow.collectAsState(null)

fun isSame(first: Int, second: Int): Boolean = first == second

fun ItemList.emptyIfNoItems(): ItemList {
    // The backing list is loaded before count is read; with zero items the shared ItemList.EMPTY
    // is returned instead of this instance.
    return if (this.backing.also { it.ensureLoaded() }.count > 0) this
    else ItemList.EMPTY
}

@Composable
fun registerBroadcastReceiver(
    activity: Activity,
    action: String,
    receive: (Context, Intent) -> Unit
) {
    // Keyed on the activity: a new activity disposes the old effect, unregistering its receiver
    // before a new one is registered.
    DisposableEffect(activity) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                receive(context, intent)
            }
        }
        activity.registerReceiver(receiver, IntentFilter(action))
        onDispose { activity.unregisterReceiver(receiver) }
    }
}
fun <T> CoroutineScope.launchInScope(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): CoroutineFuture<T> {
    val start = CoroutineStart.DEFAULT
    require(!start.isLazy) { "$start start is not supported" }
    // Merges the scope's context with the given one, as standard coroutine builders do.
    val newContext = newCoroutineContext(context)
    val coroutine = FutureCoroutine<T>(newContext)
    // The coroutine is started with itself as the receiver of block, and its future is handed back
    // to the caller.
    coroutine.start(start, coroutine, block)
    return coroutine.future
}
fun checkNotNullProvider(param: Any?) {
    if (param == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
fun generateFieldSignature(signature: m): LookupKey {
    // Fields key as name followed directly by descriptor, e.g. "count" and "I" give "countI";
    // methods insert "#", e.g. "get#()I". Any other type throws.
    return when (signature) {
        is FieldSignature -> LookupKey(
            signature.name + signature.desc
        )
        is MethodSignature -> LookupKey(
            signature.name + "#" + signature.desc
        )
        else -> throw UnsupportedMemberException(0, 0)
    }
}
fun View.findViewBinding(): RegistryOwner? {
    // Walks up from this view through parents that are Views and returns the first tag under the
    // view-model-store-owner key that is a RegistryOwner; reaching a parent that is not a View
    // ends the walk with null.
    return generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.view_tree_view_model_store_owner) as? RegistryOwner }
        .firstOrNull()
}
fun View.setBinding(holder: RegistryOwner?) {
    // Stores the holder under the same key findViewBinding reads; null clears it.
    setTag(R.id.view_tree_view_model_store_owner, holder)
}

/**
 * Keeps the most specific member of each group of mutually overridable members,
 * plus the members that conflict with it.
 */
fun <H> Collection<H>.selectMostSpecificInGroups(descriptorOf: (H) -> OverrideKey): Collection<H> {
    // Zero or one element is returned as the same collection, not copied.
    if (size <= 1) {
        return this
    }
    val queue = LinkedList(this)
    val result = GroupList<H>()
    while (queue.isNotEmpty()) {
        val next = queue.first()
        val conflicted = GroupList<H>()
        // Members in the group or conflicting with next are expected to leave queue here; the loop
        // ends only when queue empties.
        val overridableGroup = OverrideResolver.extractOverridable(next, queue, descriptorOf) { conflicted.add(it) }
        // A member with no overridable partner and no conflicts is kept as is.
        if (overridableGroup.size == 1 && conflicted.isEmpty()) {
            result.add(overridableGroup.single())
            continue
        }
        val mostSpecific = OverrideResolver.selectMostSpecific(overridableGroup, descriptorOf)
        val mostSpecificDescriptor = descriptorOf(mostSpecific)
        for (member in overridableGroup) {
            // Members that the most specific one does not beat are kept as conflicts alongside it.
            if (!OverrideResolver.isMoreSpecific(mostSpecificDescriptor, descriptorOf(member))) {
                conflicted.add(member)
            }
        }
        if (conflicted.isNotEmpty()) {
            result.addAll(conflicted)
        }
        result.add(mostSpecific)
    }
    return result
}

fun <T> singletonSetOf(element: T): Set<T> = Collections.singleton(element)

/** Combinatorial rank of the width sequence in [nums]. */
fun countWaysToSplit(nums: IntArray, target: Int, first: Boolean): Int {
    // Counts the sequences with the same length and total that precede nums, trying each smaller
    // width at each position and counting the completions of the rest. Example: [2,1,1] with a
    // large target and first false returns 2, for [1,1,2] and [1,2,1].
    var sum = nums.sum()
    val length = nums.size
    var index = 0
    var total = 0
    var narrowMask = 0
    while (true) {
        val last = length - 1
        if (index >= last) {
            return total
        }
        val bit = 1 shl index
        // narrowMask is nonzero only while an earlier element equals 1 (its loop never runs, so
        // its bit stays) or the width being tried is 1.
        narrowMask = narrowMask or bit
        var width = 1
        while (width < nums[index]) {
            val remaining = sum - width
            val left = length - index
            val k = left - 2
            // Ways to split the remaining sum into left−1 positive parts, the positions after
            // index.
            var res = binomial(remaining - 1, k)
            if (first && narrowMask == 0) {
                val minRemaining = left - 1
                if (remaining - minRemaining >= minRemaining) {
                    // When first is set and no width-1 element exists yet, completions with no
                    // part equal to 1 are removed.
                    res -= binomial(remaining - left, k)
                }
            }
            if (left - 1 > 1) {
                var excess = 0
                var span = remaining - k
                // Removes completions in which a part exceeds target.
                while (span > target) {
                    excess += binomial(remaining - span - 1, left - 3)
                    span--
                }
                res -= (last - index) * excess
            } else if (remaining > target) {
                res--
            }
            total += res
            width++
            narrowMask = narrowMask and bit.inv()
        }
        // width has reached nums[index] here, so the actual element is taken from the running sum.
        sum -= width
        index++
    }
}

/** Creates an asynchronous Handler, through reflection below API 28. */
fun createAsync(looper: Looper): Handler {
    // From API 28 the helper creates the asynchronous Handler directly.
    if (Build.VERSION.SDK_INT >= 28) {
        return HandlerApi28.create(looper)
    }
    try {
        // Reflects the Handler(Looper, Callback, boolean) constructor with async set to true.
        return Handler::class.java
            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
            .newInstance(looper, null, true)
    } catch (e: IllegalAccessException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        // If the constructor cannot be reached, this and the next two fallbacks return a plain
        // Handler whose messages are not asynchronous.
        return Handler(looper)
    } catch (e: InstantiationException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    } catch (e: NoSuchMethodException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    } catch (e: InvocationTargetException) {
        // Exceptions thrown inside the constructor are unwrapped: runtime exceptions and errors
        // are rethrown as is, anything else is wrapped.
        val cause = e.cause
        if (cause is RuntimeException) {
            throw cause
        }
        if (cause is Error) {
            throw cause
        }
        throw RuntimeException(cause)
    }
}

fun ensureScaleAndRotateReflection() {
    // If any of the three is missing, all three are looked up again. Class.forName throws when the
    // media3 effect classes are absent.
    if (scaleAndRotateBuilderConstructor == null || setRotationDegreesMethod == null || buildMethod == null) {
        val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
        scaleAndRotateBuilderConstructor = builderClass.getConstructor()
        setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", java.lang.Float.TYPE)
        buildMethod = builderClass.getMethod("build")
    }
}
