/*
 * Gathers many unrelated actions behind one no-argument function. On each call, kind picks a
 * branch, and that branch casts owner and value to the types it expects. Depending on the branch,
 * the result is Unit, a Boolean, a list, a File or a computed object. Kinds 0 through 28 each have
 * their own branch, and any other kind forwards value as a BookProgress to owner. Callers must
 * supply arguments that match the casts of the chosen kind, because a mismatch fails at the cast.
 * Nothing is kept between calls beyond what the branches write into owner or value.
 */
package app.dispatch

import A0.C_2
import A0.T_2
import A0.g1_2
import A0.h1_2
import android.content.Context
import android.os.Process
import androidx.lifecycle.viewModelScope
import cn.belvolix.data.Banner
import cn.belvolix.data.DownloadItem
import cn.belvolix.data.Feedback
import cn.belvolix.data.ShowBookCategorySecond
import cn.belvolix.ui.activity.MainActivity
import cn.belvolix.viewmodel.book.BookAdditionalViewModel
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import com.umeng.analytics.MobclickAgent
import io.legado.app.data.entities.BookCollect
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.PurchasedBook
import io.legado.app.utils.toastOnUi
import java.io.File
import K7.c
import d3.o
import H0.a
import T0.a
import N0.b_4
import N0.c
import j0.b
import j0.d
import N0.invoke
import j0.invoke
import S.*
import H1.a

/**
 * Holds the branch selector and its two arguments, which are read afresh on every call and never
 * reassigned.
 */
