/*
 * Runs one of many small bodies chosen by caseId, each reading its two captured values and the
 * call argument p0 with fixed casts for that case. The caseId and captures must match what that
 * case casts to, or invoke throws ClassCastException. The bodies remove listeners and waiters
 * under locks, handle key events, place items using offsets packed into a Long, navigate, handle
 * image-pick results and note clicks, and resolve fonts through resolveFontFamily and
 * filterByClosestWeight. Most cases return Unit; some return a Boolean, a String, null or an
 * object built from the captures.
 */
package app.dispatch

import A0.H0_2
import A0.i0_2
import A0.k0_2
import A0.r0_2
import A0.t0_2
import A0.w1_2
import A0.y_2
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.Choreographer
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel
import cn.belvolix.viewmodel.login.LoginViewModel
import cn.belvolix.viewmodel.me.UserViewModel
import config.ActivityConfig
import io.legado.app.data.entities.BookNotes
import io.legado.app.ui.book.bookmark.BookMarkDetailActivity
import io.legado.app.utils.toastOnUi
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import login.LoginImageTask
import profile.UserImageTask
import route.WebPaths
import ui.DisposableResults
import ui.NavOptionLambdas
import d3.o
import D8.R0
import D8.S0
import e0.f
import M0.a
import M0.b
import M0.c
import T0.a
import h.a
import h.b
import f.a
import A0.b
import j0.a
import j0.d
import i0.b
import S.*

