/*
 * A single two-argument function object whose behaviour is chosen by the integer kind fixed at
 * construction, with one captured value supplying the state or target each branch needs. invoke
 * switches on kind and casts both arguments and the captured value to the types that branch
 * expects, so a mismatched kind and capture fails with ClassCastException at call time. The
 * branches cover composable content guarded by masked flags, values built from a packed long,
 * pointer offsets stored into refs, book favourite toggling and reader launch, list reordering,
 * recomposer and snapshot notification, state saving, coroutine context checks and modifier
 * folding. Both fields are read-only, so any shared state lives in the captured object.
 */
package app.dispatch

import app.playback.BasePlayerActivity
import android.content.res.Configuration
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.viewModelScope
import callbacks.BoundCallbackLambda
import cn.belvolix.data.Book
import cn.belvolix.ui.activity.MainActivity
import cn.belvolix.viewmodel.discover.DiscoverViewModel
import discover.CollectBookLauncher
import discover.DiscoverUiState
import io.legado.app.ui.book.read.ReadBookActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lambdas.PairCapturingLambda
import session.UserSession
import theme.AppColors
import theme.AppFonts
import Z8.j
import F9.a
import b9.b
import e0.b
import e0.f
import M0.g
import T0.a
import j0.a
import T0.invoke
import S.*

