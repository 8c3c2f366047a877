/*
 * Runs one of sixteen behaviours picked by kind, 0 through 14 plus a fallback for any other value,
 * each casting first, second and third to the types that branch expects. A DispatchLambda built
 * with a kind and captures of the wrong types therefore fails with ClassCastException only when it
 * is invoked. Kinds 0, 1, 3 and 8 return a DisposeAction tagged 0 to 3, and kinds 4, 13 and 14
 * return other result objects. The remaining branches act on p1: reading-progress merging,
 * drag-and-drop node selection, layer values, navigation after a permission result or refresh, and
 * scroll consumption.
 */
package app.nativeweb

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.view.DragEvent
import androidx.lifecycle.LifecycleOwner
import cn.belvolix.viewmodel.home.HomeViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import effects.DisposeResult
import io.legado.app.data.entities.BookProgress
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import navbuilders.NavOptionsLambda
import receivers.CallbackReceiver
import routelifecycle.RouteLifecycleRegistry
import app.navigation2.NavActions2
import d3.o
import X8.a
import e.a
import k0.a
import k0.b
import k0.d
import k0.e
import k0.k
import k0.invoke
import S.*

/**
 * One single-argument callback shared by several call sites; [kind] selects which of them runs,
 * the three captured values are read according to that kind.
 */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Only the fallback branch changes this; kind 9 reads it unchanged, so its third layer
        // value defaults to 1.
        var direction = 1.0f
        // Only kind 10 assigns this, and it stays null when neither scale source is present.
        var origin: k0.O_2? = null
        when (kind) {
            0 -> {
                // Ignores p1 and hands the three captures to DisposeAction under tag 0.
                return DisposeAction(first, second, third, 0)
            }
            1 -> {
                val holder = first as b0.g_2
                // A key may move into holder.b only once; otherwise it is taken out of holder.a
                // and mapped to the registry, and the DisposeAction tagged 1 receives registry,
                // holder and key.
                if (holder.b.containsKey(second)) {
                    throw IllegalArgumentException("Key $second was used multiple times ")
                }
                holder.a.remove(second)
                val registry = third as b0.f_2
                holder.b.put(second, registry)
                return DisposeAction(registry, holder, second, 1)
            }
            2 -> {
                // A non-null result of d9.a_2.a is passed, together with the context in third, to
                // X8.z_2.r; a null result leaves nothing further to do.
                val exception = d9.a_2.a(first as (Any?) -> Unit, second, null)
                if (exception != null) {
                    X8.z_2.r(third as CoroutineContext, exception)
                }
                return Unit
            }
            3 -> {
                val entries = first as c0.p_2
                val entry = second as d3.n_2
                // The entry is added before the DisposeAction tagged 2 is built, so that action
                // receives a list that already holds it.
                entries.add(entry)
                return DisposeAction(third, entry, entries, 2)
            }
            4 -> {
                val dispatcher = first as e.D_2
                val owner = second as LifecycleOwner
                val callback = third as f.d_2
                dispatcher.a(owner, callback)
                return A0.e0_2(7, callback)
            }
            5 -> {
                val progress = p1 as BookProgress
                val merged = second as MutableList<BookProgress>
                // Example: stored [A, B] with incoming B' appends [A, B'] to merged. An incoming
                // progress whose book has no stored entry is never added, and merged is appended
                // to, not cleared.
                for (existing in first as List<BookProgress>) {
                    // the incoming progress takes the place of the stored entry of the same book
                    if (existing.bookId == progress.bookId) {
                        merged.add(progress)
                        continue
                    }
                    merged.add(existing)
                }
                (third as HomeViewModel).uiStateFlow.update { it.copy(bookProgressList = merged) }
                return Unit
            }
            6 -> {
                val node = p1 as g0.d_2
                val startedRef = first as Ref.BooleanRef
                val started = startedRef.element
                val accepted = node.v0(second as com.google.android.material.datepicker.i_2)
                if (accepted) {
                    ((z0.f_2.A(third as g0.d_2) as A0.C_2).dragAndDropManager as A0.M0_2).b.add(node)
                }
                // The flag stays true once any node has accepted, while this branch always returns
                // true.
                startedRef.element = started or accepted
                return true
            }
            7 -> {
                val node = p1 as z0.k0_2
                if (node is g0.d_2) {
                    // A node counts only if it is a g0.d_2 that kind 6 put into the manager's set
                    // and c9.d_2.c holds for the drag event's x and y. The first match is stored
                    // and stops the traversal.
                    if (((z0.f_2.A(second as g0.d_2) as A0.C_2).dragAndDropManager as A0.M0_2).b.contains(node)) {
                        val event = third as com.google.android.material.datepicker.i_2
                        if (c9.d_2.c(node, d8.b_2.c((event.a as DragEvent).x, (event.a as DragEvent).y))) {
                            (first as Ref.ObjectRef<Any?>).element = node
                            return z0.j0_2.CancelTraversal
                        }
                    }
                }
                return z0.j0_2.ContinueTraversal
            }
            8 -> {
                return DisposeAction(first, second, third, 3)
            }
            9 -> {
                val layer = p1 as k0.G_2
                val alpha = first as S.U0_2<Any?>?
                layer.a(if (alpha != null) (alpha.value as Number).toFloat() else 1.0f)
                val scale = second as S.U0_2<Any?>?
                layer.d(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                layer.e(if (scale != null) (scale.value as Number).toFloat() else direction)
                val transformOrigin = third as S.U0_2<Any?>?
                layer.k(if (transformOrigin != null) (transformOrigin.value as k0.O_2).a else k0.O_2.b)
                return Unit
            }
            10 -> {
                val ordinal = (p1 as w.t_2).ordinal
                val enter = second as w.B_2
                val exit = third as w.C_2
                // Ordinal 0 prefers enter's scale and then exit's, ordinal 2 prefers exit's and
                // then enter's, and ordinal 1 takes the value captured in first. Any other ordinal
                // throws; when nothing is found, k0.O_2.b is wrapped.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val exitScale = exit.a.d
                        if (exitScale != null) {
                            origin = k0.O_2(exitScale.b)
                        } else {
                            val enterScale = enter.a.d
                            if (enterScale != null) {
                                origin = k0.O_2(enterScale.b)
                            }
                        }
                    } else {
                        origin = first as k0.O_2?
                    }
                } else {
                    val enterScale = enter.a.d
                    if (enterScale != null) {
                        origin = k0.O_2(enterScale.b)
                    } else {
                        val exitScale = exit.a.d
                        if (exitScale != null) {
                            origin = k0.O_2(exitScale.b)
                        }
                    }
                }
                val packed = if (origin != null) origin.a else k0.O_2.b
                return k0.O_2(packed)
            }
            11 -> {
                val granted = p1 as Boolean
                val route = first as String
                val navController: d3.t_2 = third as d3.H_2
                // On splash, timeCheck or login, a grant runs homeAction and a denial navigates to
                // "Exit". Every other route posts to "vip_refresh_trigger" and calls
                // navController.p regardless of the grant.
                when (route) {
                    "splash", "timeCheck", "login" -> {
                        if (granted) {
                            (second as NavActions2).homeAction.invoke()
                        } else {
                            d3.t_2.o(navController, "Exit", null, 6)
                        }
                    }
                    else -> {
                        LiveEventBus.get("vip_refresh_trigger").post(Unit)
                        navController.p()
                    }
                }
                return Unit
            }
            12 -> {
                val refresh = p1 as Boolean
                val navController: d3.t_2 = second as d3.H_2
                // A refresh with a non-empty id opens vip/<id> after flagging third's handle and
                // returns early, skipping navController.q, unless the current route already starts
                // with "vip/". In that case it flags the current entry instead. Otherwise the
                // boolean itself is written to the current entry.
                if (refresh && (first as String).length > 0) {
                    val vipId = first as String
                    val entry = navController.k()
                    val currentRoute = if (entry == null) null else entry.b.h
                    // open the VIP page unless it is already showing
                    if (entry == null || currentRoute == null || !currentRoute.startsWith("vip/")) {
                        (third as d3.n_2).b().set("refresh", true)
                        navController.n("vip/$vipId", NavOptionsLambda(vipId, 27))
                        return Unit
                    }
                    val handle = entry.b()
                    if (handle != null) {
                        handle.set("refresh", true)
                    }
                } else {
                    val entry = navController.k()
                    if (entry != null) {
                        val handle = entry.b()
                        if (handle != null) {
                            handle.set("refresh", refresh)
                        }
                    }
                }
                navController.q()
                return Unit
            }
            13 -> {
                val route = first as String
                val onResume = second as () -> Unit
                val onPause = third as () -> Unit
                // put replaces any pair registered earlier for the same route.
                RouteLifecycleRegistry.callbacks.put(route, Pair(onResume, onPause))
                return DisposeResult(4)
            }
            14 -> {
                val onReceive = third as Function2<*, *, *>
                val receiver = CallbackReceiver(7, onReceive)
                val filter = IntentFilter(first as String)
                val sdkInt = Build.VERSION.SDK_INT
                val context: Context = second as Activity
                // API 33 and up goes through i1.d_2.a, API 26 to 32 through i1.c_2.a, both passing
                // 2 as the last argument; older versions use the four-argument registerReceiver.
                if (sdkInt >= 33) {
                    i1.d_2.a(context, receiver, filter, null, null, 2)
                } else if (sdkInt >= 26) {
                    i1.c_2.a(context, receiver, filter, null, null, 2)
                } else {
                    context.registerReceiver(receiver, filter, null, null)
                }
                val activity = second as Activity
                return A0.i0_2(12, activity, receiver)
            }
            else -> {
                // Example: delta 10 with first.p false gives scaledDelta -10. If second.a returns
                // -4, consumed is 4, which is below 10 in magnitude, so third is cancelled.
                val delta = (p1 as Number).toFloat()
                if (!(first as z.p_2).p) {
                    direction = -1.0f
                }
                val scaledDelta = direction * delta
                val consumed = (second as z.v0_2).a(scaledDelta) * direction
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    val cancellation = CancellationException(message)
                    cancellation.initCause(null)
                    (third as X8.d0_2).a(cancellation)
                }
                return Unit
            }
        }
    }
}