class SwitchLambda(
    @JvmField val caseId: Int,
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
) : Function1<Any?, Any?> {
    // caseId is fixed at construction. Any value not listed, including negatives and values above
    // 28, falls to the else branch, which casts p0 and capture1 to e0.m.
    override fun invoke(p0: Any?): Any? = when (caseId) {
        0 -> {
            val context = capture0 as Context
            val callbacks = capture1 as k0_2
            // The callbacks are registered on context.applicationContext, not on the passed
            // context. The returned i0_2 gets tag 0 and the same context and callbacks.
            context.applicationContext.registerComponentCallbacks(callbacks)
            i0_2(0, context, callbacks)
        }
        1 -> {
            val clock = capture0 as r0_2
            val callback = capture1 as Choreographer.FrameCallback
            // Removal happens while holding clock.c, so it is serialized with any other code that
            // locks that object around clock.e.
            synchronized(clock.c) {
                clock.e.remove(callback)
            }
            Unit
        }
        2 -> {
            ((capture0 as t0_2).b as Choreographer).removeFrameCallback(capture1 as Choreographer.FrameCallback)
            Unit
        }
        3 -> {
            // insetsHolder.s counts callers. With s == 0 the listener is attached and s becomes 1;
            // a second caller finds s == 1, skips the attach and only raises it to 2.
            val insetsHolder = capture0 as C.j0_2
            val view = capture1 as View
            // The first user attaches the insets listener
            if (insetsHolder.s == 0) {
                val listener = insetsHolder.t
                t1.I_2.u(view, listener)
                // Insets are re-requested only when the view is already attached; a detached view
                // only gets the attach-state listener added below.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                t1.U_2.s(view, listener)
            }
            insetsHolder.s++
            i0_2(1, insetsHolder, view)
        }
        4 -> {
            // p0 must be a Number. The captured Boolean state is set to false for every action,
            // including values that fall to the empty else branch.
            val action = (p0 as Number).toInt()
            (capture1 as S.W_2<Boolean>).setValue(false)
            val navHostController = capture0 as d3.H_2

            when (action) {
                1 -> {
                    // 点击会员中心 - 跳转到会员首页
                    navHostController.n("vip/home", NavOptionLambdas.vipHome)
                }
                2 -> {
                    // 点击七日会员 - 跳转七日会员页面
                    val sevenVipUrl = ActivityConfig.sevenVipRecommend?.url
                    // The URL is logged even when it is null.
                    Log.i("--------->", "sevenVipUrl:$sevenVipUrl")
                    // With no configured URL, action 2 does nothing beyond the state reset above.
                    if (sevenVipUrl != null) {
                        try {
                            // Form-encoding keeps the URL inside one route segment; for example
                            // "a/b?c=d" becomes "a%2Fb%3Fc%3Dd".
                            val encodedUrl = URLEncoder.encode(sevenVipUrl, "UTF-8")
                            val path = WebPaths.buildWebPath(0, encodedUrl, "normal")
                            d3.t_2.o(navHostController, path, null, 6)
                        } catch (e: Exception) {
                            Log.e("--------->", "URL编码失败: ${e.message}")
                            // 备用方案：直接传递URL，但可能包含特殊字符
                            val fallbackPath = WebPaths.buildWebPath(0, sevenVipUrl, "normal")
                            d3.t_2.o(navHostController, fallbackPath, null, 6)
                        }
                    }
                }
                else -> {}
            }
            Unit
        }
        5 -> {
            val holder = capture0 as E.c0_2
            // The item is removed from holder.c before the i0_2 with tag 2 is built from the same
            // holder and item.
            val item = capture1
            holder.c.remove(item)
            i0_2(2, holder, item)
        }
        6 -> {
            val placementScope = p0 as x0.P_2
            val items = capture0 as List<*>
            val layout = capture1 as F.m
            // Offsets are Longs with the first component in the high 32 bits and the second in the
            // low 32 bits; every sum and rebuild below splits and repacks them this way.
            for (itemIndex in 0 until items.size) {
                val item = items[itemIndex] as F.t_2
                // An item whose n is still -1 has not been positioned, so placement stops with an
                // exception instead of using a bogus size.
                if (item.n == -1) {
                    throw IllegalArgumentException("position() should be called first")
                }
                val placeables = item.c
                for (placeableIndex in 0 until placeables.size) {
                    val placeable = placeables[placeableIndex] as x0.Q_2
                    // item.d selects which placeable dimension is the main-axis size. minOffset is
                    // then item.o minus that size, so with o = 0 and size 50 it is -50.
                    val mainAxisSize = if (item.d) placeable.b else placeable.a
                    val minOffset = item.o - mainAxisSize
                    val maxOffset = item.p
                    var offset = item.r
                    val animations = item.j.h as u.q_2
                    // No per-item lookup happens when animations.e is 0; the placeable then uses
                    // its raw offset item.r.
                    val animation: E.s_2? = if (animations.e != 0) {
                        (animations.e(item.b) as F.a_2?)?.d?.get(placeableIndex)
                    } else {
                        null
                    }
                    if (animation != null) {
                        val animatedOffset = (animation.i.value as T0.i_2).a
                        // Components are added separately. Offset (10, 20) plus animated (3, -5)
                        // gives (13, 15).
                        val targetOffset = K7.D_2.h(
                            (offset shr 32).toInt() + (animatedOffset shr 32).toInt(),
                            (offset and 0xffffffffL).toInt() + (animatedOffset and 0xffffffffL).toInt()
                        )
                        // Items that stay outside the viewport skip the running animation
                        if ((item.a(offset) <= minOffset && item.a(targetOffset) <= minOffset ||
                                item.a(offset) >= maxOffset && item.a(targetOffset) >= maxOffset) &&
                            animation.d.value as Boolean
                        ) {
                            X8.z_2.y(animation.a, null, null, E.p_2(animation, null), 3)
                        }
                        // The animated target becomes the offset whether or not the launch above
                        // ran.
                        offset = targetOffset
                    }
                    // When layout.l is set, one component is mirrored within item.n. With n = 300,
                    // component 40 and size 50, the mirrored value is 300 - 40 - 50 = 210. Which
                    // component flips depends on item.d.
                    if (layout.l) {
                        val x = if (item.d) {
                            (offset shr 32).toInt()
                        } else {
                            item.n - (offset shr 32).toInt() - mainAxisSize
                        }
                        val y = if (item.d) {
                            item.n - (offset and 0xffffffffL).toInt() - mainAxisSize
                        } else {
                            (offset and 0xffffffffL).toInt()
                        }
                        offset = K7.D_2.h(x, y)
                    }
                    // layout.i is added after mirroring, so it is never flipped itself.
                    val layoutOffset = layout.i
                    x0.P_2.i(
                        placementScope,
                        placeable,
                        K7.D_2.h(
                            (offset shr 32).toInt() + (layoutOffset shr 32).toInt(),
                            (offset and 0xffffffffL).toInt() + (layoutOffset and 0xffffffffL).toInt()
                        ),
                        null,
                        6
                    )
                }
            }
            layout.a.v.value
            Unit
        }
        7 -> {
            val name = p0 as s8.f_2
            val holder = capture0 as E1.n_2
            // A name missing from holder.b_4 makes this case return null. A present member is
            // passed to W7.t_2.i together with an H8.a_2 built from the scope.
            val member = (holder.b_4 as LinkedHashMap<*, *>)[name] as n8.t_2?
            if (member != null) {
                val scope = capture1 as H8.j_2
                W7.t_2.i(
                    scope.l.a.a,
                    scope,
                    name,
                    holder.d as I8.i_2,
                    H8.a_2(scope.l.a.a, y_2(8, scope, member)),
                    T7.P_2.a
                )
            } else null
        }
        8 -> {
            val value = p0 as N0.t_2
            // The callback runs only when the new value differs from capture0 by equals; an equal
            // value returns Unit without calling it.
            if (capture0 as N0.t_2 != value) {
                (capture1 as (N0.t_2) -> Unit).invoke(value)
            }
            Unit
        }
        9 -> {
            val keyEvent = (p0 as s0.b_2).a
            // Back key released while a selection is shown
            if ((capture0 as J.H0_2).a() == J.Q_2.Selection &&
                keyEvent.keyCode == 4 &&
                d8.b_2.i(s0.c_2.G(keyEvent), 1)
            ) {
                (capture1 as L.J_2).g(null)
                // The result is true only when all three checks pass and g(null) has run; every
                // other key event yields false.
                true
            } else false
        }
        10 -> {
            val keyEvent = (p0 as s0.b_2).a
            // A null device, a virtual device or a failed check leaves handled false, so the event
            // is reported as not handled.
            val device = keyEvent.device
            var handled = false
            // D-pad keys pressed on a physical device
            if (device != null && device.supportsSource(513) && !device.isVirtual &&
                d8.b_2.i(s0.c_2.G(keyEvent), 2)
            ) {
                val focusManager = capture0 as i0.d_2
                // Key codes 19 to 22 are the Android DPAD_UP, DOWN, LEFT and RIGHT codes and map
                // to b(5), b(6), b(3) and b(4); their result is returned as handled. Code 23 is
                // DPAD_CENTER.
                if (J.a0_2.l(19, keyEvent)) {
                    handled = (focusManager as i0.e_2).b(5)
                } else if (J.a0_2.l(20, keyEvent)) {
                    handled = (focusManager as i0.e_2).b(6)
                } else if (J.a0_2.l(21, keyEvent)) {
                    handled = (focusManager as i0.e_2).b(3)
                } else if (J.a0_2.l(22, keyEvent)) {
                    handled = (focusManager as i0.e_2).b(4)
                } else if (J.a0_2.l(23, keyEvent)) {
                    // The center key reports handled even when there is no keyboard controller to
                    // call b() on.
                    val keyboardController = (capture1 as J.H0_2).c
                    if (keyboardController != null) {
                        (keyboardController as H0_2).b()
                    }
                    handled = true
                }
            }
            handled
        }
        // Builds the i0_2 with tag 3 from the two captures without any other work.
        11 -> i0_2(3, capture0 as S.W_2<*>, capture1 as B.m)
        12 -> {
            val host = capture0 as K6.C_2
            // With no lifecycle available, no observer is added and a DisposableResults(1) is
            // returned instead.
            val lifecycle = host.I()?.c
            if (lifecycle != null) {
                val observer = K6.n_2(0, capture1 as T6.p_2, host)
                (lifecycle as d2.z_2).l.a(observer)
                // The observer is added before the i0_2 with tag 4 is built from the same
                // lifecycle and observer.
                i0_2(4, lifecycle, observer)
            } else {
                DisposableResults(1)
            }
        }
        13 -> {
            val change = p0 as u0.r_2
            // change.a() runs only when V accepts the change's c value with the captured A.q_2.
            if ((capture0 as A.c_2).V(change.c, capture1 as A.q_2)) {
                change.a()
            }
            Unit
        }
        14 -> resolveFontFamily(p0)
        15 -> {
            val loadResult = p0 as M0.J_2
            val cache = capture0 as w1_2
            val request = capture1 as M0.G_2
            // Under the lock on cache.a, the result of loadResult.b() decides between e(request,
            // loadResult) and h(request).
            synchronized(cache.a as P5.e_2) {
                if (loadResult.b()) {
                    (cache.b_4 as L0.b_2).e(request, loadResult)
                } else {
                    (cache.b_4 as L0.b_2).h(request)
                }
            }
            Unit
        }
        16 -> {
            val input = p0 as String
            // Input longer than 300 characters is ignored, so neither state changes; exactly 300
            // is accepted. The local state is set before the view model's uiState.
            if (input.length <= 300) {
                (capture1 as S.W_2<String>).setValue(input)
                (capture0 as FeedbackSubmitViewModel)._uiState.update { it.copy(content = input) }
            }
            Unit
        }
        17 -> {
            val editCommand = p0 as N0.j_2
            // Only the command that is the same instance as capture0 gets " > "; others get three
            // spaces so the descriptions line up.
            val builder = StringBuilder(if (capture0 as N0.j_2 === editCommand) " > " else "   ")
            // Text commands report only the text length and cursor position, never the text
            // itself.
            val description = when (editCommand) {
                is N0.a_2 ->
                    "CommitTextCommand(text.length=${editCommand.a.a.length}, newCursorPosition=${editCommand.b})"
                is N0.r_2 ->
                    "SetComposingTextCommand(text.length=${editCommand.a.a.length}, newCursorPosition=${editCommand.b})"
                is N0.q_2, is N0.h_2, is N0.i_2, is N0.s_2 -> editCommand.toString()
                is N0.k_2 -> "FinishComposingTextCommand()"
                is N0.g_2 -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (editCommand::class.simpleName ?: "{anonymous EditCommand}")
            }
            builder.append(description).toString()
        }
        18 -> {
            (capture0 as Ref.BooleanRef).element = true
            (capture1 as Ref.FloatRef).element = 0.0f
            Unit
        }
        19 -> {
            (capture0 as S.W_2<Boolean>).setValue(true)
            (capture1 as S.b0_2).k(1)
            Unit
        }
        20, 23 -> {
            // Cases 20 and 23 share this body. Case 23 first clears isPickingImage. The captures
            // are swapped: case 20 has the context in capture0 and the view model in capture1, and
            // case 23 the reverse.
            val result = p0 as h.a_2
            if (caseId == 23) {
                (capture0 as UserViewModel)._uiState.update { it.copy(isPickingImage = false) }
            }
            val context = (if (caseId == 20) capture0 else capture1) as e.n_2

            // -1 is Activity.RESULT_OK. Code 64 shows the error extra or "Unknown Error!", and any
            // other code does nothing.
            when (result.a) {
                -1 -> {
                    // The !! throws when an OK result carries no Intent or no data Uri.
                    val uri = result.b?.data!!
                    val uriString = d8.b_2.n(context, uri)
                    // A null uriString starts no upload task.
                    if (uriString != null) {
                        if (caseId == 20) {
                            val loginViewModel = capture1 as LoginViewModel
                            X8.z_2.y(
                                loginViewModel.viewModelScope,
                                null, null,
                                LoginImageTask(context, uri, loginViewModel, uriString, null),
                                3
                            )
                        } else {
                            val userViewModel = capture0 as UserViewModel
                            X8.z_2.y(
                                userViewModel.viewModelScope,
                                null, null,
                                UserImageTask(context, uri, userViewModel, uriString, null),
                                3
                            )
                        }
                    }
                }

                64 -> {
                    val errorMsg = result.b?.getStringExtra("extra.error")
                    context.toastOnUi(errorMsg ?: "Unknown Error!")
                }
            }
            Unit
        }
        21 -> {
            val bookNote = p0 as BookNotes
            // Any noteType other than 2 goes to the detail page.
            if (bookNote.noteType == 2) {
                // Type 2 notes hand their book id and position to the callback
                val bookId = bookNote.bookIdStr
                // A type-2 note without bookIdStr does nothing; it does not fall back to the
                // detail page.
                if (bookId != null) {
                    val chapterNumber = bookNote.chapterNumber
                    val progress = bookNote.startLocation
                    (capture1 as (String, Int?, Int?) -> Unit).invoke(
                        bookId,
                        chapterNumber,
                        progress
                    )
                }
            } else {
                // Other notes open the bookmark detail page
                val activity = capture0 as e.n_2
                // The detail page receives only the note's noteIdStr under the key "noteId".
                activity.startActivity(
                    Intent(
                        activity,
                        BookMarkDetailActivity::class.java
                    ).putExtra("noteId", bookNote.noteIdStr)
                )
            }
            Unit
        }

        22 -> {
            val data = p0 as Intent
            (capture0 as UserViewModel)._uiState.update { it.copy(isPickingImage = true) }
            (capture1 as f.h_2).a(data)
            Unit
        }

        24 -> {
            val state = capture0 as S.g_2
            val awaiterRef = capture1 as Ref.ObjectRef<*>
            // A null awaiter throws UninitializedPropertyAccessException while the lock on state.b
            // is held.
            synchronized(state.b) {
                val awaiter = awaiterRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                state.d.remove(awaiter as S.f_2)
            }
            Unit
        }

        25 -> {
            val holder = capture0 as A4.c_2
            val waiter = capture1 as X8.f_2
            // Removal happens under the lock on holder.c.
            synchronized(holder.c) {
                (holder.a as MutableList<Any?>).remove(waiter)
            }
            Unit
        }

        26 -> {
            val cause = p0 as Throwable?
            val recomposer = capture0 as S.t0_2
            val shutdownCause = capture1 as Throwable?
            synchronized(recomposer.b) {
                // A cancellation is not attached to the shutdown cause
                if (shutdownCause != null && cause != null && cause !is CancellationException) {
                    shutdownCause.addSuppressed(cause)
                }
                // d is set to the captured cause even when it is null, and the ShutDown state is
                // sent under the same lock. An IOException cause is added as suppressed; a
                // CancellationException is not.
                recomposer.d = shutdownCause
                recomposer.r.j(S.n0_2.ShutDown)
            }
            Unit
        }

        // p0 goes to y first. The optional list receives it only when capture1 is not null.
        27 -> {
            (capture0 as S.v_2).y(p0)
            (capture1 as U.c_2<Any?>?)?.add(p0)
            Unit
        }

        28 -> {
            // The width comes from the high 32 bits of t. Integer division makes width 1081 give a
            // center of 540. A tap left of center calls S0; a tap at or right of center calls R0.
            val x = j0.c_2.d((p0 as j0.c_2).a)
            val width = ((capture0 as u0.F_2).t shr 32).toInt()
            val center = (width / 2).toFloat()
            val pager = capture1 as Q6.A_2
            if (x < center) {
                (pager.c as D8.a_2).S0()
            } else {
                (pager.c as D8.a_2).R0()
            }
            Unit
        }

        else -> {
            // p0 is combined with capture1 through f, and the result is passed to Y on capture0.
            val combined = (p0 as e0.m).f(capture1 as e0.m)
            (capture0 as androidx.compose.ui.node.a_2).Y(combined)
            Unit
        }
    }

    // Only families of type M0.r_2 go through font matching. Any other family leaves result null
    // and is resolved by the platform fallback at the end. p0 is the completion callback passed to
    // the async loader.
    private fun resolveFontFamily(p0: Any?): Any? {
        val onAsyncCompletion = p0 as Function1<Any?, Unit>
        val resolver = capture0 as M0.p_2
        val asyncAdapter = resolver.d
        val request = capture1 as M0.G_2
        val platformFontLoader = resolver.a
        val fallback = resolver.f
        val family = request.a
        var result: Any? = null
        if (family is M0.r_2) {
            var fonts: List<M0.B_2> = family.d
            val weight = request.b
            val style = request.c
            // Exact weight and style first, then the same style with the closest weight
            var matched = ArrayList<M0.B_2>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                if (font.b == weight && M0.v_2.a(font.c, style)) {
                    matched.add(font)
                }
            }
            // When no exact match exists, fonts narrows to those of the requested style if there
            // are any, and the weight search then runs on that list.
            if (matched.isEmpty()) {
                val styleMatches = ArrayList<M0.B_2>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if (M0.v_2.a(font.c, style)) {
                        styleMatches.add(font)
                    }
                }
                if (styleMatches.isNotEmpty()) {
                    fonts = styleMatches
                }
                // Below M0.z_2.b the closest lower weight wins, and above M0.z_2.c the closest
                // higher one. Between them, the search first stays at or below c preferring higher
                // weights, then searches from c upward if that finds nothing.
                matched = if (weight.a(M0.z_2.b) < 0) {
                    filterByClosestWeight(fonts, weight.a, true, null, null)
                } else if (weight.a(M0.z_2.c) > 0) {
                    filterByClosestWeight(fonts, weight.a, false, null, null)
                } else {
                    val belowRange = filterByClosestWeight(fonts, weight.a, false, null, M0.z_2.c)
                    if (belowRange.isEmpty()) {
                        filterByClosestWeight(fonts, weight.a, false, M0.z_2.c, null)
                    } else {
                        belowRange
                    }
                }
            }

            val cache = asyncAdapter.a
            // Matched fonts are tried in order. The first one that yields a typeface ends the
            // search, returned together with any async fonts queued before it.
            val loaded: Pair<MutableList<M0.B_2>?, Any?> = run {
                var pendingFonts: MutableList<M0.B_2>? = null
                for (i in 0 until matched.size) {
                    val font = matched[i]
                    val strategy = font.e
                    // Strategy 0: the cache lock checks b, then c. A failed load, or a cached
                    // entry whose typeface is null, throws. A new load is stored through H4.g_2.B.
                    if (android.support.v4.media.session.b_2.x(strategy, 0)) {
                        // Blocking: a font that cannot be loaded is an error
                        val cached = synchronized(cache.d as P5.e_2) {
                            val key = M0.j_2(font)
                            (cache.b as L0.b_2).b(key) as M0.i_2? ?: (cache.c as L0.c_2).a(key) as M0.i_2?
                        }
                        val typeface: Any?
                        if (cached != null) {
                            typeface = cached.a
                        } else {
                            typeface = try {
                                platformFontLoader.c(font)
                            } catch (exception: Exception) {
                                throw IllegalStateException("Unable to load font $font", exception)
                            }
                            H4.g_2.B(cache, font, platformFontLoader, typeface)
                        }
                        if (typeface == null) {
                            throw IllegalStateException("Unable to load font $font")
                        }
                        return@run Pair(pendingFonts, b.a_2.Q(request.d, typeface, font, request.b, request.c))
                    } else if (android.support.v4.media.session.b_2.x(strategy, 1)) {
                        // Optional: a failed load moves on to the next font
                        val cached = synchronized(cache.d as P5.e_2) {
                            val key = M0.j_2(font)
                            (cache.b as L0.b_2).b(key) as M0.i_2? ?: (cache.c as L0.c_2).a(key) as M0.i_2?
                        }
                        val typeface: Any?
                        if (cached != null) {
                            typeface = cached.a
                        } else {
                            // Strategy 1: a load exception becomes null. The null typeface is
                            // still passed to H4.g_2.B, and the loop moves on.
                            typeface = runCatching { platformFontLoader.c(font) }.getOrNull()
                            H4.g_2.B(cache, font, platformFontLoader, typeface)
                        }
                        if (typeface != null) {
                            return@run Pair(pendingFonts, b.a_2.Q(request.d, typeface, font, request.b, request.c))
                        }
                    } else if (android.support.v4.media.session.b_2.x(strategy, 2)) {
                        // Async: fonts not cached yet are loaded later
                        val cached = cache.o(font, platformFontLoader)
                        // Strategy 2: uncached fonts are queued while the loop continues, so later
                        // fonts can still give an initial typeface.
                        if (cached == null) {
                            if (pendingFonts == null) {
                                pendingFonts = mutableListOf(font)
                            } else {
                                pendingFonts.add(font)
                            }
                        } else {
                            val typeface = cached.a
                            if (typeface != null) {
                                return@run Pair(pendingFonts, b.a_2.Q(request.d, typeface, font, request.b, request.c))
                            }
                        }
                    } else {
                        throw IllegalStateException("Unknown font type $font")
                    }
                }
                // When no font gives a typeface, fallback(request) becomes the initial typeface
                // and the pending list is kept.
                Pair(pendingFonts, fallback.invoke(request))
            }

            val (pending, initialTypeface) = loaded
            // With nothing pending, the result is final. Otherwise an M0.h_2 loader is launched
            // UNDISPATCHED on asyncAdapter.b, and M0.H_2 wraps it.
            if (pending == null) {
                result = M0.I_2(initialTypeface, true)
            } else {
                val asyncLoader = M0.h_2(pending, initialTypeface, request, asyncAdapter.a, onAsyncCompletion, platformFontLoader)
                X8.z_2.y(asyncAdapter.b, null, X8.y_2.UNDISPATCHED, M0.s_2(asyncLoader, null), 1)
                result = M0.H_2(asyncLoader)
            }
        }
        if (result == null) {
            val platformResolver = (capture0 as M0.p_2).e
            val fallbackRequest = capture1 as M0.G_2
            val fallbackFamily = fallbackRequest.a
            val typefaces = platformResolver.a as P5.e_2
            val style = fallbackRequest.c
            val weight = fallbackRequest.b
            val typeface: Typeface? = when {
                // A null or M0.l_2 family uses o(weight, style), and M0.A_2 uses p(family, weight,
                // style). Any other family type throws.
                fallbackFamily == null || fallbackFamily is M0.l_2 -> typefaces.o(weight, style)
                fallbackFamily is M0.A_2 -> typefaces.p(fallbackFamily, weight, style)
                else -> throw IllegalStateException("Could not load font")
            }
            result = M0.I_2(typeface, true)
        }
        return result
    }

    // Finds the nearest weight at or above and below target within the optional bounds. It then
    // returns every font with the chosen weight, so duplicates of that weight all stay. With
    // weights 300, 500 and 700 and target 400, it picks 300 when preferBelow is set and 500
    // otherwise.
    private fun filterByClosestWeight(
        fonts: List<M0.B_2>,
        target: Int,
        preferBelow: Boolean,
        minWeight: M0.z_2?,
        maxWeight: M0.z_2?,
    ): ArrayList<M0.B_2> {
        var below: M0.z_2? = null
        var above: M0.z_2? = null
        for (i in 0 until fonts.size) {
            val candidate = fonts[i].b
            if ((minWeight == null || candidate.a >= minWeight.a) &&
                (maxWeight == null || candidate.a <= maxWeight.a)
            ) {
                // An exact weight sets both sides and stops the scan. For example, target 500
                // selects 500 regardless of preferBelow.
                if (candidate.a < target) {
                    if (below == null || candidate.a > below.a) {
                        below = candidate
                    }
                } else if (candidate.a <= target) {
                    // Exact weight
                    below = candidate
                    above = candidate
                    break
                } else if (above == null || candidate.a < above.a) {
                    above = candidate
                }
            }
        }
        // If no candidate passes the bounds, selected is null.
        val selected = if (preferBelow) below ?: above else above ?: below
        val result = ArrayList<M0.B_2>(fonts.size)
        for (i in 0 until fonts.size) {
            if (fonts[i].b == selected) {
                result.add(fonts[i])
            }
        }
        return result
    }
}