public class MultiCaseLambda(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val value: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Detaches holder by removing it from the handler's children without requesting
                // layout, then drops both directions of its node mapping.
                val composeView = owner as C_2
                val holder = value as W0.i_2
                composeView.`getAndroidViewsHandler$ui_release`().removeViewInLayout(holder)
                val layoutNodeToHolder = composeView.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder()
                // This removal must come before the next line, because the value it returns is the
                // key that is removed from layoutNodeToHolder.
                val layoutNode = composeView.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode().remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                // 0 resets the view to View.IMPORTANT_FOR_ACCESSIBILITY_AUTO.
                holder.setImportantForAccessibility(0)
                Unit
            }
            1 -> {
                val scope = owner as g1_2
                // horizontal, vertical and the stored oldX and oldY may each be null, and a
                // missing pair gives a zero delta on that axis.
                val horizontal = scope.e
                val vertical = scope.f
                val oldX = scope.c
                val oldY = scope.d
                // Example: a stored c of 10 and horizontal.a returning 14 give a dX of 4. The
                // deltas use the previous readings, which are only overwritten at the end of this
                // branch.
                val dX = if (horizontal != null && oldX != null) (horizontal.a.invoke() as Number).toFloat() - oldX else 0f
                val dY = if (vertical != null && oldY != null) (vertical.a.invoke() as Number).toFloat() - oldY else 0f

                // When both deltas are zero the delegate is left untouched, but the stored
                // readings are still refreshed below.
                if (dX != 0f || dY != 0f) {
                    val delegate = value as T_2
                    val virtualId = delegate.F(scope.a)
                    val oldNode = delegate.s()[delegate.m_2] as h1_2?
                    if (oldNode != null) {
                        // An IllegalStateException from updating the previous node's bounds is
                        // swallowed, so invalidation and the new node's update still run.
                        try {
                            delegate.n?.setBoundsInScreen(delegate.k(oldNode))
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    delegate.d.invalidate()

                    // The new node is only updated when it, its a and that a's c are all non-null.
                    // Present axes are stored under virtualId before B receives the layout node.
                    val newNode = delegate.s()[virtualId] as h1_2?
                    if (newNode != null) {
                        val semanticsNode = newNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    delegate.p[virtualId] = horizontal
                                }
                                if (vertical != null) {
                                    delegate.q[virtualId] = vertical
                                }
                                delegate.B(layoutNode)
                            }
                        }
                    }
                }

                // Each present axis is read again, so c and d hold the latest reading for the next
                // delta, while an absent axis keeps its old value.
                if (horizontal != null) {
                    scope.c = horizontal.a.invoke() as Float?
                }
                if (vertical != null) {
                    scope.d = vertical.a.invoke() as Float?
                }
                Unit
            }
            2 -> {
                // Builds D6.l_2 from the container's range and the current state, then returns the
                // result of F.h_2 given all three.
                val state = (owner as S.U0_2<Any?>).getValue() as F.e_2
                val container = value as F.C_2
                val range = (container.a.h as E.M_2).getValue() as J7.d_2
                val interceptContext = D6.l_2(range, state)
                F.h_2(container, state, interceptContext)
            }
            3 -> {
                (owner as F8.C_2).a.a.e.v(value as n8.Q_2, (owner as F8.C_2).a.b)
            }
            4 -> {
                // A non-null owner rectangle is returned as is. Otherwise a value is derived from
                // the coordinates returned by v0, or null when v0 returns none.
                val rect = owner as j0.d_2?
                if (rect == null) {
                    val coordinates = (value as G.g_2).v0()
                    if (coordinates != null) {
                        val size = android.support.v4.media.session.b_2.h0(coordinates.i())
                        d8.m.e(j0.c_2.b, size)
                    } else {
                        null
                    }
                } else {
                    rect
                }
            }
            5 -> {
                val context = owner as Context
                // Example: an a of settings resolves to filesDir/datastore/settings.preferences_pb
                // under the application context.
                val name = (value as H1.b_2).a + ".preferences_pb"
                File(context.applicationContext.filesDir, "datastore/".plus(name))
            }
            6 -> {
                val state = owner as Z3.b_2
                val items = state.h
                // A null or empty h makes this branch a no-op. Otherwise value's a receives the
                // negation of i, so a true i passes false.
                if (items != null && !items.isEmpty()) {
                    val expand = !state.i
                    (value as Z3.e_2).a(expand)
                }
                Unit
            }
            7 -> {
                // A second press within two seconds closes the app; otherwise a hint is shown.
                val currentTimeMillis = System.currentTimeMillis()
                val lastPress = value as S.c0_2
                // Example: a last value of 10000 and a current time of 11500 give 1500, so the app
                // exits. A current time of 12500 gives 2500, so 12500 is stored and the hint is
                // shown instead.
                val timeLong = currentTimeMillis - lastPress.j()
                val context = owner as Context
                if (timeLong <= 2000L) {
                    val mainActivity = context as? MainActivity
                    // The service stop and the analytics kill notice only happen when the context
                    // is a MainActivity, but the process is killed either way.
                    if (mainActivity != null && mainActivity.hasService()) {
                        mainActivity.getServiceHolder()?.b_4?.stopSelf()
                    }
                    if (mainActivity != null) {
                        MobclickAgent.onKillProcess(mainActivity)
                        mainActivity.finish()
                    }
                    Process.killProcess(Process.myPid())
                } else {
                    lastPress.k(currentTimeMillis)
                    context.toastOnUi("再按一次退出应用")
                }
                Unit
            }
            8 -> {
                val scope = owner as H8.j_2
                val loader = scope.l.a.e
                // Returns what q7.o_2.g1 makes of the loader's result for scope.v and value.
                q7.o_2.g1(loader.j(scope.v, value as n8.t_2) as Iterable<*>)
            }
            9 -> {
                val newValue = owner as N0.t_2
                val state = value as S.W_2<Any?>
                val current = state.getValue() as N0.t_2
                // Writes only when newValue differs in b_4, as tested through H0.C_2.a, or in c,
                // so an equal value leaves state untouched.
                if (H0.C_2.a(newValue.b_4, current.b_4) && newValue.c == (state.getValue() as N0.t_2).c) {
                    Unit
                } else {
                    state.setValue(newValue)
                    Unit
                }
            }
            10 -> {
                val onAction = (owner as J.H0_2).u
                val imeAction = (value as N0.m).e
                // Wraps value's IME action in N0.l_2 for the owner's u callback, then reports
                // true.
                onAction.invoke(N0.l_2(imeAction))
                true
            }
            11 -> {
                (owner as (Any?) -> Any?).invoke(value)
                Unit
            }
            12 -> {
                (owner as K8.f_2).a((value as J8.x_2).c.invoke() as M8.d_2)
            }
            13 -> {
                // Does nothing when I6.e_2.b is null.
                val handler = I6.e_2.b
                if (handler != null) {
                    (handler as x3.l_2).g(owner as e.n_2, value as String)
                }
                Unit
            }
            14 -> {
                // A null a does nothing. Otherwise the b4.l_2 built from model and bookInfo is
                // passed with viewModelScope to X8.z_2.y.
                val bookInfo = ((owner as S.U0_2<Any?>).getValue() as b4.g_2).a
                if (bookInfo != null) {
                    val model = value as BookArchiveViewModel
                    X8.z_2.y(model.viewModelScope, null, null, b4.l_2(model, bookInfo, null), 3)
                }
                Unit
            }
            15 -> {
                val model = owner as BookArchiveViewModel
                val bookId = value as String
                // Follows the same pattern without a null check, so bookId reaches b4.j_2
                // unconditionally.
                X8.z_2.y(model.viewModelScope, null, null, b4.j_2(model, bookId, null), 3)
                Unit
            }
            16 -> {
                val model = owner as BookAdditionalViewModel
                val bookId = value as String
                // Unlike the previous branch, b4.d_2 also receives the repository read from
                // G3.f_2.a.
                val repository = G3.f_2.a
                X8.z_2.y(model.viewModelScope, null, null, b4.d_2(repository, model, bookId, null), 3)
                Unit
            }
            17 -> {
                val types = (owner as K8.i_2).e.getValue() as List<*>?
                val iterable: Iterable<*> = types ?: emptyList<Any?>()
                iterable.map { type -> (type as J8.b0_2).o(value as K8.f_2) }
            }
            18 -> {
                val size = ((value as S.W_2<Any?>).getValue() as T0.k_2).a
                val manager = owner as L.J_2
                val position = manager.i()
                // result stays j0.c_2.d unless every check below passes: a position, non-empty
                // text, a known handle, a layout result and a gap within the threshold.
                var result = j0.c_2.d
                if (position != null) {
                    val text = manager.d?.a?.a
                    if (text != null && text.a.length != 0) {
                        val handle = manager.n.getValue() as J.P_2?
                        val branch = if (handle == null) -1 else L.M_2.`$SwitchMap$J$P_2`[handle.ordinal]
                        if (branch != -1) {
                            val packed = when (branch) {
                                // Branches 1 and 2 take the high 32 bits of the packed long and
                                // branch 3 takes the low 32 bits, so 0x0000000500000009 gives 5
                                // and 9 respectively. Any other branch throws.
                                1, 2 -> manager.k().b_4 shr 32
                                3 -> manager.k().b_4 and 0xffffffffL
                                else -> throw E0.d_2(0, 0)
                            }
                            val transformedOffset = packed.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val layoutText = manager.d?.a?.a
                                if (layoutText != null) {
                                    // The offset mapped through b is passed with 0 and the text
                                    // length to K7.D_2.V before the line is looked up.
                                    val textOffset = K7.D_2.V(manager.b_4.b(transformedOffset), 0, layoutText.a.length)
                                    val x = j0.c_2.d(layoutResult.d(position.a))
                                    val layout = layoutResult.a
                                    val line = layout.f(textOffset)
                                    val lineLeft = layout.h(line)
                                    val lineRight = layout.i(line)
                                    // x is paired with the smaller and the larger line edge, so
                                    // the range stays ordered even when lineLeft exceeds
                                    // lineRight.
                                    val clampedX = K7.D_2.U(x, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                    // The threshold is half the upper 32 bits of size, using
                                    // integer division. Example: an upper half of 40 tolerates a
                                    // gap of up to 20, and a larger gap leaves result at its
                                    // default.
                                    if (!(Math.abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                        val lineTop = layout.k(line)
                                        // The y value is the midpoint between lineTop and d(line),
                                        // so 10 and 30 give 20.
                                        result = d8.b_2.c(clampedX, (layout.d(line) - lineTop) / 2 + lineTop)
                                    }
                                }
                            }
                        }
                    }
                }
                j0.c_2(result)
            }
            19 -> {
                // Proceeds only when value's c is true and uiState has b false and c true. It then
                // passes an e4.g_2 built with false to X8.z_2.y.
                if (((value as S.U0_2<Any?>).getValue() as e4.f_2).c) {
                    val model = owner as FeedbackHistoryViewModel
                    val state = model.uiState
                    if (!(state.getValue() as e4.e_2).b && (state.getValue() as e4.e_2).c) {
                        X8.z_2.y(model.viewModelScope, null, null, e4.g_2(model, false, null), 3)
                    }
                }
                Unit
            }
            20 -> {
                (owner as (Any?) -> Any?).invoke(value as Feedback)
                Unit
            }
            21 -> {
                val second = value as ShowBookCategorySecond
                d3.t_2.o(
                    owner as d3.H_2,
                    "editorRecommendationList/" + (second.secondCategoryId ?: "") + "/" + (second.secondCategoryName ?: "编辑推荐"),
                    null,
                    6
                )
                Unit
            }
            22 -> {
                (owner as (Any?) -> Any?).invoke(value as BookCollect)
                Unit
            }
            23 -> {
                (owner as (Any?) -> Any?).invoke(value as DownloadItem)
                Unit
            }
            24 -> {
                (owner as (Any?) -> Any?).invoke(value as PurchasedBook)
                Unit
            }
            25 -> {
                // Passes owner's file, the executor from a2.u_2 and value to a2.x_2, and returns
                // its result.
                val ioExecutor = a2.u_2()
                a2.x_2(
                    owner as File,
                    ioExecutor,
                    value as Y1.a_2
                )
            }
            26 -> {
                val container = owner as N7.E_2
                val members = container.g
                val name = value as String
                val signature = container.h
                val collection: Collection<*>
                val matches = ArrayList<Any?>()
                // Constructors are matched by the special name <init> and read from members.i(),
                // while other names are looked up through members.j.
                if (name == "<init>") {
                    collection = q7.o_2.g1(members.i() as Iterable<*>) as Collection<*>
                    for (item in collection) {
                        val constructor = item as T7.j_2
                        val jvmSignature: String
                        // When both g1() and v8.i_2.c on the declaration hold, the raw signature
                        // must pass the V8.p_2 checks for constructor-impl and )V, or an
                        // IllegalArgumentException is thrown. The compared signature is then the
                        // M0 prefix plus a descriptor built from the class id.
                        if (constructor.g1()) {
                            val declaration = constructor.b0()
                            if (v8.i_2.c(declaration)) {
                                val raw = N7.w0_2.c(constructor).g()
                                if (!V8.p_2.t0(raw, "constructor-impl", false) || !V8.p_2.k0(raw, ")V", false)) {
                                    throw IllegalArgumentException("Invalid signature of $constructor: $raw")
                                }
                                val prefix = V8.h_2.M0(raw, "V")
                                val classId = z8.d_2.f(constructor.b0())!!
                                jvmSignature = prefix + r8.b_2.b(classId.c())
                            } else {
                                jvmSignature = N7.w0_2.c(constructor).g()
                            }
                        } else {
                            jvmSignature = N7.w0_2.c(constructor).g()
                        }
                        // Only candidates whose signature equals container.h are collected.
                        if (jvmSignature == signature) {
                            matches.add(item)
                        }
                    }
                } else {
                    collection = members.j(s8.f_2.e(name))
                    for (item in collection) {
                        if (N7.w0_2.c(item as T7.u_2).g() == signature) {
                            matches.add(item)
                        }
                    }
                }

                // Exactly one match is required. Zero or several matches throw with every
                // candidate listed in the message, or with "no members found" when the listing is
                // empty.
                if (matches.size != 1) {
                    val joined = q7.o_2.M0(collection, "\n", null, null, N7.b_2.k, 30)
                    val message = N1.a_2.w("Function '", name, "' (JVM signature: ", signature, ") not resolved in ")
                        .append(members)
                        .append(':')
                        .append(if (joined.length == 0) " no members found" else "\n" + joined)
                        .toString()
                    throw C7.a_2(message, 1)
                }
                q7.o_2.Y0(matches) as T7.u_2
            }
            27 -> {
                val type = owner as N7.n0_2
                val arguments = type.a.h()
                // No arguments give an empty list without building parameterizedType.
                if (arguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    val parameterizedType = d8.m.t(LazyThreadSafetyMode.PUBLICATION, N7.m0_2(type, 0))
                    arguments.mapIndexed { index, item ->
                        val projection = item as J8.P_2
                        // A projection whose c() holds becomes K7.v_2.c. Others get an N7.n0_2
                        // type paired with INVARIANT, IN or OUT for ordinal 0, 1 or 2, and any
                        // other ordinal throws.
                        if (projection.c()) {
                            K7.v_2.c
                        } else {
                            val projectedType = projection.b()
                            // The second part is null when value is null, and otherwise is M3.m
                            // for this index.
                            val computeJavaType = if ((value as (() -> Any?)?) == null) null else M3.m(type, index, parameterizedType)
                            val argumentType = N7.n0_2(projectedType, computeJavaType)
                            when (projection.a().ordinal) {
                                0 -> K7.v_2(K7.w_2.INVARIANT, argumentType)
                                1 -> K7.v_2(K7.w_2.IN, argumentType)
                                2 -> K7.v_2(K7.w_2.OUT, argumentType)
                                else -> throw E0.d_2(0, 0)
                            }
                        }
                    }
                }
            }
            28 -> {
                (owner as (Any?) -> Any?).invoke(value as Banner)
                Unit
            }
            else -> {
                (owner as (Any?) -> Any?).invoke(value as BookProgress)
                Unit
            }
        }
    }
}