// Several two-argument lambdas merged into one class; kind selects the body that runs.
class SwitchingLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Selects the branch in invoke; any value other than 0 through 21 runs the final else branch.
    @JvmField
    val kind: Int

    // The object the selected branch casts and works on, such as a view model, activity, ref, list
    // or callback; its required type depends on kind.
    @JvmField
    val captured: Any?

    constructor(kind: Int, captured: Any?) : super(2) {
        // Both fields are set once here and never reassigned.
        this.kind = kind
        this.captured = captured
    }

    // Close button content (kind 16) around the given callback.
    constructor(captured: Function1<*, *>, unusedTag: Int) : super(2) {
        // unusedTag is ignored; this constructor only fixes kind at 16, so the result matches
        // SwitchingLambda(16, captured).
        this.kind = 16
        this.captured = captured
    }

    // Most branches return Unit; kinds 1 to 3 wrap a computed result, 17 returns the saved form or
    // null, 18 returns the folded count, 20 returns the combined modifier and 21 returns a
    // Boolean.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val s1 = p1 as S.m
                val s2 = (p2 as Number).toInt()
                // When the flags masked with 0xb equal 2 and G() is true, U() is called and
                // nothing else runs; otherwise the captured object receives the composer with the
                // value 8. Kinds 6, 10, 13 and 16 open with the same guard.
                if ((s2 and 0xb) == 2 && (s1 as S.q_2).G()) {
                    (s1 as S.q_2).U()
                    return Unit
                }
                (captured as A0.b_2).a(s1, 8)
                return Unit
            }
            1 -> {
                val p1v = (p1 as T0.k_2).a
                val p2v = p2 as T0.l_2
                val s1 = captured as e0.c_2
                // Takes the low 32 bits of the packed long; for 0x0000000500000003 this yields 3,
                // passed second with 0 first.
                val s2 = (p1v and 0xffffffffL).toInt()
                val s3 = 0
                val s4 = s1.a(s3, s2)
                val v5 = K7.D_2.h(s3, s4)
                return T0.i_2(v5)
            }
            2 -> {
                val p1v = (p1 as T0.k_2).a
                val p2v = p2 as T0.l_2
                val s1 = captured as e0.d_2
                val s4 = s1.a(0L, p1v, p2v)
                return T0.i_2(s4)
            }
            3 -> {
                val p1v = (p1 as T0.k_2).a
                val p2v = p2 as T0.l_2
                val s1 = captured as e0.b_2
                // Takes the high 32 bits instead; for 0x0000000500000003 this yields 5, and the
                // result is placed first with 0 second, the mirror of kind 1.
                val s2 = (p1v shr 32).toInt()
                val s4 = s1.a(0, s2, p2v)
                val v5 = K7.D_2.h(s4, 0)
                return T0.i_2(v5)
            }
            4 -> {
                val change = p1 as u0.r_2
                val off = p2 as j0.c_2
                val startPos = off.a
                // change.a() runs before the offset is recorded, so the caller reads the new start
                // position from the LongRef afterwards.
                change.a()
                val ref = captured as Ref.LongRef
                ref.element = startPos
                return Unit
            }
            5 -> {
                val change = p1 as u0.r_2
                val off = p2 as j0.c_2
                val handler = captured as J.m0_2
                handler.e(off.a)
                return Unit
            }
            6 -> {
                val s1 = p1 as S.m
                val s2 = (p2 as Number).toInt()
                if ((s2 and 0xb) == 2 && (s1 as S.q_2).G()) {
                    (s1 as S.q_2).U()
                    return Unit
                }
                val local = A0.l0_2.a
                val cfg = (s1 as S.q_2).m(local) as Configuration
                // Tests the night bits of uiMode: with uiMode 0x21, masking by 0x30 gives 0x20,
                // which equals 32, so isNight is true; 0x11 gives 0x10 and false.
                val isNight = (cfg.uiMode and 0x30) == 32
                val act = captured as BasePlayerActivity
                act.ComposeOverlay(isNight, s1, 64)
                val intent = act.intent
                // Null when the activity has no intent or the intent carries no data; the value is
                // captured as it stands into the scaffold content.
                val videoUri = intent?.data
                act.ComposeScaffold(a0.f_2.b(s1, -1753453279, PairCapturingLambda(10, act, videoUri)), s1, 70)
                return Unit
            }
            7 -> {
                val fracInt = (p1 as Number).toFloat()
                val fracLong = (p2 as Number).toFloat()
                val s1 = captured as O.m
                s1.e.k(fracInt)
                return Unit
            }
            8 -> {
                val book = p1 as Book
                val index = (p2 as Number).toInt()
                val vm = captured as DiscoverViewModel
                // Updates the screen state, then toggles the favourite status and launches the update.
                do {
                    val stateFlow = vm._state
                    val value = stateFlow.value
                } while (!stateFlow.i(value, (value as DiscoverUiState).copy(isPaginationLoading = true)))
                // Flips between 0 and 1; any value other than 0, such as 2, becomes 0.
                book.favoriteStatus = if (book.favoriteStatus == 0) 1 else 0
                // The launcher receives the book after its status was flipped, together with its
                // index and the view model.
                X8.z_2.y(vm.viewModelScope, null, null, CollectBookLauncher(vm, book, index, null), 3)
                return Unit
            }
            9 -> {
                val s1 = p1 as S.m
                val s2 = (p2 as Number).toInt()
                // This branch masks the flags with 3 rather than 0xb before the same check.
                if ((s2 and 3) == 2 && (s1 as S.q_2).G()) {
                    (s1 as S.q_2).U()
                    return Unit
                }
                val border = androidx.compose.ui.layout.a_2.c(e0.j_2.b, "indicatorRipple")
                val lineWidth = R.i_2.a
                val modifier = Q.f0_2.a(s1, 5).let { rim ->
                    d8.m.j(border, rim)
                }
                val phase = P.s_2.a(0.0.toFloat(), s1, 0, 7)
                val line = y.e0_2.a(modifier, captured as Q.G_2, phase)
                C.r_2.a(line, s1, 0)
                return Unit
            }
            10 -> {
                val s1 = p1 as S.m
                val s2 = (p2 as Number).toInt()
                if ((s2 and 0xb) == 2 && (s1 as S.q_2).G()) {
                    (s1 as S.q_2).U()
                    return Unit
                }
                throw NullPointerException()
            }
            11 -> {
                val invalidationSet = p1 as Set<*>
                val current = p2 as c0.f_2
                val recomposer = captured as S.t0_2
                // The invalidations are recorded and the continuation obtained while holding
                // recomposer.b, so concurrent callers cannot interleave their additions with x().
                val cont: t7.d_2? = synchronized(recomposer.b) {
                    var result: t7.d_2? = null
                    // Only when the state compares at or above Idle; below that nothing is added
                    // and cont stays null.
                    if ((recomposer.r.value as S.n0_2) >= S.n0_2.Idle) {
                        // A U.c_2 set is read by index over the first a slots of its array b
                        // rather than through an iterator.
                        if (invalidationSet is U.c_2) {
                            val elements = invalidationSet.b
                            var i = 0
                            val count = invalidationSet.a
                            while (i < count) {
                                val v = elements[i]
                                // Elements that are not c0.z_2 are kept as they are; c0.z_2
                                // elements are kept only when g(1) returns true.
                                val isValid = (v !is c0.z_2) || v.g(1)
                                if (isValid) {
                                    recomposer.g.add(v)
                                }
                                i++
                            }
                        } else {
                            for (v in invalidationSet) {
                                val isValid = (v !is c0.z_2) || v.g(1)
                                if (isValid) {
                                    recomposer.g.add(v)
                                }
                            }
                        }
                        result = recomposer.x()
                    }
                    result
                }
                // Resuming after the synchronized block means the resumed code does not run while
                // recomposer.b is held; a null continuation leaves nothing to resume.
                cont?.resumeWith(Unit)
                return Unit
            }
            12 -> {
                val set = p1 as Set<*>
                val state = p2 as c0.f_2
                // Forwards the set once if any element qualifies.
                for (item in set) {
                    val ok = (item !is c0.z_2) || item.g(4)
                    if (ok) {
                        (captured as Z8.i_2).j(set)
                        break
                    }
                }
                return Unit
            }
            13 -> {
                val s1 = p1 as S.m
                val s2 = (p2 as Number).toInt()
                if ((s2 and 0xb) == 2 && (s1 as S.q_2).G()) {
                    (s1 as S.q_2).U()
                    return Unit
                }
                val align = e0.a_2.e
                val modifier = e0.j_2.b
                val fillH = androidx.compose.foundation.layout.d_2.c
                val composer = s1 as S.q_2
                // Outer box node
                composer.Z(733328855)
                val boxPolicy = C.r_2.c(align, false, composer)
                composer.Z(-1323940314)
                val boxHash = composer.P
                val boxLocals = composer.p()
                val nodeFactory = z0.i_2.b
                val boxContent = x0.W_2.i(fillH)
                // The same check guards both the box and the row node; when it fails the call
                // throws after S.r_2.I().
                val hasApplier = composer.a is S.d_2
                if (!hasApplier) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.n0()
                }
                val setPolicy = z0.i_2.f
                S.r_2.W(setPolicy, composer, boxPolicy)
                val setLocals = z0.i_2.e
                S.r_2.W(setLocals, composer, boxLocals)
                val setHash = z0.i_2.i
                // The hash is written only while composer.O is true or when the stored value
                // differs from the current one.
                if (composer.O || composer.P() != boxHash) {
                    kotlin.jvm.internal.k_2.z(boxHash, composer, boxHash, setHash)
                }
                kotlin.jvm.internal.k_2.A(0, boxContent, S.y0_2(composer), composer, 2058660585)
                // Inner row node with icon and text
                val fillW = androidx.compose.foundation.layout.d_2.a
                val rowAlign = e0.a_2.k
                // The row is opened inside the box, so its node and content are emitted as
                // children of the box before either is closed.
                composer.Z(693286680)
                val rowPolicy = C.b0_2.a(C.j_2.a, rowAlign, composer)
                composer.Z(-1323940314)
                val rowHash = composer.P
                val rowLocals = composer.p()
                val rowContent = x0.W_2.i(fillW)
                if (!hasApplier) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.n0()
                }
                S.r_2.W(setPolicy, composer, rowPolicy)
                S.r_2.W(setLocals, composer, rowLocals)
                if (composer.O || composer.P() != rowHash) {
                    kotlin.jvm.internal.k_2.z(rowHash, composer, rowHash, setHash)
                }
                kotlin.jvm.internal.k_2.A(0, rowContent, S.y0_2(composer), composer, 2058660585)
                Q.B_2.a(
                    android.support.v4.media.session.b_2.Y(composer, 2131230992), null,
                    androidx.compose.foundation.layout.d_2.i(modifier, 33f), 0L, composer, 440, 8
                )
                // The captured value is placed between the two fixed text pieces to form the
                // label.
                val text = "搜索" + (captured as String?) + "的书籍"
                val color = k0.E_2.c(4283256396L)
                val font = AppFonts.secondary
                val size = b.a_2.B(13)
                val lineHeight = b.a_2.B(13)
                val style = H0.D_2(0L, size, null, font, 0L, null, 0, lineHeight, 16646109)
                // Weight must be positive.
                if (!(1.0f > 0.0)) {
                    val message = N1.a_2.m("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                Q.V0.b(
                    text,
                    androidx.compose.foundation.layout.a_2.l(
                        LayoutWeightElement(K7.D_2.S(1.0f, Float.MAX_VALUE), true), 8f, 0.0f, 0.0f, 0.0f, 14
                    ),
                    color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 65528
                )
                // The first call closes the row and the second closes the box, the reverse of the
                // order they were opened.
                kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
                kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
                return Unit
            }
            14 -> {
                val bookId = p1 as String
                val query = p2 as String?
                val activityRef = captured as e.n_2
                // Any other activity type is ignored and no screen is started.
                if (activityRef !is MainActivity) return Unit
                val base = C.f_2.l(activityRef, ReadBookActivity::class.java, "bookId", bookId)
                // The user id is read from UserSession when this runs, not taken from the captured
                // activity.
                val withUser = base.putExtra("userId", UserSession.userId)
                // The search query extra is added only for non-null, non-empty text, so an empty
                // string leaves it out.
                if (query != null && query.isNotEmpty()) {
                    withUser.putExtra("searchQuery", query)
                }
                activityRef.startActivity(withUser)
                return Unit
            }
            15 -> {
                val src = p1 as F9.f_2
                val dst = p2 as F9.f_2
                val toIdx = dst.a
                val fromIdx = src.a
                // A negative index on either side skips the move. For a list A, B, C with fromIdx
                // 0 and toIdx 2, removeAt leaves B, C and add at 2 gives B, C, A.
                if (toIdx >= 0 && fromIdx >= 0) {
                    val list = captured as c0.p_2
                    val removed = list.removeAt(fromIdx)
                    list.add(toIdx, removed)
                }
                return Unit
            }
            16 -> {
                val s1 = p1 as S.m
                val s2 = (p2 as Number).toInt()
                if ((s2 and 0xb) == 2 && (s1 as S.q_2).G()) {
                    (s1 as S.q_2).U()
                    return Unit
                }
                val modifier = e0.j_2.b
                val fillSize = androidx.compose.foundation.layout.d_2.b
                val composer = s1 as S.q_2
                composer.Z(-492369756)
                // The remembered value is compared with S.l_2.a to detect an empty slot, in which
                // case a new source is created by k_2.p; later compositions reuse the stored one.
                val remembered = composer.P()
                val empty = S.l_2.a
                val source = if (remembered == empty) kotlin.jvm.internal.k_2.p(composer) else remembered
                composer.t(false)
                val interactionSource = source as B.m
                composer.Z(1157296644)
                val onClose = captured as Function1<*, *>
                // The click lambda is rebuilt and stored with k0 only when onClose changed or the
                // slot was empty, so the same lambda object is reused across recompositions with
                // an unchanged callback.
                val changed = composer.g(onClose)
                var onClick = composer.P()
                if (changed || onClick == empty) {
                    onClick = BoundCallbackLambda(onClose, 19)
                    composer.k0(onClick)
                }
                composer.t(false)
                // The clickable modifier, built on fillSize, becomes the box's own modifier, so
                // the whole box area triggers onClick.
                val clickable = androidx.compose.foundation.a_2.e(
                    fillSize, interactionSource, null, false, null, onClick as () -> Unit, 28
                )
                val align = e0.a_2.e
                composer.Z(733328855)
                val boxPolicy = C.r_2.c(align, false, composer)
                composer.Z(-1323940314)
                val boxHash = composer.P
                val boxLocals = composer.p()
                val nodeFactory = z0.i_2.b
                val boxContent = x0.W_2.i(clickable)
                if (composer.a !is S.d_2) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.n0()
                }
                S.r_2.W(z0.i_2.f, composer, boxPolicy)
                S.r_2.W(z0.i_2.e, composer, boxLocals)
                val setHash = z0.i_2.i
                if (composer.O || composer.P() != boxHash) {
                    kotlin.jvm.internal.k_2.z(boxHash, composer, boxHash, setHash)
                }
                kotlin.jvm.internal.k_2.A(0, boxContent, S.y0_2(composer), composer, 2058660585)
                val color = AppColors.fromArgb(4283256396L)
                val weight = M0.z_2.g
                val font = AppFonts.primary
                val size = b.a_2.B(15)
                val lineHeight = b.a_2.B(15)
                val style = H0.D_2(0L, size, null, font, 0L, null, 0, lineHeight, 16646109)
                Q.V0.b(
                    "关闭", androidx.compose.foundation.layout.a_2.j(modifier, 18f, 0.0f, 2), color, 0L, null,
                    weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196662, 0, 65496
                )
                // Closes the box opened above; this branch emits only one layout node.
                kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
                return Unit
            }
            17 -> {
                val value = p1 as b0.o_2
                val state = p2 as S.W_2<Any?>
                // Only c0.n_2 states are accepted; any other MutableState implementation is
                // rejected with the message below.
                if (state !is c0.n_2) {
                    throw IllegalArgumentException(
                        "If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()"
                    )
                }
                val theSaver = captured as b0.m
                val saved = theSaver.p(value, state.value)
                // A null from the saver produces a null result; otherwise the saved value is
                // combined with state.e() through S.r_2.O.
                return if (saved == null) null else {
                    S.r_2.O(saved, state.e())
                }
            }
            // Works as a fold step: acc is the running count and each element is compared with the
            // element under the same key in the captured context's b.
            18 -> {
                val acc = (p1 as Number).toInt()
                val element = p2 as t7.g_2
                val key = element.key
                val ctx = captured as b9.C_2
                val collectElement = ctx.b.get(key)
                // The job key gets special handling: the emitting job's parents are followed until
                // reaching the collecting job or a job that is not a d9.r_2.
                if (key === X8.v_2.b) {
                    val collectJob = collectElement as X8.d0_2?
                    var emissionParent: X8.d0_2? = element as X8.d0_2
                    var resolved: X8.d0_2? = null
                    // Walks up the parents of the emitting job until it leaves the scope coroutines.
                    while (emissionParent != null) {
                        if (emissionParent === collectJob || emissionParent !is d9.r_2) {
                            resolved = emissionParent
                            break
                        }
                        val handle: X8.d0_2? = emissionParent
                        emissionParent = handle?.parent
                    }
                    // If the walk stops at a different job than the collector's, or runs out to
                    // null while collectJob is set, the emission is rejected with the error below.
                    if (resolved !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                resolved + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A matching job adds 1 only when the collecting context has a job; when both
                    // are null acc is returned unchanged.
                    return if (collectJob != null) acc + 1 else acc
                }
                // For any other key a mismatch returns Int.MIN_VALUE instead of a count; with acc
                // 2 and an identical element the result is 3.
                return if (element !== collectElement) Int.MIN_VALUE else acc + 1
            }
            19 -> {
                val invalidationSetA = p1 as Set<*>
                val invalidationSetB = p2 as c0.f_2
                // Repeats until the combined value has been stored through compareAndSet.
                while (true) {
                    val invalidationSet = captured as c0.u_2
                    val observers = invalidationSet.b
                    // The pending value is read once per outer pass; it may be null, a Set or a
                    // List, and any other type ends with the Unexpected notification error.
                    val subscribers = observers.get()
                    // Appends the new set to whatever is pending.
                    val subscribersSet: Collection<*> = if (subscribers == null) {
                        invalidationSetA
                    } else if (subscribers is Set<*>) {
                        // A single pending set and the new set are joined into one value through
                        // h0 on a two-element array.
                        q7.p_2.h0(arrayOf<Set<*>>(subscribers, invalidationSetA)) as Collection<*>
                    } else {
                        if (subscribers !is List<*>) {
                            S.r_2.y("Unexpected notification")
                            throw NullPointerException()
                        }
                        // A pending list gets the new set appended through V0.
                        q7.o_2.V0(subscribers, c8.E_2.W(invalidationSetA) as Iterable<*>)
                    }
                    // compareAndSet is retried while the reference still holds the value that was
                    // read; if another thread replaced it, the outer loop recomputes the
                    // combination from the new value.
                    do {
                        if (observers.compareAndSet(subscribers, subscribersSet)) {
                            // After a successful store, the callback in invalidationSet.a runs
                            // only when c0.u_2.a returns true.
                            if (c0.u_2.a(invalidationSet)) {
                                invalidationSet.a.invoke(N7.K_2(26, invalidationSet))
                            }
                            return Unit
                        }
                    } while (observers.get() === subscribers)
                }
            }
            20 -> {
                val thisMod = p1 as e0.m
                val otherMod = p2 as e0.k_2
                // Elements of type e0.g_2 are expanded by invoking their function with e0.j_2.b,
                // the caller and 0, then passed through c8.E_2.Y; other elements are joined
                // unchanged through f.
                val other = if (otherMod is e0.g_2) {
                    val caller = captured as S.m
                    val invokeable = otherMod.e as Function3<e0.m, S.m, Int, e0.m>
                    c8.E_2.Y(caller, invokeable.invoke(e0.j_2.b, caller, 0))
                } else otherMod
                return thisMod.f(other)
            }
            21 -> {
                val a = p1 as w.t_2
                val b = p2 as w.t_2
                val enterExit = captured as w.C_2
                val expectedPre = w.t_2.PostExit
                // True only when both states are PostExit and enterExit.a.e is false; any other
                // pair returns false.
                return if (a == expectedPre && b == expectedPre) {
                    !enterExit.a.e
                } else false
            }
            else -> {
                // Any kind outside 0 to 21 lands here, running one.a() and then storing the float
                // in the captured FloatRef, as kind 4 does with a long offset.
                val one = p1 as u0.r_2
                val two = (p2 as Number).toFloat()
                one.a()
                (captured as Ref.FloatRef).element = two
                return Unit
            }
        }
    }
}
