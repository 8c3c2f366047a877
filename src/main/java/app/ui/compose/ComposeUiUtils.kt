/*
 * Gathers Android text helpers and Compose screens for book progress, purchased books, audio
 * playback and web pages into one abstract class, whose companion exposes most of them as JVM
 * statics. The span helpers turn unit-tagged Longs into Android spans, intersectRange and the
 * index checks work on plain numbers, and the reflection helpers wrap annotations and test member
 * access. Each composable that takes parentComposer casts it to q_2 and builds a dirty mask from
 * changed and defaults. It then either skips or resolves its defaults, draws, and finally stores a
 * restart object in the d field of the scope it obtains at the end. Values that must last across
 * runs sit in composer slots, which are filled only while the slot still holds l_2.a. The top bars
 * chain together: BackTopBar and TitleTopBar call TopBar, WebScreen calls WebTopBar, and the
 * TopBar overload taking Modifier forwards to WebTopBar.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui.compose

import A0.E0_2
import A0.f0_2
import A0.j0_2
import A0.l0_2
import A0.m1_2
import C.M_2
import C.O_2
import C.P_2
import C.V_2
import C.i0_2
import D.F_2
import E.K_2
import E.d0_2
import H0.C_2
import M0.z_2
import N7.Y_2
import O7.g_2
import Q.W0_2
import Q.z0_2
import S.D0_2
import S.S_2
import S.U0_2
import S.W_2
import S.a0_2
import S.b0_2
import S.c0_2
import S.l_2
import S.q_2
import S.r_2
import S.y0_2
import S.y_2
import T0.n_2
import T0.o_2
import a9.e0_2
import a9.h_2
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.TransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import backpress.BackCallback
import bookitems.DialogContent
import c8.E_2
import cn.belvolix.base.DeviceUtils
import cn.belvolix.viewmodel.home.ProgressListViewModel
import cn.belvolix.viewmodel.me.PurchasedBooksViewModel
import com.torsanix.music.viewmodels.AudioViewModel
import d3.t_2
import e0.j_2
import io.legado.app.data.entities.Author
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.Category
import io.legado.app.data.entities.PurchasedBook
import io.legado.app.data.entities.PurchasedBookDetail
import io.legado.app.utils.SystemUtils
import java.util.Collections
import k0.p_2
import listscreen.BackHandlerRestart
import locals.AppLocals
import p7.u_2
import playback.PlayerConnection
import prefs.PreferenceStore
import purchased.LoadPurchasedEffect
import purchasedui.BackAction
import readprogress.LoadProgressEffect
import readprogress.OpenBookAction
import s8.f_2
import sheet.SheetHost
import topbar.LoadingIndicator
import p7.a
import K7.t
import kotlinx.coroutines.flow.distinctUntilChanged
import H0.c
import H0.d
import H0.e
import e0.b
import M0.g
import M0.j
import T0.F
import T0.O
import T0.a
import T0.b
import T0.c
import T0.g0
import k0.h
import S.*
import P5.r
import O7.a
import playback.currentIndex
import playback.playbackState
import playback.timerState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import E.a
import E.b
import E.c
import O0.a
import O0.b
import O0.d
import Q0.a
import C.a
import e0.f

abstract class ComposeUiUtils {
    companion object {
        @JvmField
        var sharedBitmap: k0.e_2? = null

        @JvmField
        var sharedCanvas: p_2? = null

        @JvmField
        var sharedDrawScope: m0.b_2? = null

        /**
         * Wraps each annotation in its own Z7.e_2 and keeps the array order. The list is presized
         * to the array length, so an empty array yields an empty list and no resizing happens
         * while adding.
         */
        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<Z7.e_2> {
            val list = ArrayList<Z7.e_2>(annotations.size)
            for (annotation in annotations) {
                list.add(Z7.e_2(annotation))
            }
            return list
        }

        /**
         * Returns the size of whatever source.a() yields. Nothing is built here, so the cost of
         * the call is whatever a() costs.
         */
        @JvmStatic
        fun countItems(source: g_2): Int = source.a().size

        /**
         * Reads both the qualified name and the local-name flag from the same index of table and
         * hands them to s8.b_2.Companion.fromString. index is not checked here, so it must be
         * valid for table.
         */
        @JvmStatic
        fun rangeAt(table: p8.e_2, index: Int): s8.b_2 = s8.b_2.Companion.fromString(table.getQualifiedClassName(index), table.isLocalClassName(index))

        /**
         * Only the key code goes through d8.m.d. The event's action, meta state and repeat count
         * play no part in the result, so a down and an up of the same key give the same id.
         */
        @JvmStatic
        fun toKeyId(event: KeyEvent): Long = d8.m.d(event.keyCode)

        /**
         * Fetches the string at index from table and lets f_2.guessByFirstCharacter choose the
         * result from that string's first character.
         */
        @JvmStatic
        fun nameAt(table: p8.e_2, index: Int): f_2 = f_2.guessByFirstCharacter(table.getString(index))

        /**
         * Encodes the event action as 2 for ACTION_DOWN, 1 for ACTION_UP and 0 for anything else,
         * such as ACTION_MULTIPLE. Callers comparing against these numbers depend on this exact
         * mapping.
         */
        @JvmStatic
        fun keyActionType(event: KeyEvent): Int = when (event.action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }

        // True when the page windows described by the two browse option bundles overlap.
        @JvmStatic
        fun pagesOverlap(left: Bundle?, right: Bundle?): Boolean {
            // A null bundle and a missing key both read as -1. Page and size are read separately,
            // so a bundle may supply one without the other.
            val leftPage = left?.getInt("android.media.browse.extra.PAGE", -1) ?: -1
            val rightPage = right?.getInt("android.media.browse.extra.PAGE", -1) ?: -1
            val leftSize = left?.getInt("android.media.browse.extra.PAGE_SIZE", -1) ?: -1
            val rightSize = right?.getInt("android.media.browse.extra.PAGE_SIZE", -1) ?: -1
            var leftStart = 0
            var leftEnd = Int.MAX_VALUE
            var rightStart = 0
            var rightEnd = Int.MAX_VALUE
            // A side gets a finite window [page*size, page*size+size-1] only when both its page
            // and its size are present. Otherwise it spans 0..Int.MAX_VALUE and overlaps every
            // window that starts at 0 or above. Example: page 2 with size 10 gives 20..29.
            if (leftPage != -1 && leftSize != -1) {
                leftStart = leftPage * leftSize
                leftEnd = leftStart + leftSize - 1
            }
            if (rightPage != -1 && rightSize != -1) {
                rightStart = rightPage * rightSize
                rightEnd = rightStart + rightSize - 1
            }
            // Closed-interval overlap test. Left 20..29 against right page 3 size 10 (30..39)
            // fails because 29 >= 30 is false. Against page 1 size 25 (25..49), both 29 >= 25 and
            // 49 >= 20 hold, so the result is true.
            return leftEnd >= rightStart && rightEnd >= leftStart
        }

        @JvmStatic
        fun isCallableAccessible(callable: Y_2): Boolean {
            // Only the K7.k_2 branch inspects a setter; the else branch repeats the field and
            // getter checks without it. A member for which y9.d_2.O or y9.d_2.P gives null is
            // ignored, so a callable with none of them counts as accessible.
            if (callable is K7.k_2) {
                val field = y9.d_2.O(callable)
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = y9.d_2.P(callable.t())
                if (getter != null && !getter.isAccessible) {
                    return false
                }
                val setter = y9.d_2.P(callable.setter)
                if (setter != null && !setter.isAccessible) {
                    return false
                }
            } else {
                val field = y9.d_2.O(callable)
                if (field != null && !field.isAccessible) {
                    return false
                }
                val getter = y9.d_2.P(callable.t())
                if (getter != null && !getter.isAccessible) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun windowInsetsPadding(modifier: e0.m): e0.m = E_2.h(modifier, M_2(3, 8))

        @JvmStatic
        fun walkParents(connection: InputConnection?, editorInfo: EditorInfo, view: View) {
            if (connection == null || editorInfo.hintText != null) return
            var parent: ViewParent? = view.parent
            while (parent is View) parent = parent.parent
        }

        // Closes groups until the writer reaches the group that contains the target index.
        @JvmStatic
        fun moveToLineBoundary(writer: D0_2, applier: S.d_2, target: Int) {
            while (true) {
                val current = writer.t
                // The loop stops when target lies strictly between writer.t and writer.s, or when
                // both the current value and target are 0. Example: with t 4 and s 10, targets 5
                // to 9 stop the loop at once, while target 4 or 10 goes on to writer.F().
                if (target > current && target < writer.s || current == 0 && target == 0) {
                    return
                }
                writer.F()
                // writer.t is read again after writer.F(), and that new value is the one passed to
                // writer.isNode to decide whether applier.f() runs.
                val parent = writer.t
                if (writer.isNode(parent)) {
                    applier.f()
                }
                // writer.i() runs only after the isNode check. Moving it before that check would
                // change which parent decides the applier.f() call.
                writer.i()
            }
        }

        // Converts a sp or em text unit into pixels relative to the given base size.
        @JvmStatic
        fun textUnitToPx(value: Long, baseSize: Float, density: T0.b_2): Float {
            // type is compared with o_2.a against two constants. A value that matches neither
            // returns Float.NaN, so callers must be ready for NaN.
            val type = n_2.b(value)
            val scale: Float
            if (o_2.a(type, 4294967296L)) {
                // In the 4294967296L branch, a density.O() at or below 1.05 sends value straight
                // to density.g0, and baseSize plays no part. Only above 1.05 is the result scaled
                // from baseSize.
                if (!(density.O() > 1.05)) {
                    return density.g0(value)
                }
                // reference is baseSize passed through density.F, so scale is the ratio of the two
                // n_2.c values. Example: n_2.c(value) 18 and n_2.c(reference) 12 give 1.5, and
                // with baseSize 24 the result is 36.
                val reference = density.F(baseSize)
                scale = n_2.c(value) / n_2.c(reference)
            } else {
                if (!o_2.a(type, 8589934592L)) {
                    return Float.NaN
                }
                // In the 8589934592L branch the number itself is the multiplier: a value of 1.5
                // with baseSize 20 returns 30.
                scale = n_2.c(value)
            }
            return scale * baseSize
        }

        /**
         * No span is added when color equals k0.r_2.h. Otherwise the color is converted with
         * k0.E_2.z and spans start..end with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted exactly at
         * either boundary does not take the color.
         */
        @JvmStatic
        fun setForegroundColorSpan(text: Spannable, color: Long, start: Int, end: Int) {
            if (color != k0.r_2.h) {
                text.setSpan(ForegroundColorSpan(k0.E_2.z(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * The span depends on the unit type. The 4294967296L type becomes an AbsoluteSizeSpan of
         * density.g0(fontSize) passed through F7.a_2.Z, with dip false so Android reads the size
         * as pixels. The 8589934592L type becomes a RelativeSizeSpan of n_2.c(fontSize), where
         * 1.25 enlarges the text by a quarter. Any other type adds no span.
         */
        @JvmStatic
        fun setFontSizeSpan(text: Spannable, fontSize: Long, density: T0.b_2, start: Int, end: Int) {
            val type = n_2.b(fontSize)
            if (o_2.a(type, 4294967296L)) {
                text.setSpan(AbsoluteSizeSpan(F7.a_2.Z(density.g0(fontSize)), false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (o_2.a(type, 8589934592L)) {
                text.setSpan(RelativeSizeSpan(n_2.c(fontSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        @JvmStatic
        fun setLocaleSpan(text: Spannable, localeList: O0.c_2?, start: Int, end: Int) {
            if (localeList != null) {
                val span: Any
                // A null localeList adds nothing. LocaleSpan accepts a whole LocaleList only from
                // API 24, so older devices get one Locale, taken through d() from localeList, or
                // from O0.e_2.a.b() when localeList.a is empty.
                if (Build.VERSION.SDK_INT >= 24) {
                    span = Q0.a_2.a.a(localeList)
                } else {
                    val platformLocale = (if (localeList.a.isEmpty()) O0.e_2.a.b().d() else localeList.d()).a as O0.a_2
                    val locale = platformLocale.a
                    span = LocaleSpan(locale)
                }
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Adds span without removing spans already on the same range. replaceSpan is the variant
         * that drops exact duplicates first.
         */
        @JvmStatic
        fun setSpanRange(text: Spannable, span: Any, start: Int, end: Int) {
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun systemBarsInsetsPadding(modifier: e0.m): e0.m = E_2.h(modifier, M_2(3, 9))

        /**
         * initialize is false in Class.forName, so the class is loaded through loader but its
         * static initializers do not run yet. Only ClassNotFoundException is turned into null;
         * other errors raised while loading still propagate.
         */
        @JvmStatic
        fun tryLoadClass(loader: ClassLoader, fqName: String): Class<*>? {
            var loaded: Class<*>? = null
            try {
                loaded = Class.forName(fqName, false, loader)
            } catch (error: ClassNotFoundException) {
            }
            return loaded
        }

        // Adjusts a text range for the removal of the deleted range.
        @JvmStatic
        fun intersectRange(range: Long, deleted: Long): Long {
            // start and end come from C_2.e and C_2.d of range, and the same accessors on deleted
            // give its bounds. C_2.c(deleted) is the amount by which end, or both bounds, are
            // moved below.
            var start = C_2.e(range)
            var end = C_2.d(range)
            // Overlap test on half-open bounds: deleted must start before range ends, and range
            // must start before deleted ends. Range 10..20 with deleted 20..25 fails both this
            // test and the later else-if, so it is returned unchanged.
            if (C_2.e(deleted) < C_2.d(range) && C_2.e(range) < C_2.d(deleted)) {
                // Deleted covers range entirely, so range collapses to an empty range at the
                // deleted start. Example: 10..20 with deleted 5..25 becomes 5..5.
                if (C_2.e(deleted) <= C_2.e(range) && C_2.d(range) <= C_2.d(deleted)) {
                    start = C_2.e(deleted)
                    end = start
                } else if (C_2.e(range) > C_2.e(deleted) || C_2.d(deleted) > C_2.d(range)) {
                    val deletedStart = C_2.e(deleted)
                    if (start >= C_2.d(deleted) || deletedStart > start) {
                        end = C_2.e(deleted)
                    } else {
                        start = C_2.e(deleted)
                        end -= C_2.c(deleted)
                    }
                } else {
                    // Deleted lies inside range without covering it, for example 12..15 inside
                    // 10..20. start stays where it is and end shrinks by C_2.c(deleted).
                    end -= C_2.c(deleted)
                }
            } else if (end > C_2.e(deleted)) {
                // There is no overlap and range ends after the deleted start, so deleted lies
                // wholly before range. Both bounds shift down by C_2.c(deleted); deleted 2..5
                // before 10..20 is such a case.
                start -= C_2.c(deleted)
                end -= C_2.c(deleted)
            }
            // Packs the adjusted bounds with b.a_2.e. A range that ends at or before the deleted
            // start takes no branch and comes back as it was.
            return b.a_2.e(start, end)
        }

        /**
         * Audio sheet screen. defaults bit 0x10 swaps in j_2.b for modifier, and bit 0x20 obtains
         * AudioViewModel from LocalViewModelStoreOwner. It then collects player flows, sets up the
         * persisted playback speed and the speed dialog, and hands everything to s3.a_2.b as a
         * header lambda and a content lambda.
         */
        @JvmStatic
        fun AudioScreen(
            isExpanded: Boolean,
            intEventBus: event.IntEventBus,
            state: sheet.AudioSheetState,
            navController: t_2,
            modifier: e0.m?,
            model: AudioViewModel?,
            parentComposer: S.m,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer as q_2
            composer.a0(22374217)
            val resolvedModifier: e0.m? = if ((defaults and 0x10) != 0) j_2.b else modifier
            val flags: Int
            val viewModel: AudioViewModel?
            if ((defaults and 0x20) != 0) {
                // This path throws IllegalStateException when no ViewModelStoreOwner is provided.
                // Extras come from the owner if it implements HasDefaultViewModelProviderFactory,
                // else CreationExtras.Empty. flags then clears 0x70000, the three-bit group of
                // model, the sixth parameter, because the argument is no longer the value in use.
                composer.Z(1890788296)
                val owner = LocalViewModelStoreOwner.getCurrent(composer, 0)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = Q1.a_2.a(owner, composer)
                composer.Z(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val created = viewModel(AudioViewModel::class.java, owner, null, factory, extras, composer, 36936, 0)
                composer.t(false)
                composer.t(false)
                viewModel = created as AudioViewModel
                flags = changed and 0x70000.inv()
            } else {
                viewModel = model
                flags = changed
            }
            // viewModel!! throws when bit 0x20 is clear and model is null. uiState is read through
            // r_2.w in the same way as the player flows below.
            val audioState = r_2.w(viewModel!!.uiState, composer)
            val localContext = l0_2.b
            val activity = composer.m(localContext) as e.n_2
            // connection comes from AppLocals.playerConnection and may be null. activity is the
            // LocalContext value cast to e.n_2, and that cast throws ClassCastException when the
            // context is of another type.
            val connection = composer.m(AppLocals.playerConnection) as PlayerConnection?
            if (connection == null) {
                // Early exit when there is no connection. The restart is built with last argument
                // 1, against 0 on the normal path. Nothing below runs on this pass, so no speed,
                // dialog or selection slots are created.
                val scope = composer.x()
                if (scope != null) {
                    scope.d = audio.AudioScreenRestart(isExpanded, intEventBus, state, navController, resolvedModifier, viewModel, changed, defaults, 1)
                }
                return
            }
            val currentIndex = r_2.w(connection.currentIndex, composer)
            val playbackState = r_2.w(connection.playbackState, composer)
            val queueState = r_2.w(connection.currentItemState, composer)
            // sheetHost is cast without a null check, so sheet.SheetLocals.host must hold a
            // SheetHost wherever this screen is used.
            val sheetHost = composer.m(sheet.SheetLocals.host) as SheetHost
            val timerState = r_2.w(connection.timerState, composer)
            // Both item holders get an array holding only the current index as keys, with
            // PlayerCallbacks modes 2 and 1 as their initial values. Their inputs therefore change
            // whenever the index changes.
            val currentItemState = K7.D_2.q1(arrayOf<Any?>((currentIndex.value as Number).toInt()), null, null,
                audio.PlayerCallbacks(connection, 2), composer, 6) as c0_2
            val currentItemDetails = K7.D_2.q1(arrayOf<Any?>((currentIndex.value as Number).toInt()), null, null,
                audio.PlayerCallbacks(connection, 1), composer, 6) as c0_2
            // Slot pattern used throughout this file: the value composer.P() returns is kept
            // unless it equals empty (l_2.a), in which case a new value is built and passed to
            // composer.k0. Here the selection starts as null. Each composer.Z is paired with a
            // composer.t(false), so keep the pairs balanced and in the same order when editing.
            composer.Z(-492369756)
            var selectedSlot = composer.P()
            val empty = l_2.a
            if (selectedSlot == empty) {
                selectedSlot = r_2.O(null, S_2.e)
                composer.k0(selectedSlot)
            }
            composer.t(false)
            val selectedItem = selectedSlot as W_2<Any?>
            // defaultSpeed, 1.0f, is used only when the direct read of the stored speed returns
            // null.
            val defaultSpeed: Any = 1.0f
            val speedKey = config.PreferenceKeys.playbackSpeed
            composer.Z(-230355939)
            val context = composer.m(localContext) as Context
            // x.j_2.c takes two group keys and returns the slot value. The y_2 wrapper around
            // r_2.B(composer) is created only when that slot is empty, and the two t(false) calls
            // after it match the two keys.
            var scopeSlot = x.j_2.c(composer, 773894976, -492369756)
            if (scopeSlot == empty) {
                val coroutineContext = r_2.B(composer)
                val scopeWrapper = y_2(coroutineContext)
                composer.k0(scopeWrapper)
                scopeSlot = scopeWrapper
            }
            composer.t(false)
            val coroutineScope = (scopeSlot as y_2).a
            composer.t(false)
            composer.Z(-492369756)
            var flowSlot = composer.P()
            // The flow is built once per slot, passed through distinctUntilChanged unless it is
            // already an e0_2.
            if (flowSlot == empty) {
                // The data store is fetched again for a direct read of the stored speed. That
                // value, or defaultSpeed when it is null, is passed to r_2.v together with
                // speedFlow.
                val dataFlow = PreferenceStore.dataStore(context).data
                var keyedFlow: h_2 = prefs.KeyedFlow(dataFlow, speedKey, 0)
                if (keyedFlow !is e0_2) {
                    keyedFlow = keyedFlow.distinctUntilChanged()
                }
                flowSlot = keyedFlow
                composer.k0(flowSlot)
            }
            composer.t(false)
            val speedFlow = flowSlot as h_2
            val storedSpeed = PreferenceStore.readValue(PreferenceStore.dataStore(context), speedKey)
            val speedState = r_2.v(speedFlow, storedSpeed ?: defaultSpeed, null, composer, 2)
            composer.Z(-492369756)
            var preferenceSlot = composer.P()
            if (preferenceSlot == empty) {
                // PreferenceState bundles the speed state, scope, context and key once, when its
                // slot is empty. Later runs keep it, so a different context or key passed later
                // does not reach it.
                preferenceSlot = prefs.PreferenceState(speedState, coroutineScope, context, speedKey)
                composer.k0(preferenceSlot)
            }
            composer.t(false)
            val speedPreference = preferenceSlot as prefs.PreferenceState
            composer.t(false)
            composer.Z(-492369756)
            var speedSlot = composer.P()
            if (speedSlot == empty) {
                // The float holder is seeded from speedPreference.state.value only while its slot
                // is empty. For example, a stored 1.25 becomes the first playbackSpeed, and later
                // preference values do not reset it in this method.
                speedSlot = r_2.L((speedPreference.state.value as Number).toFloat())
                composer.k0(speedSlot)
            }
            composer.t(false)
            val playbackSpeed = speedSlot as a0_2
            val indexKey: Int = (currentIndex.value as Number).toInt()
            // The sync effect is keyed on indexKey, the integer queue index, so r_2.e gets a new
            // key each time the player moves to another index.
            r_2.e(audio.SyncPlayerEffect(viewModel, connection, currentIndex, queueState, currentItemState, currentItemDetails, null), composer, indexKey)
            // applySpeed captures speedPreference, connection and playbackSpeed. It is not called
            // here; it goes into the dialog's confirm action below.
            val applySpeed = m1_2(speedPreference, connection, playbackSpeed, 21)
            // Once bound, the player takes the stored speed the sheet read (a fresh start's speed).
            r_2.e({ _: Any?, _: Any? -> connection.player.setPlaybackSpeed(playbackSpeed.floatValue) }, composer, connection)
            // dialogVisible is a saveable holder with no keys, and its Boolean value decides
            // whether the dialog group emits anything. The Z(2111154773) and t(false) pair wraps
            // the if, so the group exists whether or not the dialog shows.
            val dialogVisible = K7.D_2.q1(arrayOf<Any?>(), null, null, audio.AudioStateInits.dialogVisible, composer, 6) as W_2<Any?>
            composer.Z(2111154773)
            if (dialogVisible.value as Boolean) {
                composer.Z(1157296644)
                // The dismiss action J.l_2 mode 6 is rebuilt when dialogVisible is a different
                // object, or when its slot is still empty.
                val dialogChanged = composer.g(dialogVisible)
                var dismissSlot = composer.P()
                if (dialogChanged || dismissSlot == empty) {
                    dismissSlot = J.l_2(dialogVisible, 6)
                    composer.k0(dismissSlot)
                }
                composer.t(false)
                val onDismiss = dismissSlot as D7.a_2
                val dialogBody = a0.f_2.b<D7.n_2>(composer, 1801698485, DialogContent(dialogVisible, 1))
                composer.Z(1618982084)
                // The non-short-circuit or makes composer.g run for all three inputs on every
                // pass. With ||, a true first result would skip the later calls.
                val confirmChanged = composer.g(dialogVisible) or composer.g(playbackSpeed) or composer.g(applySpeed)
                var confirmSlot = composer.P()
                if (confirmChanged || confirmSlot == empty) {
                    confirmSlot = P_2(dialogVisible, playbackSpeed, applySpeed, 28)
                    composer.k0(confirmSlot)
                }
                composer.t(false)
                // y9.d_2.r receives onDismiss, the dialog body built from DialogContent mode 1,
                // and the confirm action P_2 built from dialogVisible, playbackSpeed and
                // applySpeed.
                y9.d_2.r(onDismiss, null, dialogBody, confirmSlot as D7.k_2, composer, 384, 2)
            }
            composer.t(false)
            // ((flags shr 6) and 0xe) moves the group of state (0x380) into the first position,
            // and ((flags shr 9) and 0x70) moves the group of modifier (0xe000) into the second.
            // This matches the argument order state, resolvedModifier; 0x36180 fixes the remaining
            // groups.
            s3.a_2.b(
                state, resolvedModifier, k0.E_2.c(4294440951L), audio.PlayerCallbacks(connection, 0),
                a0.f_2.b(composer, -763728617, audiosheet.SheetHeader(intEventBus, isExpanded, currentItemState, currentItemDetails, connection, state)),
                a0.f_2.b(
                    composer, -509339210,
                    app.player.AudioBookSheetContent(
                        state, flags, selectedItem, currentItemState, currentItemDetails, connection, dialogVisible,
                        playbackSpeed, timerState, intEventBus, currentIndex, playbackState, sheetHost, activity,
                        queueState, audioState, viewModel
                    )
                ),
                composer, ((flags shr 6) and 0xe) or 0x36180 or ((flags shr 9) and 0x70), 0
            )
            // The normal-path restart has tag 0 and carries resolvedModifier and viewModel rather
            // than the raw modifier and model arguments.
            val scope = composer.x()
            if (scope != null) {
                scope.d = audio.AudioScreenRestart(isExpanded, intEventBus, state, navController, resolvedModifier, viewModel, changed, defaults, 0)
            }
        }

        /**
         * Operate dialog. dirty records in bits 0xe the result for operate: 4 when
         * composer.i(operate) is true, 2 when false. With changed 0 and a false result, dirty is
         * 2, so (2 and 0xb) == 2 and the body is skipped if composer.G() holds. Otherwise the
         * dismiss action is rebuilt only when operate differs, and the content lambda gets
         * showOperate, operate and dirty.
         */
        @JvmStatic
        fun OperateDialog(operate: D7.k_2, parentComposer: S.m, changed: Int) {
            val composer = parentComposer as q_2
            composer.a0(1852839251)
            val dirty = if ((changed and 0xe) == 0) {
                (if (composer.i(operate)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 0xb) == 2 && composer.G()) {
                composer.U()
            } else {
                // showOperate is read from settings.AppConfig on every run of the body. It is not
                // a key for the dismiss action, so a new value reaches the dialog only through the
                // content lambda.
                val showOperate = settings.AppConfig.showOperate
                composer.Z(1157296644)
                val operateChanged = composer.g(operate)
                var dismissSlot = composer.P()
                if (operateChanged || dismissSlot == l_2.a) {
                    dismissSlot = topbar.OperateCallback(operate, 8)
                    composer.k0(dismissSlot)
                }
                composer.t(false)
                com.bumptech.glide.d_2.b(dismissSlot as D7.a_2, null,
                    a0.f_2.b(composer, -211306134, operatebar.OperateDialogContent(showOperate, operate, dirty)), composer, 384, 2)
            }
            val scope = composer.x()
            if (scope != null) {
                // The restart uses A0.D0_2 with tag 11 and the original changed value rather than
                // dirty.
                scope.d = A0.D0_2(changed, 11, operate)
            }
        }

        /**
         * Titled horizontal history list. An empty items list draws nothing, header included, and
         * only registers a restart with tag 0.
         */
        @JvmStatic
        fun HistorySection(
            name: String,
            items: List<*>,
            historyListState: F_2,
            listUI: D7.k_2,
            itemClick: D7.k_2,
            parentComposer: S.m,
            changed: Int
        ) {
            val composer = parentComposer as q_2
            composer.a0(696853775)
            if (items.isEmpty()) {
                val scope = composer.x()
                if (scope != null) {
                    scope.d = bookitems.HistoryListRestart(name, items, historyListState, listUI, itemClick, changed, 0)
                }
                return
            }
            // Integer arithmetic: the width is multiplied by 277 and then divided by 360, with
            // truncation. A 1080 px screen gives 1080*277/360 = 831 px per item.
            val itemWidth = SystemUtils.getScreenWidthPx() * 277 / 360
            val modifierCompanion = j_2.b
            val fillWidth = androidx.compose.foundation.layout.d_2.a
            composer.Z(-483455358)
            // The column uses arrangement C.j_2.c and alignment e0.a_2.m. Its content modifier is
            // fillWidth, not the bare companion.
            val columnPolicy = C.y_2.a(C.j_2.c, e0.a_2.m, composer)
            composer.Z(-1323940314)
            val compoundKey = composer.P
            val localMap = composer.p()
            val nodeFactory = z0.i_2.b
            val content = x0.W_2.i(fillWidth)
            // Node setup, repeated for every layout in this file: if composer.a is not an S.d_2,
            // r_2.I() runs and a NullPointerException is thrown. Then composer.O chooses between
            // composer.o(nodeFactory) and composer.n0(), and the policy, the locals and the
            // compound key are written, in that order.
            if (composer.a !is S.d_2) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            r_2.W(z0.i_2.f, composer, columnPolicy)
            r_2.W(z0.i_2.e, composer, localMap)
            val setKeyHash = z0.i_2.i
            // The key setter runs when composer.O is true or when the stored slot differs from
            // compoundKey, so an unchanged key is not written again.
            if (composer.O || composer.P() != compoundKey) {
                kotlin.jvm.internal.k_2.z(compoundKey, composer, compoundKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, content, y0_2(composer), composer, 2058660585)
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.f(modifierCompanion, 15f))
            // (changed and 0xe) keeps the group of name, and ((changed shr 6) and 0x70) moves the
            // group of listUI (0x1c00) into the second position. This matches the argument order
            // name, listUI.
            b.a_2.b(name, listUI, composer, (changed and 0xe) or ((changed shr 6) and 0x70))
            composer.Z(262525224)
            // The divider is emitted only on e-ink devices. The Z(262525224) and t(false) pair
            // surrounds the check, so the group exists on every device.
            if (DeviceUtils.isEinkDevice()) {
                val dividerColor = k0.E_2.c(4289967026L)
                Q.I_2.c(androidx.compose.foundation.layout.a_2.k(modifierCompanion, 19f, 11f, 16f, 6f), 1f, dividerColor, composer, 438, 0)
            }
            composer.t(false)
            val horizontalPadding = 18f
            val verticalPadding = 11f
            // Padding 18 horizontal and 11 vertical becomes the content padding, and C.g_2(18) is
            // the item spacing. ((changed shr 3) and 0x70) moves the group of historyListState
            // (0x380) to the second argument, where that state is passed. d0_2 builds the items
            // from items, itemWidth and itemClick.
            D.l_2.c(
                fillWidth, historyListState, V_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding), false,
                C.g_2(horizontalPadding), e0.a_2.k, null, false, d0_2(items, itemWidth, itemClick, changed, 2), composer,
                ((changed shr 3) and 0x70) or 0x36006, 200
            )
            // Here the scope comes from N1.a_2.j rather than composer.x(). The restart has tag 1,
            // against tag 0 on the empty path.
            val scope = N1.a_2.j(composer, false, true, false, false)
            if (scope != null) {
                scope.d = bookitems.HistoryListRestart(name, items, historyListState, listUI, itemClick, changed, 1)
            }
        }

        /**
         * Back handling with a remembered press time. The body is skipped only when changed is 0
         * and composer.G() holds. Otherwise a saveable back-time holder with no keys is read, and
         * c8.p_2.a receives false together with an A0.y_2 mode 7 action built from context and
         * that holder.
         */
        @JvmStatic
        fun BackPressHandler(parentComposer: S.m, changed: Int) {
            val composer = parentComposer as q_2
            composer.a0(2144416982)
            if (changed == 0 && composer.G()) {
                composer.U()
            } else {
                val context = composer.m(l0_2.b) as Context
                val backPressState = K7.D_2.q1(arrayOf<Any?>(), null, null, listscreen.SaveableInits.backPressTime, composer, 6) as c0_2
                c8.p_2.a(false, A0.y_2(7, context, backPressState), composer, 0, 1)
            }
            val scope = composer.x()
            if (scope != null) {
                scope.d = BackHandlerRestart(changed, 0)
            }
        }

        /**
         * Builds a new B.m on each call and remembers nothing, so a caller inside composition has
         * to keep the instance itself.
         */
        @JvmStatic
        fun newInteractionSource(): B.m = B.m()

        /**
         * Reading-progress list. defaults bit 2 fetches ProgressListViewModel from
         * LocalViewModelStoreOwner. The screen loads progress through LoadProgressEffect, shows
         * the editable list with open, clear and delete actions, and shows a confirm dialog while
         * showClearDialog is true.
         */
        @JvmStatic
        fun ProgressListScreen(onBack: D7.a_2, model: ProgressListViewModel?, parentComposer: S.m, changed: Int, defaults: Int) {
            val composer = parentComposer as q_2
            composer.a0(1924112090)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composer.i(onBack)) 4 else 2)
            } else {
                changed
            }
            var viewModel = model
            // The model group (0x70) becomes 32 only when model is not defaulted and
            // composer.g(model) is true; otherwise it becomes 16.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && composer.g(model)) 32 else 16)
            }
            // (dirty and 0x5b) == 18 needs bit 0 clear, onBack's group at 2 and model's group at
            // 16, the values set when composer.i and composer.g return false. Example: changed 0
            // with both false gives dirty 18, and 18 and 0x5b is 18.
            if ((dirty and 0x5b) == 18 && composer.G()) {
                composer.U()
            } else {
                composer.W()
                // When bit 0 of changed is set and composer.E() is false, the passed values are
                // kept and a defaulted model only has its group cleared. Otherwise a defaulted
                // model is fetched, which throws IllegalStateException when there is no
                // ViewModelStoreOwner.
                if ((changed and 1) != 0 && !composer.E()) {
                    composer.U()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                } else if ((defaults and 2) != 0) {
                    composer.Z(1890788296)
                    val owner = LocalViewModelStoreOwner.getCurrent(composer, 0)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = Q1.a_2.a(owner, composer)
                    composer.Z(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val created = viewModel(ProgressListViewModel::class.java, owner, null, factory, extras, composer, 36936, 0)
                    composer.t(false)
                    composer.t(false)
                    viewModel = created as ProgressListViewModel
                    dirty = dirty and 0x70.inv()
                }
                composer.u()
                val activity = composer.m(l0_2.b) as e.n_2
                composer.Z(-492369756)
                var dialogSlot = composer.P()
                val empty = l_2.a
                if (dialogSlot == empty) {
                    // showClearDialog starts as false and dialogMode starts at 1. Both live in
                    // slots, so they persist across runs of this method.
                    dialogSlot = r_2.O(false, S_2.e)
                    composer.k0(dialogSlot)
                }
                composer.t(false)
                val showClearDialog = dialogSlot as W_2<Any?>
                composer.Z(-492369756)
                var modeSlot = composer.P()
                if (modeSlot == empty) {
                    modeSlot = r_2.M(1)
                    composer.k0(modeSlot)
                }
                composer.t(false)
                val dialogMode = modeSlot as b0_2
                // bottomInset is added to the list's bottom padding: an inset of 24 gives 10 + 24
                // = 34.
                val bottomInset = com.bumptech.glide.d_2.p(composer.m(AppLocals.windowInsets) as i0_2, composer).a()
                val openProgress = readprogress.ActivityCallback(activity, 2)
                val unit = u_2.a
                // The effect is keyed on Unit, which never changes, so the key passed to r_2.e is
                // the same on every run.
                r_2.e(LoadProgressEffect(viewModel, null), composer, unit)
                val horizontalPadding = 18f
                val contentPadding = V_2(horizontalPadding, 12f, horizontalPadding, 10f + bottomInset)
                val spacing = C.g_2(0f)
                val emptyContent = readprogress.ProgressListContent.emptyContent
                val itemRenderer = readprogress.ProgressItemRenderer.instance
                composer.Z(1157296644)
                val openChanged = composer.g(openProgress)
                var clickSlot = composer.P()
                if (openChanged || clickSlot == empty) {
                    clickSlot = f0_2(20, openProgress)
                    composer.k0(clickSlot)
                }
                composer.t(false)
                val onItemClick = clickSlot as D7.k_2
                // onClear is built fresh on each run and not stored in a slot, unlike the click
                // and delete actions next to it.
                val onClear = P_2(viewModel, showClearDialog, dialogMode, 16)
                composer.Z(511388516)
                // Both states are checked through the non-short-circuit or, and the delete action
                // j0_2 mode 19 is rebuilt when either of them differs.
                val deleteChanged = composer.g(showClearDialog) or composer.g(dialogMode)
                var deleteSlot = composer.P()
                if (deleteChanged || deleteSlot == empty) {
                    deleteSlot = j0_2(19, showClearDialog, dialogMode)
                    composer.k0(deleteSlot)
                }
                composer.t(false)
                // ((dirty shl 12) and 0xe000) moves onBack's group (0xe) up to the fifth group,
                // the position where onBack is passed. ((dirty shl 6) and 0x1c00) moves the model
                // group (0x70) to the fourth group of the second packed int, where viewModel sits.
                listscreen.EditableList.content(
                    null, "\u4e66\u63a5\u4e0a\u56de", "\u6e05\u7a7a\u5217\u8868", "\u5220\u9664", onBack, emptyContent, null,
                    null, itemRenderer, contentPadding, null, null, spacing, viewModel, onItemClick, onClear, deleteSlot as D7.k_2,
                    false, composer, ((dirty shl 12) and 0xe000) or 0x6030db0, 0x1180 or ((dirty shl 6) and 0x1c00), 134337
                )
                // The mode comes from dialogMode.j(), which starts at 1. Dismiss goes through
                // J.l_2 mode 1, rebuilt when showClearDialog differs; confirm goes through P_2
                // mode 17 with viewModel, activity and showClearDialog.
                if (showClearDialog.value as Boolean) {
                    val mode = dialogMode.j()
                    composer.Z(1157296644)
                    val dismissChanged = composer.g(showClearDialog)
                    var dismissSlot = composer.P()
                    if (dismissChanged || dismissSlot == empty) {
                        dismissSlot = J.l_2(showClearDialog, 1)
                        composer.k0(dismissSlot)
                    }
                    composer.t(false)
                    y9.l_2.d(
                        mode, "\u786e\u8ba4\u6e05\u9664",
                        "\u5c0f\u5fc3\uff01\u5386\u53f2\u8bb0\u5f55\u6e05\u9664\u540e\u65e0\u6cd5\u6062\u590d\uff01\n",
                        false, null, null, dismissSlot as D7.a_2, P_2(viewModel, activity, showClearDialog, 17), composer, 432, 56
                    )
                }
            }
            val scope = composer.x()
            if (scope != null) {
                // The restart uses D.m tag 3 and carries the resolved viewModel.
                scope.d = D.m(onBack, viewModel, changed, defaults, 3)
            }
        }

        /**
         * Purchased-books list. openWeb can be defaulted (bit 2, which sets its group to 0x30),
         * and a defaulted model (bit 4) comes from LocalViewModelStoreOwner. It runs
         * LoadPurchasedEffect keyed on Unit, then draws the editable list with purchased-item
         * slots and an OpenBookAction built from activity and openWeb.
         */
        @JvmStatic
        fun PurchasedBooksScreen(
            onBack: D7.k_2,
            openWeb: D7.k_2,
            model: PurchasedBooksViewModel?,
            parentComposer: S.m,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer as q_2
            composer.a0(-1326475949)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.i(onBack)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(openWeb)) 32 else 16)
            }
            var viewModel = model
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composer.g(model)) 256 else 128)
            }
            // 146 is 2 + 16 + 128, the false-result values of the three groups, with bit 0 clear.
            // The 0x2db mask compares only those bits.
            if ((dirty and 0x2db) == 146 && composer.G()) {
                composer.U()
            } else {
                composer.W()
                if ((changed and 1) != 0 && !composer.E()) {
                    composer.U()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                } else if ((defaults and 4) != 0) {
                    composer.Z(1890788296)
                    val owner = LocalViewModelStoreOwner.getCurrent(composer, 0)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = Q1.a_2.a(owner, composer)
                    composer.Z(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val created = viewModel(PurchasedBooksViewModel::class.java, owner, null, factory, extras, composer, 36936, 0)
                    composer.t(false)
                    composer.t(false)
                    viewModel = created as PurchasedBooksViewModel
                    dirty = dirty and 0x380.inv()
                }
                composer.u()
                val activity = composer.m(l0_2.b) as e.n_2
                composer.Z(-492369756)
                var menuSlot = composer.P()
                val empty = l_2.a
                if (menuSlot == empty) {
                    menuSlot = r_2.O(false, S_2.e)
                    composer.k0(menuSlot)
                }
                composer.t(false)
                val menuState = menuSlot as W_2<Any?>
                val unit = u_2.a
                r_2.e(LoadPurchasedEffect(viewModel, null), composer, unit)
                val contentPadding = androidx.compose.foundation.layout.a_2.a(0.0f, 10f, 0.0f, 20f, 5)
                val spacing = C.g_2(0f)
                composer.Z(511388516)
                // onBack and menuState are both checked through the non-short-circuit or, and
                // BackAction mode 3 is rebuilt when either differs. The list's back therefore
                // always uses this wrapper rather than onBack itself.
                val backChanged = composer.g(onBack) or composer.g(menuState)
                var backSlot = composer.P()
                if (backChanged || backSlot == empty) {
                    backSlot = BackAction(3, onBack, menuState)
                    composer.k0(backSlot)
                }
                composer.t(false)
                // The clear and delete labels are empty strings here, with fixed actions from
                // purchased.PurchasedActions. ((dirty shl 3) and 0x1c00) moves the model group
                // (0x380) to the fourth group of the second packed int, where viewModel is passed.
                listscreen.EditableList.content(
                    null, "\u6211\u7684\u5df2\u8d2d", "", "", backSlot as D7.a_2, purchased.PurchasedSlots.emptyContent,
                    purchased.PurchasedSlots.extraContent, null, purchased.PurchasedItem.renderer, contentPadding, null, null,
                    spacing, viewModel, OpenBookAction(activity, openWeb), purchased.PurchasedActions.clearAction,
                    purchased.PurchasedActions.deleteAction, false, composer, 907742640, 0xdb1180 or ((dirty shl 3) and 0x1c00), 3201
                )
            }
            val scope = composer.x()
            if (scope != null) {
                scope.d = E.F_2(onBack, openWeb, viewModel, changed, defaults, 10)
            }
        }

        /**
         * Refresh button. It draws a full-size box with a background and centered content, holding
         * z0_2.a with a radius-15 shape, a 1f BorderModifierNodeElement and a clickable modifier.
         * The click action is C.n_2 mode 22 wrapping refresh, rebuilt only when refresh differs.
         */
        @JvmStatic
        fun RefreshButton(refresh: D7.a_2, parentComposer: S.m, changed: Int) {
            val composer = parentComposer as q_2
            composer.a0(-342223070)
            val dirty = if ((changed and 0xe) == 0) (if (composer.i(refresh)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && composer.G()) {
                composer.U()
            } else {
                val boxModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c, k0.E_2.c(4294967295L), k0.E_2.a)
                val center = e0.a_2.e
                composer.Z(733328855)
                val boxPolicy = C.r_2.c(center, false, composer)
                composer.Z(-1323940314)
                val compoundKey = composer.P
                val localMap = composer.p()
                val nodeFactory = z0.i_2.b
                val content = x0.W_2.i(boxModifier)
                if (composer.a !is S.d_2) {
                    r_2.I()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.n0()
                }
                r_2.W(z0.i_2.f, composer, boxPolicy)
                r_2.W(z0.i_2.e, composer, localMap)
                val setKeyHash = z0.i_2.i
                if (composer.O || composer.P() != compoundKey) {
                    kotlin.jvm.internal.k_2.z(compoundKey, composer, compoundKey, setKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, content, y0_2(composer), composer, 2058660585)
                val radius = 15f
                val shape = I.f_2.a(radius)
                val surfaceColor = k0.E_2.c(4294967295L)
                val borderColor = k0.E_2.c(4283256396L)
                val borderShape = I.f_2.a(radius)
                val borderBrush = k0.L_2(borderColor)
                val border = BorderModifierNodeElement(1f, borderBrush, borderShape)
                composer.Z(-492369756)
                val sourceSlot = composer.P()
                val empty = l_2.a
                // When the slot is empty, kotlin.jvm.internal.k_2.p(composer) supplies the
                // interaction source. Otherwise the stored value is cast to B.m.
                val source = if (sourceSlot == empty) kotlin.jvm.internal.k_2.p(composer) else sourceSlot
                composer.t(false)
                val interactionSource = source as B.m
                composer.Z(1157296644)
                val refreshChanged = composer.g(refresh)
                var clickSlot = composer.P()
                if (refreshChanged || clickSlot == empty) {
                    clickSlot = C.n_2(22, refresh)
                    composer.k0(clickSlot)
                }
                composer.t(false)
                z0_2.a(
                    androidx.compose.foundation.a_2.e(border, interactionSource, null, false, null, clickSlot as D7.a_2, 28), shape,
                    surfaceColor, 0L, 0.0f, 0.0f, null, topbar.RefreshContent.icon, composer, 12583296, 120
                )
                kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
            }
            val scope = composer.x()
            if (scope != null) {
                // The restart is topbar.ActionLambdas mode 1. WebTopBar uses mode 0 of the same
                // type as its default navigation content.
                scope.d = topbar.ActionLambdas(changed, 1, refresh)
            }
        }

        /**
         * Top bar with a back button. The defaults bits are: 1 sets the title to null, 2 fixes
         * onBack's group, 4 builds a default style, and 8 uses backBarActions. TopBar is called
         * with defaults 228 (4+32+64+128), so TopBar itself fills titleContent, modifier,
         * windowInsets and colors.
         */
        @JvmStatic
        fun BackTopBar(
            title: String?,
            onBack: D7.a_2,
            style: H0.D_2?,
            actions: D7.o_2?,
            parentComposer: S.m,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer as q_2
            composer.a0(820894845)
            val titleDefault = defaults and 1
            var resolvedTitle = title
            var dirty = if (titleDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.g(title)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(onBack)) 32 else 16)
            }
            var resolvedStyle = style
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composer.g(style)) 256 else 128)
            }
            val actionsDefault = defaults and 8
            var resolvedActions = actions
            if (actionsDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(actions)) 2048 else 1024)
            }
            // 1170 is 2+16+128+1024, the false-result value of each of the four groups, with bit 0
            // clear.
            if ((dirty and 0x16db) == 1170 && composer.G()) {
                composer.U()
            } else {
                composer.W()
                // On this path resolvedTitle and resolvedActions keep the arguments as given. The
                // defaults are applied only in the else branch.
                if ((changed and 1) != 0 && !composer.E()) {
                    composer.U()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                } else {
                    if (titleDefault != 0) {
                        resolvedTitle = null
                    }
                    if ((defaults and 4) != 0) {
                        val weight = z_2.g
                        val family = theme.AppFonts.bodyFont
                        val fontSize = b.a_2.B(16)
                        val lineHeight = b.a_2.B(16)
                        // Default style: H0.D_2 with size and line height both b.a_2.B(16), weight
                        // z_2.g and theme.AppFonts.bodyFont. The same construction appears in
                        // TitleTopBar, TopBar and WebTopBar, so changing the default style means
                        // changing all four.
                        resolvedStyle = H0.D_2(0L, fontSize, weight, family, 0L, null, 0, lineHeight, 16646105)
                        dirty = dirty and 0x380.inv()
                    }
                    if (actionsDefault != 0) {
                        resolvedActions = topbar.TopBarDefaults.backBarActions
                    }
                }
                composer.u()
                // title's group stays at 0xe and 0xc00 fixes the navigation group. ((dirty shr 3)
                // and 0x70) moves style from 0x380 to TopBar's second group, and ((dirty shl 3)
                // and 0xe000) moves actions from 0x1c00 to its fifth group.
                TopBar(
                    resolvedTitle, resolvedStyle, null, a0.f_2.b(composer, -1193379921, topbar.BackButtonContent(dirty, 0, onBack)),
                    resolvedActions, null, null, null, composer,
                    (dirty and 0xe) or 0xc00 or ((dirty shr 3) and 0x70) or ((dirty shl 3) and 0xe000), 228
                )
            }
            val scope = composer.x()
            if (scope != null) {
                // The restart records the resolved title, style and actions together with the
                // original changed and defaults values.
                scope.d = K_2(resolvedTitle, onBack, resolvedStyle, resolvedActions, changed, defaults, 1)
            }
        }

        /**
         * Works like BackTopBar but requires a title and leaves actions to TopBar. defaults 244
         * (4+16+32+64+128) makes TopBar fill titleContent, actions, modifier, windowInsets and
         * colors.
         */
        @JvmStatic
        fun TitleTopBar(title: String, style: H0.D_2?, onBack: D7.a_2, parentComposer: S.m, changed: Int, defaults: Int) {
            val composer = parentComposer as q_2
            composer.a0(-301376720)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.g(title)) 4 else 2) or changed
            } else {
                changed
            }
            var resolvedStyle = style
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && composer.g(style)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(onBack)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composer.G()) {
                composer.U()
            } else {
                composer.W()
                if ((changed and 1) != 0 && !composer.E()) {
                    composer.U()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                } else if ((defaults and 2) != 0) {
                    val weight = z_2.g
                    val family = theme.AppFonts.bodyFont
                    val fontSize = b.a_2.B(16)
                    val lineHeight = b.a_2.B(16)
                    resolvedStyle = H0.D_2(0L, fontSize, weight, family, 0L, null, 0, lineHeight, 16646105)
                    dirty = dirty and 0x70.inv()
                }
                composer.u()
                // Only title's group and style's group (0x70, already in place) are forwarded,
                // plus a fixed 0xc00 for navigation. onBack reaches the bar through
                // BackButtonContent mode 1, not through the packed int.
                TopBar(
                    title, resolvedStyle, null, a0.f_2.b(composer, -1443435294, topbar.BackButtonContent(dirty, 1, onBack)),
                    null, null, null, null, composer, (dirty and 0xe) or 0xc00 or (dirty and 0x70), 244
                )
            }
            val scope = composer.x()
            if (scope != null) {
                // The restart is E.F_2 tag 2; PurchasedBooksScreen uses tag 10 of the same type.
                scope.d = E.F_2(title, resolvedStyle, onBack, changed, defaults, 2)
            }
        }

        /**
         * Shared bar of height config.Dimens.topBarHeight across the full width. Eight arguments
         * map to defaults bits 1 to 0x80 and to dirty groups. When the body runs, it resolves
         * title, style, title content, navigation, actions, modifier, insets and colors, then
         * passes them with dirty to titlebar.TitleBarContent inside s3.a_2.n.
         */
        @JvmStatic
        fun TopBar(
            title: String?,
            style: H0.D_2?,
            titleContent: D7.n_2?,
            navigationIcon: D7.n_2?,
            actions: D7.o_2?,
            modifier: e0.m?,
            windowInsets: i0_2?,
            colors: W0_2?,
            parentComposer: S.m,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer as q_2
            composer.a0(-399972157)
            val titleDefault = defaults and 1
            var dirty = if (titleDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.g(title)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && composer.g(style)) 32 else 16)
            }
            val titleContentDefault = defaults and 4
            var resolvedTitleContent = titleContent
            if (titleContentDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(titleContent)) 256 else 128)
            }
            val navigationDefault = defaults and 8
            var resolvedNavigation = navigationIcon
            if (navigationDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(navigationIcon)) 2048 else 1024)
            }
            val actionsDefault = defaults and 0x10
            var resolvedActions = actions
            if (actionsDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.i(actions)) 16384 else 8192)
            }
            val modifierDefault = defaults and 0x20
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 131072 else 65536)
            }
            var resolvedInsets = windowInsets
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if ((defaults and 0x40) == 0 && composer.g(windowInsets)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if ((defaults and 0x80) == 0 && composer.g(colors)) 8388608 else 4194304)
            }
            val resolvedTitle: String?
            val resolvedStyle: H0.D_2?
            val resolvedColors: W0_2?
            if ((dirty and 0x16db6db) == 4793490 && composer.G()) {
                composer.U()
                resolvedTitle = title
                resolvedStyle = style
                resolvedColors = colors
            } else {
                composer.W()
                val modifierCompanion = j_2.b
                // When bit 0 of changed is set and composer.E() is false, the arguments are kept
                // and the defaulted groups 0x70, 0x380000 and 0x1c00000 are cleared. titleContent,
                // navigation, actions and modifier keep whatever was passed, null included.
                if ((changed and 1) != 0 && !composer.E()) {
                    composer.U()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                    resolvedTitle = title
                    resolvedStyle = style
                    resolvedColors = colors
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0x1c00000.inv()
                    }
                } else {
                    resolvedTitle = if (titleDefault != 0) null else title
                    if ((defaults and 2) != 0) {
                        val weight = z_2.g
                        val family = theme.AppFonts.bodyFont
                        val fontSize = b.a_2.B(16)
                        val lineHeight = b.a_2.B(16)
                        resolvedStyle = H0.D_2(0L, fontSize, weight, family, 0L, null, 0, lineHeight, 16646105)
                        dirty = dirty and 0x70.inv()
                    } else {
                        resolvedStyle = style
                    }
                    if (titleContentDefault != 0) {
                        // Title content is built after resolvedTitle and resolvedStyle. A
                        // defaulted title content therefore shows the resolved, possibly default,
                        // style; moving this step earlier would feed it the raw arguments.
                        resolvedTitleContent = a0.f_2.b(composer, 623394359, topbar.TitleContent(resolvedTitle, resolvedStyle, dirty, 0))
                    }
                    if (navigationDefault != 0) {
                        resolvedNavigation = topbar.TopBarDefaults.titleBarNavigation
                    }
                    if (actionsDefault != 0) {
                        resolvedActions = topbar.TopBarDefaults.titleBarActions
                    }
                    if (modifierDefault != 0) {
                        resolvedModifier = modifierCompanion
                    }
                    if ((defaults and 0x40) != 0) {
                        composer.Z(2143182847)
                        // Default insets are Q.I_2.k(composer) limited by O_2 to the sides
                        // s3.a_2.e or 0x10. The Z(2143182847) and t(false) pair surrounds only
                        // this lookup.
                        val systemInsets = Q.I_2.k(composer)
                        val sides = s3.a_2.e or 0x10
                        val insets = O_2(systemInsets, sides)
                        composer.t(false)
                        dirty = dirty and 0x380000.inv()
                        resolvedInsets = insets
                    }
                    if ((defaults and 0x80) != 0) {
                        // Default colors come from Q.I_2.h with k0.E_2.b(0). Passed colors are
                        // used as they are.
                        resolvedColors = Q.I_2.h(k0.E_2.b(0), composer)
                        dirty = dirty and 0x1c00000.inv()
                    } else {
                        resolvedColors = colors
                    }
                }
                composer.u()
                // The outer call gets only the full-width, fixed-height modifier.
                // resolvedModifier, insets and colors reach the content lambda instead.
                s3.a_2.n(
                    androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.a, config.Dimens.topBarHeight), null,
                    0L, 0L, null, 0.0f,
                    a0.f_2.b(
                        composer, 552223495,
                        titlebar.TitleBarContent(resolvedTitleContent, resolvedModifier, resolvedNavigation, resolvedActions, resolvedInsets, resolvedColors, dirty)
                    ),
                    composer, 1572864, 62
                )
            }
            val scope = composer.x()
            if (scope != null) {
                // The restart carries the resolved values rather than the raw arguments, with
                // changed and defaults left unchanged.
                scope.d = topbar.TitleBarRestart(
                    resolvedTitle, resolvedStyle, resolvedTitleContent, resolvedNavigation, resolvedActions, resolvedModifier,
                    resolvedInsets, resolvedColors, changed, defaults, 0
                )
            }
        }

        /**
         * Lighter bar with no style argument and no composer.W() or u() calls. The defaults bits
         * are: 1 sets the title to null, 2 uses listscreen.TitleText, 4 uses simpleBarBack, 8 uses
         * BackButtonContent mode 2, and 0x10 uses simpleBarActions.
         */
        @JvmStatic
        fun SimpleTopBar(
            title: String?,
            titleContent: D7.n_2?,
            onBack: D7.a_2?,
            navigationIcon: D7.n_2?,
            actions: D7.o_2?,
            parentComposer: S.m,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer as q_2
            composer.a0(-858331505)
            val titleDefault = defaults and 1
            var resolvedTitle = title
            var dirty = if (titleDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.g(title)) 4 else 2) or changed
            } else {
                changed
            }
            val titleContentDefault = defaults and 2
            var resolvedTitleContent = titleContent
            if (titleContentDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.i(titleContent)) 32 else 16)
            }
            val backDefault = defaults and 4
            var resolvedBack = onBack
            if (backDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.i(onBack)) 256 else 128)
            }
            val navigationDefault = defaults and 8
            var resolvedNavigation = navigationIcon
            if (navigationDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(navigationIcon)) 2048 else 1024)
            }
            val actionsDefault = defaults and 0x10
            var resolvedActions = actions
            if (actionsDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.i(actions)) 16384 else 8192)
            }
            // 9362 is 2+16+128+1024+8192, the false-result value of each of the five groups.
            if ((0xb6db and dirty) == 9362 && composer.G()) {
                composer.U()
            } else {
                if (titleDefault != 0) {
                    resolvedTitle = null
                }
                if (titleContentDefault != 0) {
                    resolvedTitleContent = a0.f_2.b(composer, 24106395, listscreen.TitleText(resolvedTitle, dirty, 1))
                }
                // onBack is resolved before navigationIcon because the default navigation content
                // captures resolvedBack. With both defaulted, the back button calls simpleBarBack.
                if (backDefault != 0) {
                    resolvedBack = topbar.TopBarCallbacks.simpleBarBack
                }
                if (navigationDefault != 0) {
                    resolvedNavigation = a0.f_2.b(composer, -1865057782, topbar.BackButtonContent(dirty, 2, resolvedBack))
                }
                if (actionsDefault != 0) {
                    resolvedActions = topbar.TopBarDefaults.simpleBarActions
                }
                // E0_2 receives the title content, navigation, actions and dirty. No modifier,
                // insets or colors are resolved in this bar.
                s3.a_2.n(
                    androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.a, config.Dimens.topBarHeight), null,
                    0L, 0L, null, 0.0f,
                    a0.f_2.b(composer, 1642676939, E0_2(resolvedTitleContent, resolvedNavigation, resolvedActions, dirty)),
                    composer, 1572864, 62
                )
            }
            val scope = composer.x()
            if (scope != null) {
                scope.d = topbar.SimpleBarRestart(resolvedTitle, resolvedTitleContent, resolvedBack, resolvedNavigation, resolvedActions, changed, defaults)
            }
        }

        /**
         * Bar for web pages. Seven arguments can default, by bits 1 to 0x40: modifier to j_2.b,
         * title to null, style to the 16-unit body style, onBack to webBarBack, color to
         * k0.E_2.b(0), navigation to ActionLambdas mode 0 built from resolvedBack, and actions to
         * webBarActions. color is a Long and is compared with composer.f.
         */
        @JvmStatic
        fun WebTopBar(
            modifier: e0.m?,
            title: String?,
            style: H0.D_2?,
            onBack: D7.a_2?,
            color: Long,
            navigationIcon: D7.n_2?,
            actions: D7.o_2?,
            parentComposer: S.m,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer as q_2
            composer.a0(1752351126)
            val modifierDefault = defaults and 1
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.g(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            val titleDefault = defaults and 2
            var resolvedTitle = title
            if (titleDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(title)) 32 else 16)
            }
            var resolvedStyle = style
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composer.g(style)) 256 else 128)
            }
            val backDefault = defaults and 8
            var resolvedBack = onBack
            if (backDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.i(onBack)) 2048 else 1024)
            }
            val colorDefault = defaults and 0x10
            var resolvedColor = color
            if (colorDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.f(color)) 16384 else 8192)
            }
            val navigationDefault = defaults and 0x20
            var resolvedNavigation = navigationIcon
            if (navigationDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.i(navigationIcon)) 131072 else 65536)
            }
            val actionsDefault = defaults and 0x40
            if (actionsDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.i(actions)) 1048576 else 524288)
            }
            val resolvedModifier: e0.m?
            val resolvedActions: D7.o_2?
            if ((dirty and 0x2db6db) == 599186 && composer.G()) {
                composer.U()
                resolvedModifier = modifier
                resolvedActions = actions
            } else {
                composer.W()
                if ((changed and 1) != 0 && !composer.E()) {
                    composer.U()
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    resolvedModifier = modifier
                    resolvedActions = actions
                } else {
                    resolvedModifier = if (modifierDefault != 0) j_2.b else modifier
                    if (titleDefault != 0) {
                        resolvedTitle = null
                    }
                    if ((defaults and 4) != 0) {
                        val weight = z_2.g
                        val family = theme.AppFonts.bodyFont
                        val fontSize = b.a_2.B(16)
                        val lineHeight = b.a_2.B(16)
                        resolvedStyle = H0.D_2(0L, fontSize, weight, family, 0L, null, 0, lineHeight, 16646105)
                        dirty = dirty and 0x380.inv()
                    }
                    if (backDefault != 0) {
                        resolvedBack = topbar.TopBarCallbacks.webBarBack
                    }
                    if (colorDefault != 0) {
                        resolvedColor = k0.E_2.b(0)
                    }
                    // Navigation is built after resolvedBack, so a defaulted back action reaches
                    // the default navigation content.
                    if (navigationDefault != 0) {
                        resolvedNavigation = a0.f_2.b(composer, -1912290501, topbar.ActionLambdas(dirty, 0, resolvedBack))
                    }
                    resolvedActions = if (actionsDefault != 0) topbar.TopBarDefaults.webBarActions else actions
                }
                composer.u()
                // The caller's modifier is chained with the full-width modifier through f and then
                // given topBarHeight. WebBarContent gets navigation, color, dirty, title, style
                // and actions.
                s3.a_2.n(
                    androidx.compose.foundation.layout.d_2.f(resolvedModifier!!.f(androidx.compose.foundation.layout.d_2.a), config.Dimens.topBarHeight),
                    null, 0L, 0L, null, 0.0f,
                    a0.f_2.b(composer, -114186278, topbar.WebBarContent(resolvedNavigation, resolvedColor, dirty, resolvedTitle, resolvedStyle, resolvedActions)),
                    composer, 1572864, 62
                )
            }
            val scope = composer.x()
            if (scope != null) {
                scope.d = topbar.WebBarRestart(resolvedModifier, resolvedTitle, resolvedStyle, resolvedBack, resolvedColor, resolvedNavigation, resolvedActions, changed, defaults)
            }
        }

        /**
         * Web page screen. It draws a full-size column holding WebTopBar, the web view from
         * W0.k_2.b, and a loading indicator while loading is true. The load effect is keyed on
         * url. System back and the bar's back both end in handleBack, built from controller,
         * onBack and canGoBack.
         */
        @JvmStatic
        fun WebScreen(url: String, onBack: D7.a_2, parentComposer: S.m, changed: Int) {
            val composer = parentComposer as q_2
            composer.a0(-1569190839)
            val dirty = if ((changed and 0xe) == 0) (if (composer.g(url)) 4 else 2) or changed else changed
            // checked adds onBack's group to dirty. Skipping needs (checked and 0x5b) == 18, that
            // is the values 2 and 16 with bit 0 clear.
            val checked = if ((changed and 0x70) == 0) dirty or (if (composer.i(onBack)) 32 else 16) else dirty
            if ((checked and 0x5b) == 18 && composer.G()) {
                composer.U()
            } else {
                val fillSize = androidx.compose.foundation.layout.d_2.c
                val columnModifier = androidx.compose.foundation.a_2.b(fillSize, k0.E_2.c(4294967295L), k0.E_2.a)
                composer.Z(-483455358)
                val columnPolicy = C.y_2.a(C.j_2.c, e0.a_2.m, composer)
                composer.Z(-1323940314)
                val compoundKey = composer.P
                val localMap = composer.p()
                val nodeFactory = z0.i_2.b
                val content = x0.W_2.i(columnModifier)
                if (composer.a !is S.d_2) {
                    r_2.I()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.o(nodeFactory)
                } else {
                    composer.n0()
                }
                r_2.W(z0.i_2.f, composer, columnPolicy)
                r_2.W(z0.i_2.e, composer, localMap)
                val setKeyHash = z0.i_2.i
                if (composer.O || composer.P() != compoundKey) {
                    kotlin.jvm.internal.k_2.z(compoundKey, composer, compoundKey, setKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, content, y0_2(composer), composer, 2058660585)
                val context = composer.m(l0_2.b) as Context
                // webViewHolder and loading are saveable holders with no keys, while canGoBack,
                // pageTitle and the controller live in plain slots.
                val webViewHolder = K7.D_2.q1(arrayOf<Any?>(), null, null, webview.WebStateInits.webViewHolder, composer, 6) as W_2<Any?>
                val loading = K7.D_2.q1(arrayOf<Any?>(), null, null, webview.WebStateInits.loading, composer, 6) as W_2<Any?>
                composer.Z(-492369756)
                var backSlot = composer.P()
                val empty = l_2.a
                val structural = S_2.e
                if (backSlot == empty) {
                    // canGoBack starts as false and pageTitle as an empty string, so the bar shows
                    // no title until pageTitle is written.
                    backSlot = r_2.O(false, structural)
                    composer.k0(backSlot)
                }
                composer.t(false)
                val canGoBack = backSlot as W_2<Any?>
                composer.Z(-492369756)
                var titleSlot = composer.P()
                if (titleSlot == empty) {
                    titleSlot = r_2.O("", structural)
                    composer.k0(titleSlot)
                }
                composer.t(false)
                val pageTitle = titleSlot as W_2<Any?>
                composer.Z(-492369756)
                var controllerSlot = composer.P()
                if (controllerSlot == empty) {
                    // The controller is created from context only when its slot is empty. Later
                    // runs keep the same controller even if context differs.
                    controllerSlot = webkit.WebViewController(context)
                    composer.k0(controllerSlot)
                }
                composer.t(false)
                val controller = controllerSlot as webkit.WebViewController
                composer.Z(511388516)
                val loadChanged = composer.g(controller) or composer.g(url)
                var loadSlot = composer.P()
                if (loadChanged || loadSlot == empty) {
                    loadSlot = webview.LoadUrlEffect(controller, url, null)
                    composer.k0(loadSlot)
                }
                composer.t(false)
                // The load effect is rebuilt when controller or url differs and is keyed on url,
                // so a new url runs it again with the same controller.
                r_2.e(loadSlot as D7.n_2, composer, url)
                composer.Z(1618982084)
                val backChanged = composer.g(canGoBack) or composer.g(controller) or composer.g(onBack)
                var backActionSlot = composer.P()
                if (backChanged || backActionSlot == empty) {
                    backActionSlot = m1_2(controller, onBack, canGoBack, 25)
                    composer.k0(backActionSlot)
                }
                composer.t(false)
                val handleBack = backActionSlot as D7.a_2
                composer.Z(1157296644)
                val handleChanged = composer.g(handleBack)
                var backHandlerSlot = composer.P()
                if (handleChanged || backHandlerSlot == empty) {
                    // BackCallback mode 24 wraps handleBack and is passed to c8.p_2.a with false,
                    // the same entry that BackPressHandler uses.
                    backHandlerSlot = BackCallback(24, handleBack)
                    composer.k0(backHandlerSlot)
                }
                composer.t(false)
                c8.p_2.a(false, backHandlerSlot as D7.a_2, composer, 0, 1)
                // defaults 117 (1+4+16+32+64) lets WebTopBar default modifier, style, color,
                // navigation and actions. The title comes from pageTitle and onBack is handleBack,
                // so the bar's back button and the system back both end in handleBack.
                WebTopBar(null, pageTitle.value as String, null, handleBack, 0L, null, null, composer, 0, 117)
                composer.Z(511388516)
                val factoryChanged = composer.g(controller) or composer.g(webViewHolder)
                var factorySlot = composer.P()
                if (factoryChanged || factorySlot == empty) {
                    factorySlot = webview.WebViewCallbacks(controller, webViewHolder, 0)
                    composer.k0(factorySlot)
                }
                composer.t(false)
                val factory = factorySlot as D7.k_2
                // All four holders act as keys. The loop ORs composer.g over each without
                // short-circuit, and WebViewFactory is rebuilt when any of them differs.
                val keys = arrayOfNulls<Any>(4)
                keys[0] = loading
                keys[1] = canGoBack
                keys[2] = controller
                keys[3] = pageTitle
                composer.Z(-568225417)
                var keysChanged = false
                for (index in 0 until 4) {
                    keysChanged = keysChanged or composer.g(keys[index])
                }
                var updateSlot = composer.P()
                if (keysChanged || updateSlot == empty) {
                    updateSlot = webclient.WebViewFactory(loading, controller, canGoBack, pageTitle)
                    composer.k0(updateSlot)
                }
                composer.t(false)
                // W0.k_2.b receives the factory lambda (WebViewCallbacks mode 0), fillSize and the
                // update lambda built from loading, controller, canGoBack and pageTitle.
                W0.k_2.b(factory, fillSize, updateSlot as D7.k_2, composer, 48, 0)
                composer.Z(1923025684)
                // The indicator is emitted after the view in the same column, and only while
                // loading.value is true.
                if (loading.value as Boolean) {
                    LoadingIndicator.show(composer, 0)
                }
                composer.t(false)
                val unit = u_2.a
                composer.Z(511388516)
                val disposeChanged = composer.g(webViewHolder) or composer.g(controller)
                var disposeSlot = composer.P()
                if (disposeChanged || disposeSlot == empty) {
                    disposeSlot = webview.WebViewCallbacks(controller, webViewHolder, 1)
                    composer.k0(disposeSlot)
                }
                composer.t(false)
                // The dispose lambda, WebViewCallbacks mode 1, is keyed on Unit through r_2.c and
                // gets the same controller and holder as the factory.
                r_2.c(unit, disposeSlot as D7.k_2, composer)
                composer.t(false)
                composer.t(true)
                composer.t(false)
                composer.t(false)
            }
            val scope = composer.x()
            if (scope != null) {
                scope.d = screens.ScreenRestart(url, onBack, changed, 1)
            }
        }

        /**
         * An unchecked cast: a non-Boolean value throws ClassCastException, and null throws
         * NullPointerException.
         */
        @JvmStatic
        fun booleanValue(state: U0_2<Any?>): Boolean = state.value as Boolean

        /**
         * Clickable progress card. It is a box holding a column with a title row (book name and
         * authors) and a read-percentage row, plus a badge aligned with e0.a_2.c when the book is
         * free. Width comes from c9.d_2.v(width, composer), and clicks call onClick through A0.y_2
         * mode 29 with progress.
         */
        @JvmStatic
        fun ProgressCard(progress: BookProgress, width: Float, onClick: D7.k_2, parentComposer: S.m, changed: Int) {
            val composer = parentComposer as q_2
            composer.a0(-1639950828)
            // The background is one of two packed color values chosen by the Boox check; both go
            // through k0.E_2.c.
            val background = if (DeviceUtils.isBooxDevice()) 16777215L else 2884562671L
            composer.Z(733328855)
            val modifierCompanion = j_2.b
            val boxPolicy = C.r_2.c(e0.a_2.a, false, composer)
            composer.Z(-1323940314)
            val boxKey = composer.P
            val boxLocals = composer.p()
            val nodeFactory = z0.i_2.b
            val boxContent = x0.W_2.i(modifierCompanion)
            // hasApplier is checked once, and each nested layout below reuses the result instead
            // of reading composer.a again.
            val hasApplier = composer.a is S.d_2
            if (!hasApplier) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            val setPolicy = z0.i_2.f
            r_2.W(setPolicy, composer, boxPolicy)
            val setLocals = z0.i_2.e
            r_2.W(setLocals, composer, boxLocals)
            val setKeyHash = z0.i_2.i
            if (composer.O || composer.P() != boxKey) {
                kotlin.jvm.internal.k_2.z(boxKey, composer, boxKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, boxContent, y0_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val cardModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.d_2.k(modifierCompanion, c9.d_2.v(width, composer)),
                k0.E_2.c(background), I.f_2.a(4f)
            )
            // Clickable is applied around the sized, colored and shaped card modifier, so the
            // whole card area takes the click.
            val clickableModifier = androidx.compose.foundation.a_2.f(7, A0.y_2(29, onClick, progress), cardModifier, false)
            composer.Z(-483455358)
            val topArrangement = C.j_2.c
            val startAlignment = e0.a_2.m
            val columnPolicy = C.y_2.a(topArrangement, startAlignment, composer)
            composer.Z(-1323940314)
            val columnKey = composer.P
            val columnLocals = composer.p()
            val columnContent = x0.W_2.i(clickableModifier)
            if (!hasApplier) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            r_2.W(setPolicy, composer, columnPolicy)
            r_2.W(setLocals, composer, columnLocals)
            if (composer.O || composer.P() != columnKey) {
                kotlin.jvm.internal.k_2.z(columnKey, composer, columnKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, columnContent, y0_2(composer), composer, 2058660585)
            val gap = 9f
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.f(modifierCompanion, gap))
            val fillWidth = androidx.compose.foundation.layout.d_2.a
            val sidePadding = 13f
            // The title row spans the full width with 13 start padding and 10 end padding.
            // sidePadding 13 is reused as the leading spacer of the progress row.
            val titleRowModifier = androidx.compose.foundation.layout.a_2.l(fillWidth, sidePadding, 0.0f, 10f, 0.0f, 10)
            composer.Z(693286680)
            val startArrangement = C.j_2.a
            val topAlignment = e0.a_2.j
            val titleRowPolicy = C.b0_2.a(startArrangement, topAlignment, composer)
            composer.Z(-1323940314)
            val titleRowKey = composer.P
            val titleRowLocals = composer.p()
            val titleRowContent = x0.W_2.i(titleRowModifier)
            if (!hasApplier) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            r_2.W(setPolicy, composer, titleRowPolicy)
            r_2.W(setLocals, composer, titleRowLocals)
            if (composer.O || composer.P() != titleRowKey) {
                kotlin.jvm.internal.k_2.z(titleRowKey, composer, titleRowKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, titleRowContent, y0_2(composer), composer, 2058660585)
            val bookName = progress.bookName
            val black = k0.E_2.c(4278190080L)
            val boldWeight = z_2.j
            val titleFont = theme.AppFonts.titleFont
            val titleSize = b.a_2.B(13)
            val titleLineHeight = b.a_2.B(13)
            val titleStyle = H0.D_2(0L, titleSize, null, titleFont, 0L, null, 0, titleLineHeight, 16646109)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // The name takes the remaining width through LayoutWeightElement with weight 1.0,
            // passed through K7.D_2.S with Float.MAX_VALUE. Its end padding of 9 keeps it apart
            // from the authors text.
            Q.V0.b(
                bookName,
                androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(K7.D_2.S(1.0f, Float.MAX_VALUE), false), 0.0f, 0.0f, gap, 0.0f, 11),
                black, 0L, null, boldWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 196992, 3120, 55256
            )
            val authorInfo: List<Author>? = progress.authorInfo
            // Authors are joined with "," through q7.o_2.M0, with bookitems.AuthorLabel applied to
            // each entry. A null list gives an empty string.
            val authors = if (authorInfo != null) q7.o_2.M0(authorInfo as Iterable<*>, ",", null, null, bookitems.AuthorLabel.instance, 30) else ""
            val gray = theme.EinkStyle.color(4283256396L)
            val authorSize = b.a_2.B(13)
            val authorLineHeight = b.a_2.B(13)
            val authorStyle = H0.D_2(0L, authorSize, null, titleFont, 0L, null, 0, authorLineHeight, 16646109)
            Q.V0.b(
                authors, androidx.compose.foundation.layout.d_2.n(modifierCompanion, startAlignment, 2), gray, 0L, null, boldWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, authorStyle, composer, 196656, 0, 65496
            )
            kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
            C.f_2.v(modifierCompanion, 15f, composer, 693286680)
            val progressRowPolicy = C.b0_2.a(startArrangement, topAlignment, composer)
            composer.Z(-1323940314)
            val progressRowKey = composer.P
            val progressRowLocals = composer.p()
            val progressRowContent = x0.W_2.i(fillWidth)
            if (!hasApplier) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            r_2.W(setPolicy, composer, progressRowPolicy)
            r_2.W(setLocals, composer, progressRowLocals)
            if (composer.O || composer.P() != progressRowKey) {
                kotlin.jvm.internal.k_2.z(progressRowKey, composer, progressRowKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, progressRowContent, y0_2(composer), composer, 2058660585)
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.k(modifierCompanion, sidePadding))
            // Rounds to one decimal by formatting and then parsing: 45.678 becomes "45.7" and then
            // 45.7f. String.format uses the default locale, so where that locale writes a comma
            // the parse throws and the catch keeps the unrounded value.
            val percent: Float = try {
                String.format("%.1f", progress.progress).toFloat()
            } catch (error: Exception) {
                progress.progress
            }
            // Concatenation prints the Float, so a value of 45 shows as "45.0" followed by the
            // percent sign.
            val readText = "\u5f53\u524d\u8bfb\u5230" + percent + "%"
            val readColor = theme.EinkStyle.color(4283256396L)
            val readWeight = theme.EinkStyle.fontWeight(z_2.g)
            val bodyFont = theme.AppFonts.bodyFont
            val readSize = b.a_2.B(11)
            val readLineHeight = b.a_2.B(11)
            Q.V0.b(
                readText, null, readColor, 0L, null, readWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                H0.D_2(0L, readSize, null, bodyFont, 0L, null, 0, readLineHeight, 16646109), composer, 0, 0, 65498
            )
            kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
            C.f_2.y(modifierCompanion, 11f, composer, false, true)
            composer.t(false)
            composer.t(false)
            composer.Z(1898936090)
            // The badge sits in the outer box's scope. The Z(1898936090) group around it exists
            // even when progress.isFree is false.
            if (progress.isFree) {
                com.bumptech.glide.d_2.g(androidx.compose.foundation.layout.a_2.h(boxScope.a(modifierCompanion, e0.a_2.c), gap), composer, 0, 0)
            }
            kotlin.jvm.internal.k_2.C(composer, false, false, true, false)
            composer.t(false)
            val scope = composer.x()
            if (scope != null) {
                // The restart uses ProgressCardRestart tag 1 with the original arguments.
                scope.d = bookitems.ProgressCardRestart(progress, width, onClick, changed, 1)
            }
        }

        /**
         * One purchased-book row: a gap of 5, a row with the title taking the remaining width and,
         * when present, a separator and the first category's second-level name, then a closing
         * gap. A null book.book leaves the title empty and hides the category.
         */
        @JvmStatic
        fun PurchasedBookItem(book: PurchasedBook, parentComposer: S.m, changed: Int) {
            val composer = parentComposer as q_2
            composer.a0(-1079997570)
            val detail: PurchasedBookDetail? = book.book
            val modifierCompanion = j_2.b
            val fillWidth = androidx.compose.foundation.layout.d_2.a
            composer.Z(-483455358)
            val topArrangement = C.j_2.c
            val startAlignment = e0.a_2.m
            val columnPolicy = C.y_2.a(topArrangement, startAlignment, composer)
            composer.Z(-1323940314)
            val columnKey = composer.P
            val columnLocals = composer.p()
            val nodeFactory = z0.i_2.b
            val columnContent = x0.W_2.i(fillWidth)
            val hasApplier = composer.a is S.d_2
            if (!hasApplier) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            val setPolicy = z0.i_2.f
            r_2.W(setPolicy, composer, columnPolicy)
            val setLocals = z0.i_2.e
            r_2.W(setLocals, composer, columnLocals)
            val setKeyHash = z0.i_2.i
            if (composer.O || composer.P() != columnKey) {
                kotlin.jvm.internal.k_2.z(columnKey, composer, columnKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, columnContent, y0_2(composer), composer, 2058660585)
            val gap = 5f
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.f(modifierCompanion, gap))
            val centerVertically = e0.a_2.k
            composer.Z(693286680)
            val startArrangement = C.j_2.a
            val rowPolicy = C.b0_2.a(startArrangement, centerVertically, composer)
            composer.Z(-1323940314)
            val rowKey = composer.P
            val rowLocals = composer.p()
            val rowContent = x0.W_2.i(fillWidth)
            if (!hasApplier) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            r_2.W(setPolicy, composer, rowPolicy)
            r_2.W(setLocals, composer, rowLocals)
            if (composer.O || composer.P() != rowKey) {
                kotlin.jvm.internal.k_2.z(rowKey, composer, rowKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, rowContent, y0_2(composer), composer, 2058660585)
            val sidePadding = 18f
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.k(modifierCompanion, sidePadding))
            val title = detail?.title ?: ""
            val boldWeight = z_2.j
            val titleFont = theme.AppFonts.titleFont
            val titleSize = b.a_2.B(13)
            val titleLineHeight = b.a_2.B(18)
            val titleStyle = H0.D_2(0L, titleSize, null, titleFont, 0L, null, 0, titleLineHeight, 16646109)
            val black = k0.E_2.c(4278190080L)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            Q.V0.b(
                title, LayoutWeightElement(K7.D_2.S(1.0f, Float.MAX_VALUE), false), black, 0L, null, boldWeight, null, 0L, null,
                null, 0L, 0, false, 1, 0, null, titleStyle, composer, 196992, 3072, 57304
            )
            val categoryInfo: List<Category>? = detail?.categoryInfo
            composer.Z(-364327509)
            // Only the first category is read, and only when the list is non-empty and its
            // secondCategoryName is non-null. A missing name adds no inner row at all, separator
            // included.
            if (categoryInfo != null && !categoryInfo.isEmpty()) {
                val secondCategoryName = categoryInfo[0].secondCategoryName
                if (secondCategoryName != null) {
                    val categoryModifier = androidx.compose.foundation.layout.d_2.n(modifierCompanion, startAlignment, 2)
                    composer.Z(693286680)
                    val categoryPolicy = C.b0_2.a(startArrangement, centerVertically, composer)
                    composer.Z(-1323940314)
                    val categoryKey = composer.P
                    val categoryLocals = composer.p()
                    val categoryContent = x0.W_2.i(categoryModifier)
                    if (!hasApplier) {
                        r_2.I()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    r_2.W(setPolicy, composer, categoryPolicy)
                    r_2.W(setLocals, composer, categoryLocals)
                    if (composer.O || composer.P() != categoryKey) {
                        kotlin.jvm.internal.k_2.z(categoryKey, composer, categoryKey, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, categoryContent, y0_2(composer), composer, 2058660585)
                    val separatorColor = theme.EinkStyle.color(4283256396L)
                    val normalWeight = z_2.g
                    val bodyFont = theme.AppFonts.bodyFont
                    val separatorSize = b.a_2.B(13)
                    val separatorLineHeight = b.a_2.B(18)
                    // The separator " · " is its own text and shares the category's size, 13, and
                    // line height, 18.
                    Q.V0.b(
                        " \u00b7 ", null, separatorColor, 0L, null, normalWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        H0.D_2(0L, separatorSize, null, bodyFont, 0L, null, 0, separatorLineHeight, 16646109), composer, 196614, 0, 65498
                    )
                    val categoryColor = theme.EinkStyle.color(4283256396L)
                    val categorySize = b.a_2.B(13)
                    val categoryLineHeight = b.a_2.B(18)
                    Q.V0.b(
                        secondCategoryName, null, categoryColor, 0L, null, normalWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        H0.D_2(0L, categorySize, null, bodyFont, 0L, null, 0, categoryLineHeight, 16646109), composer, 196608, 3072, 57306
                    )
                    kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
                }
            }
            composer.t(false)
            // A trailing spacer of 18 mirrors the leading one inside the row.
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.k(modifierCompanion, sidePadding))
            kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
            C.f_2.y(modifierCompanion, gap, composer, false, true)
            composer.t(false)
            composer.t(false)
            val scope = composer.x()
            if (scope != null) {
                scope.d = A0.D0_2(changed, 10, book)
            }
        }

        /**
         * Non-clickable list form of ProgressCard: a gap of 18, the title row, a gap of 9, the
         * read-percentage row, a gap of 20 and a full-size divider. Authors go through
         * readprogress.AuthorNameMapper instead of bookitems.AuthorLabel, and the name keeps 10
         * end padding.
         */
        @JvmStatic
        fun ProgressItem(progress: BookProgress, parentComposer: S.m, changed: Int) {
            val composer = parentComposer as q_2
            composer.a0(376909983)
            val modifierCompanion = j_2.b
            val fillWidth = androidx.compose.foundation.layout.d_2.a
            composer.Z(-483455358)
            val topArrangement = C.j_2.c
            val startAlignment = e0.a_2.m
            val columnPolicy = C.y_2.a(topArrangement, startAlignment, composer)
            composer.Z(-1323940314)
            val columnKey = composer.P
            val columnLocals = composer.p()
            val nodeFactory = z0.i_2.b
            val columnContent = x0.W_2.i(fillWidth)
            val hasApplier = composer.a is S.d_2
            if (!hasApplier) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            val setPolicy = z0.i_2.f
            r_2.W(setPolicy, composer, columnPolicy)
            val setLocals = z0.i_2.e
            r_2.W(setLocals, composer, columnLocals)
            val setKeyHash = z0.i_2.i
            if (composer.O || composer.P() != columnKey) {
                kotlin.jvm.internal.k_2.z(columnKey, composer, columnKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, columnContent, y0_2(composer), composer, 2058660585)
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.f(modifierCompanion, 18f))
            val centerVertically = e0.a_2.k
            composer.Z(693286680)
            val startArrangement = C.j_2.a
            val titleRowPolicy = C.b0_2.a(startArrangement, centerVertically, composer)
            composer.Z(-1323940314)
            val titleRowKey = composer.P
            val titleRowLocals = composer.p()
            val titleRowContent = x0.W_2.i(fillWidth)
            if (!hasApplier) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            r_2.W(setPolicy, composer, titleRowPolicy)
            r_2.W(setLocals, composer, titleRowLocals)
            if (composer.O || composer.P() != titleRowKey) {
                kotlin.jvm.internal.k_2.z(titleRowKey, composer, titleRowKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, titleRowContent, y0_2(composer), composer, 2058660585)
            val bookName = progress.bookName
            val black = k0.E_2.c(4278190080L)
            val boldWeight = z_2.j
            val titleFont = theme.AppFonts.titleFont
            val titleSize = b.a_2.B(13)
            val titleLineHeight = b.a_2.B(13)
            val titleStyle = H0.D_2(0L, titleSize, null, titleFont, 0L, null, 0, titleLineHeight, 16646109)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            Q.V0.b(
                bookName,
                androidx.compose.foundation.layout.a_2.l(LayoutWeightElement(K7.D_2.S(1.0f, Float.MAX_VALUE), false), 0.0f, 0.0f, 10f, 0.0f, 11),
                black, 0L, null, boldWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 196992, 3120, 55256
            )
            val authorInfo: List<Author>? = progress.authorInfo
            val authors = if (authorInfo != null) q7.o_2.M0(authorInfo as Iterable<*>, ",", null, null, readprogress.AuthorNameMapper.instance, 30) else ""
            val gray = theme.EinkStyle.color(4283256396L)
            val authorSize = b.a_2.B(13)
            val authorLineHeight = b.a_2.B(13)
            val authorStyle = H0.D_2(0L, authorSize, null, titleFont, 0L, null, 0, authorLineHeight, 16646109)
            Q.V0.b(
                authors, androidx.compose.foundation.layout.d_2.n(modifierCompanion, startAlignment, 2), gray, 0L, null, boldWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, authorStyle, composer, 196656, 0, 65496
            )
            kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
            C.f_2.v(modifierCompanion, 9f, composer, 693286680)
            val progressRowPolicy = C.b0_2.a(startArrangement, e0.a_2.j, composer)
            composer.Z(-1323940314)
            val progressRowKey = composer.P
            val progressRowLocals = composer.p()
            val progressRowContent = x0.W_2.i(fillWidth)
            if (!hasApplier) {
                r_2.I()
                throw NullPointerException()
            }
            composer.c0()
            if (composer.O) {
                composer.o(nodeFactory)
            } else {
                composer.n0()
            }
            r_2.W(setPolicy, composer, progressRowPolicy)
            r_2.W(setLocals, composer, progressRowLocals)
            if (composer.O || composer.P() != progressRowKey) {
                kotlin.jvm.internal.k_2.z(progressRowKey, composer, progressRowKey, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, progressRowContent, y0_2(composer), composer, 2058660585)
            // Same rounding as ProgressCard: one decimal through format and parse, falling back to
            // the raw value when the parse throws.
            val percent: Float = try {
                String.format("%.1f", progress.progress).toFloat()
            } catch (error: Exception) {
                progress.progress
            }
            val readText = "\u5f53\u524d\u8bfb\u5230" + percent + "%"
            val readColor = theme.EinkStyle.color(4283256396L)
            val readWeight = theme.EinkStyle.fontWeight(z_2.g)
            val bodyFont = theme.AppFonts.bodyFont
            val readSize = b.a_2.B(11)
            val readLineHeight = b.a_2.B(11)
            Q.V0.b(
                readText, null, readColor, 0L, null, readWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                H0.D_2(0L, readSize, null, bodyFont, 0L, null, 0, readLineHeight, 16646109), composer, 0, 0, 65498
            )
            kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.f(modifierCompanion, 20f))
            screens.Dividers.line(androidx.compose.foundation.layout.d_2.c, composer, 6)
            composer.t(false)
            composer.t(true)
            composer.t(false)
            composer.t(false)
            val scope = composer.x()
            if (scope != null) {
                // The restart uses A0.D0_2 tag 5; PurchasedBookItem uses tag 10 and OperateDialog
                // tag 11.
                scope.d = A0.D0_2(changed, 5, progress)
            }
        }

        /**
         * Accepts indexes 0 to size - 1. On an empty list every index throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(C.f_2.o(index, "Index ", " is out of bounds. The list has ", " elements.", size))
            }
        }

        /**
         * The checks run in a fixed order. Out-of-order bounds throw IllegalArgumentException
         * first; then a negative fromIndex and a toIndex past size throw
         * IndexOutOfBoundsException. toIndex == size and fromIndex == toIndex pass, so (0, 0) is
         * valid on an empty list, while (5, 3) fails the order check before any size check.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(C.f_2.o(fromIndex, "Indices are out of order. fromIndex (", ") is greater than toIndex (", ").", toIndex))
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException(C.f_2.n(fromIndex, "fromIndex (", ") is less than 0."))
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")")
            }
        }

        /**
         * Removes only spans of the same class that sit exactly at start..end with
         * SPAN_EXCLUSIVE_EXCLUSIVE flags, then adds span with those flags. Two calls with equal
         * ranges leave a single span, while partially overlapping spans and spans with other flags
         * stay.
         */
        @JvmStatic
        fun replaceSpan(text: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            text.getSpans(start, end, span.javaClass).forEach {
                if (text.getSpanStart(it) == start && text.getSpanEnd(it) == end &&
                    text.getSpanFlags(it) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) text.removeSpan(it)
            }
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Looks up a system-installed emoji font provider and builds a config for it.
        @JvmStatic
        fun findEmojiFontProvider(context: Context): K1.u_2? {
            // From API 28 the helper is K1.c_2, and below that P5.e_2. Both are built with 12 and
            // are used only for signatureHelper.r.
            val signatureHelper: P5.e_2 = if (Build.VERSION.SDK_INT >= 28) K1.c_2(12) else P5.e_2(12)
            val packageManager = context.packageManager
            c8.p_2.g(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            // Among the providers answering the LOAD_EMOJI_FONT intent, the first whose
            // application has FLAG_SYSTEM wins. Entries without providerInfo or applicationInfo
            // are skipped, and when nothing matches providerInfo stays null and the method returns
            // null.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                if (applicationInfo != null && applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM) {
                    providerInfo = info
                    break
                }
            }
            var fontRequest: H0.n_2? = null
            if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    val signatures = signatureHelper.r(packageManager, packageName)
                    val signaturesList = ArrayList<ByteArray>()
                    // Every signature becomes a byte array in one list, and that list is wrapped
                    // in a singleton list, so the request carries exactly one certificate set.
                    for (signature in signatures) signaturesList.add(signature.toByteArray())
                    val certificates = Collections.singletonList(signaturesList)
                    fontRequest = H0.n_2(authority, packageName, "emojicompat-emoji-font", certificates)
                } catch (error: PackageManager.NameNotFoundException) {
                    // A missing package is logged through Log.wtf with the emoji2 tag. fontRequest
                    // stays null, so the method returns null and does not rethrow.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", error)
                }
            }
            return if (fontRequest != null) K1.u_2(K1.t_2(context, fontRequest)) else null
        }

        @JvmStatic
        fun isTypeThree(value: Int): Boolean = 3 == value

        /**
         * Returns a wrapper for the first annotation whose name, computed through K7.D_2.m0,
         * K7.D_2.r0 and Z7.d_2.a, equals fqName as a single FqName. Later matches are ignored, and
         * no match returns null.
         */
        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: s8.c_2): Z7.e_2? {
            var found: Annotation? = null
            for (annotation in annotations) {
                if (Z7.d_2.a(K7.D_2.r0(K7.D_2.m0(annotation))).asSingleFqName() == fqName) {
                    found = annotation
                    break
                }
            }
            return if (found != null) Z7.e_2(found) else null
        }

        /**
         * A null key, or provider.c() equal to 0, returns index unchanged. If the key still sits
         * at index, that index is returned without a lookup; otherwise provider.b(key) decides,
         * and -1 falls back to index. Example: a key that moved from 3 to 5 gives 5, and a key
         * that is gone gives 3.
         */
        @JvmStatic
        fun findIndexByKey(index: Int, provider: E.G_2, key: Any?): Int {
            if (key != null && provider.c() != 0) {
                if (index < provider.c() && key == provider.a(index)) {
                    return index
                }
                val found = provider.b(key)
                if (found != -1) {
                    return found
                }
            }
            return index
        }

        /** The web screen's bar as the source-style screens call it: WebTopBar with no title, on backgroundColor. */
        @Composable
        fun TopBar(modifier: Modifier, onBack: () -> Unit, backgroundColor: Color, actions: @Composable RowScope.() -> Unit) =
            WebTopBar(modifier, null, null, onBack, backgroundColor.value.toLong(), null, actions as D7.o_2, currentComposer, 0, 0x26)
    }

    /**
     * The instance side is abstract. A subclass supplies the input filters, the enabled and
     * all-caps state, the transformation method and lookup.
     */
    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isEnabled(): Boolean

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun lookup(key: String, items: List<*>): List<*>
}
