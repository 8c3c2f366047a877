/*
 * Runs one of fourteen bodies behind a single three-argument invoke, chosen by caseIndex: modifier
 * factories that remember press, animation and indication objects, composable boxes, buttons and
 * message rows, a ReadBookActivity launch, a typeface span step and a measure step. Each instance
 * carries two captures whose types depend on the case and are cast on every call. Composable cases
 * share one slot pattern: a value read with composer.P() is compared by identity with the empty
 * marker, and a new object is passed to k0 when the slot is empty or a keyed input changed. Case 2
 * builds the sheet controller, padding, scroll behavior and shared view model, stores the
 * controller on HomeScreen and hands them all to HomeContent.
 */
package app.reader

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import callbacks.ItemCallback
import cn.belvolix.data.Message
import cn.belvolix.data.MessageCenterData
import cn.belvolix.ui.activity.MainActivity
import cn.belvolix.viewmodel.me.NoteViewModel
import cn.belvolix.viewmodel.message.MessageCenterViewModel
import cn.belvolix.viewmodel.message.MessageUnreadViewModel
import dimens.HomeDimens
import handlers.ClickHandler
import home.HomeContent
import home.HomeLocals
import home.HomeScreen
import home.HomeStateInit
import home.SheetAction
import home.SheetSyncTask
import io.legado.app.ui.book.read.ReadBookActivity
import java.util.WeakHashMap
import kotlin.jvm.internal.Lambda
import lambdas.InitialValue
import lambdas.NoteSelectAction
import messagecenter.MessageItems
import messages.MessageUiState
import app.me.sync.NoteUiState
import panel.PanelContent
import references.BoundFunctionReference
import session.UserSession
import settings.SettingsLocals
import shared.SharedViewModel
import sheet.BottomSheetController
import sheet.SheetDialog
import sheet.SheetSnapTask
import theme.AppColors
import theme.AppFonts
import widgets.Dividers
import widgets.TabClick
import D7.e
import H0.c
import H0.d
import H0.e
import e0.b
import M0.g
import T0.J
import T0.a
import T0.c
import T0.g
import f.a
import j0.a
import k0.h
import M0.invoke
import j0.invoke
import S.*
import x0.*

/**
 * Several composable lambdas merged into one three-argument function; [caseIndex] picks the body.
 */
@Suppress("UNCHECKED_CAST")
class ComposeBlockLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
  // Chooses the branch in invoke: 0 through 12 each have their own body, and any other value,
  // negative ones included, falls to the indication branch.
  @JvmField
  val caseIndex: Int

  // Read and cast differently per case, for example a tab state in case 1, a Uri in case 2 and a
  // SheetDialog in case 11; a capture whose type does not fit its case fails with
  // ClassCastException inside invoke, not at construction.
  @JvmField
  val secondCapture: Any?

  @JvmField
  val firstCapture: Any?

  constructor(caseIndex: Int, firstCapture: (Any?) -> Any?, secondCapture: Any?) : super(3) {
    // Stores the same three fields as the Any? overload; a function-typed first argument picks
    // this constructor, which only narrows the parameter type.
    this.caseIndex = caseIndex
    this.secondCapture = secondCapture
    this.firstCapture = firstCapture
  }

  // Measure body for case 12: it measures once with the incoming constraints and reports either
  // the measured size or zero, then places the result through C.k_2.
  private fun lambda(measureScope: Any?, measurable: Any?, constraints: Any?): Any? {
    val scope = measureScope as x0.K_2
    // The placeable is measured before the branch, so it exists even when the reported size is
    // zero.
    val placeable = (measurable as x0.H_2).o((constraints as T0.a_2).a)
    val size: Long
    // The size is forced to zero only when scope.P() is true and the firstCapture predicate
    // rejects the current value of the secondCapture state; every other path reports the
    // placeable's own size.
    if (scope.P()) {
      val value = (secondCapture as x.g0_2).c.value
      if (!((firstCapture as (Any?) -> Any?).invoke(value) as Boolean)) {
        size = 0L
      } else {
        // Both non-zero paths pack placeable.a and placeable.b the same way, so the reported size
        // always equals the measured one.
        size = android.support.v4.media.session.b_2.e(placeable.a, placeable.b)
      }
    } else {
      size = android.support.v4.media.session.b_2.e(placeable.a, placeable.b)
    }
    // The packed size holds the width in the high and the height in the low 32 bits.
    val width = (size shr 32).toInt()
    // Worked example: a packed value of (300 shl 32) or 120 gives width 300 and height 120, while
    // the zero path gives 0 by 0.
    val height = (size and 0xffffffffL).toInt()
    // The placement object is built even when the reported size is zero, so the child is still
    // placed inside a 0 by 0 layout.
    val placement = C.k_2(placeable, 10)
    return scope.e0(width, height, q7.x_2.a, placement)
  }

  // Every case casts arg1, arg2 and arg3 to its own types; composable cases expect the composer as
  // arg2 and an Int as arg3, case 4 expects (String, Int, Int) and case 6 expects (span style,
  // start, end).
  override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
    // baseModifier and empty are read on each call and shared by all branches; empty is the
    // identity marker every slot check compares against.
    val baseModifier = e0.j_2.b
    val empty = S.l_2.a
    when (caseIndex) {
      // Modifier factory that returns a SuspendPointerInputElement; every Z call in this branch is
      // closed by a later t(false), so adding a slot means adding both calls.
      0 -> {
        arg1 as e0.m
        val composer = arg2 as S.q_2
        (arg3 as Number).toInt()
        composer.Z(-102778667)
        composer.Z(773894976)
        composer.Z(-492369756)
        // The scope holder is created once, on the first pass when the slot is empty, and then
        // reused, so the coroutine scope stays the same across recompositions.
        var scopeHolder = composer.P()
        if (scopeHolder === empty) {
          val scope = S.r_2.B(composer)
          val canceller = S.y_2(scope)
          composer.k0(canceller)
          scopeHolder = canceller
        }
        composer.t(false)
        val coroutineScope = (scopeHolder as S.y_2).a
        composer.t(false)
        composer.Z(-492369756)
        var pressHolder = composer.P()
        if (pressHolder === empty) {
          pressHolder = S.r_2.O(null, S.S_2.e)
          composer.k0(pressHolder)
        }
        composer.t(false)
        val pressState = pressHolder as S.W_2<Any?>
        // The callback is wrapped through S.r_2.S on every pass, so the pointer task below
        // receives the newest firstCapture without rebuilding the press state.
        val updatedCallback = S.r_2.S(firstCapture as (Any?) -> Any?, composer)
        composer.Z(-585649902)
        // The dispose object is rebuilt only when the press state or the interaction source
        // changes identity; otherwise the held A0.j0_2 is reused.
        val pressChanged = composer.g(pressState)
        val interactionSource = secondCapture as B.m
        val changed = pressChanged or composer.g(interactionSource)
        var disposeHolder = composer.P()
        if (changed || disposeHolder === empty) {
          disposeHolder = A0.j0_2(11, pressState, interactionSource)
          composer.k0(disposeHolder)
        }
        val disposeEffect = disposeHolder as (Any?) -> Any?
        composer.t(false)
        // The interaction source is handed to S.r_2.c together with the held dispose object,
        // before the pointer element that uses the same source is built.
        S.r_2.c(interactionSource, disposeEffect, composer)
        // The task gets the scope, press state, source and wrapped callback from the slots above;
        // because those are remembered, only the element wrapper is new on each pass.
        val pointerBlock = PressPointerTask(coroutineScope, pressState, interactionSource, updatedCallback, null)
        // The interaction source is also the element's key, so a new source yields an element that
        // differs from the previous one.
        val element = SuspendPointerInputElement(interactionSource, null, pointerBlock, 6)
        composer.t(false)
        return element
      }
      // Tab item: a 44f box made clickable through TabClick, with an icon inside and a trailing 5f
      // call after the box closes.
      1 -> {
        arg1 as C.c0_2
        val composer = arg2 as S.q_2
        val changedFlags = (arg3 as Number).toInt()
        // Worked example: flags 16 give 16 and 0x51 = 16, so the body may return early if
        // composer.G() is true; flags 17 give 17 and skip the early return.
        if ((changedFlags and 0x51) == 16) {
          if (composer.G()) {
            composer.U()
            return Unit
          }
        }
        val sizeModifier = androidx.compose.foundation.layout.d_2.i(baseModifier, 44f)
        composer.Z(-492369756)
        val remembered = composer.P()
        // A new interaction source is made through k_2.p only when the slot is empty; on later
        // passes the remembered one is reused.
        val sourceHolder = if (remembered === empty) kotlin.jvm.internal.k_2.p(composer) else remembered
        composer.t(false)
        val interactionSource = sourceHolder as B.m
        composer.Z(511388516)
        val tabState = secondCapture as S.U0_2<Any?>
        val tabChanged = composer.g(tabState)
        val onClick = firstCapture as (Any?) -> Any?
        val changed = tabChanged or composer.g(onClick)
        var clickHolder = composer.P()
        // TabClick is rebuilt only when tabState or onClick changes, so an unchanged tab keeps the
        // same click object.
        if (changed || clickHolder === empty) {
          clickHolder = TabClick(tabState, onClick, 0)
          composer.k0(clickHolder)
        }
        composer.t(false)
        // The click modifier wraps the 44f size modifier, so the click area matches that size.
        val clickable = androidx.compose.foundation.a_2.e(
          sizeModifier, interactionSource, null, false, null, clickHolder as () -> Any?, 28,
        )
        composer.Z(733328855)
        val measurePolicy = C.r_2.c(e0.a_2.a, false, composer)
        composer.Z(-1323940314)
        val keyHash = composer.P
        val localMap = composer.p()
        val nodeFactory = z0.i_2.b
        val content = x0.W_2.i(clickable)
        // The composer's a field must be an S.d_2 before any node is created; otherwise S.r_2.I()
        // runs and a NullPointerException is thrown.
        if (composer.a !is S.d_2) {
          S.r_2.I()
          throw NullPointerException()
        }
        composer.c0()
        // When composer.O is true a new node is made from nodeFactory; otherwise n0() is called
        // instead.
        if (composer.O) {
          composer.o(nodeFactory)
        } else {
          composer.n0()
        }
        // The measure policy and the local map are written before the content block runs, and the
        // key hash is written only when O is set or the stored value differs.
        S.r_2.W(z0.i_2.f, composer, measurePolicy)
        S.r_2.W(z0.i_2.e, composer, localMap)
        val setKeyHash = z0.i_2.i
        if (composer.O || composer.P() != keyHash) {
          kotlin.jvm.internal.k_2.z(keyHash, composer, keyHash, setKeyHash)
        }
        kotlin.jvm.internal.k_2.A(0, content, S.y0_2(composer), composer, 2058660585)
        // The icon is drawn inside the open box node, between A and the closing k_2.C call.
        M.l_2.a(android.support.v4.media.session.b_2.Y(composer, 2131230997), null, null, k0.r_2.h, composer, 3128, 4)
        kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
        // This call follows the box's closing k_2.C, so it is a sibling of the box, not a child.
        com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.k(baseModifier, 5f))
        return Unit
      }
      // Home content body: it reads insets and density, sets up navigation, the bottom-sheet
      // controller, content padding, app-bar scroll state and shared view model, then provides
      // locals to HomeContent.
      2 -> {
        val constraintsScope = arg1 as androidx.compose.foundation.layout.c_2
        val composer = arg2 as S.q_2
        val changedFlags = (arg3 as Number).toInt()
        // When bits 0xe of the flags are clear, 4 or 2 is added depending on
        // composer.g(constraintsScope); for example flags 0 become 4 when g returns true and 2
        // otherwise.
        val flags = if ((changedFlags and 0xe) == 0) {
          changedFlags or (if (composer.g(constraintsScope)) 4 else 2)
        } else {
          changedFlags
        }
        // Worked example: flags 18 mask to 18 and may return early; flags 20 mask to 16 and always
        // compose.
        if ((flags and 0x5b) == 18) {
          if (composer.G()) {
            composer.U()
            return Unit
          }
        }
        val localDensity = A0.F0_2.e
        val density = composer.m(localDensity) as T0.b_2
        composer.Z(-282936756)
        val insetsCache: WeakHashMap<*, *> = C.j0_2.u
        val insetsHolder = C.c_2.f(composer)
        composer.t(false)
        val navigationInsets = insetsHolder.g
        // The bottom inset is the navigation insets' d value passed through density.J; it feeds
        // the bar offset, the peek offset and the padding below.
        val bottomInset = density.J(navigationInsets.e().d)
        val navController = c9.d_2.w(arrayOf<d3.W_2>(), composer)
        val backStackEntry = c9.d_2.l(navController, composer)
        // Both states come from K7.D_2.q1 with no inputs, so their initializers from HomeStateInit
        // are used rather than rebuilt on recomposition.
        val expandedState = K7.D_2.q1(arrayOf<Any?>(), null, null, HomeStateInit.visibleInit, composer, 6) as S.W_2<Any?>
        val secondaryState = K7.D_2.q1(arrayOf<Any?>(), null, null, HomeStateInit.entryInit, composer, 6) as S.W_2<Any?>
        val expanded = expandedState.value as Boolean
        val currentEntry = backStackEntry.value as d3.n_2
        (firstCapture as HomeScreen).Navigation(expanded, navController, currentEntry, composer, 4672)
        val host = firstCapture as HomeScreen
        // Targets barHeight when the bottom bar is shown and 0f otherwise; barHeight is passed
        // down to HomeContent.
        val barHeight = x.h_2.a(
          if (host.showBottomBar) HomeDimens.barHeight else 0f, HomeDimens.barAnimation, "", composer, 432, 8,
        )
        val zero = 0f
        // Peek offset example: bar shown at 56, inset 24, extra bar hidden and peekHeight 64 give
        // 56 + 24 + 0 + 64 = 144.
        val peekOffset = (if (host.showBottomBar) HomeDimens.barHeight else zero) + bottomInset +
          (if (host.extraBarVisible.value as Boolean) HomeDimens.extraBarHeight else zero) + HomeDimens.peekHeight
        val constraints = constraintsScope.b
        val maxHeight: Float
        // If T0.a_2.c holds for the constraints, maxHeight is T0.a_2.g(constraints) converted
        // through constraintsScope.a.J; otherwise maxHeight is positive infinity.
        if (T0.a_2.c(constraints)) {
          val height = T0.a_2.g(constraints)
          maxHeight = constraintsScope.a.J(height)
        } else {
          maxHeight = Float.POSITIVE_INFINITY
        }
        composer.Z(-1601076618)
        val sheetDensity = composer.m(localDensity) as T0.b_2
        // Same scope-holder pattern as case 0, with the opening group calls passed to x.j_2.c.
        var scopeHolder = x.j_2.c(composer, 773894976, -492369756)
        if (scopeHolder === empty) {
          val scope = S.r_2.B(composer)
          scopeHolder = S.y_2(scope)
          composer.k0(scopeHolder)
        }
        composer.t(false)
        val coroutineScope = (scopeHolder as S.y_2).a
        composer.t(false)
        val noInputs = arrayOf<Any?>()
        val anchorKey: Any = 0
        composer.Z(1157296644)
        val anchorKeyChanged = composer.g(anchorKey)
        var anchorInit = composer.P()
        // anchorKey is the constant 0, so the InitialValue initializer is normally built only on
        // the first pass.
        if (anchorKeyChanged || anchorInit === empty) {
          val initialAnchor = InitialValue(0, 1)
          composer.k0(initialAnchor)
          anchorInit = initialAnchor
        }
        composer.t(false)
        // The anchor state holds an Int: 0, 1 or 2 pick the offsets below, and any other value
        // throws when the controller is built.
        val anchorState = K7.D_2.q1(noInputs, null, null, anchorInit as () -> Any?, composer, 6) as S.W_2<Any?>
        composer.Z(-492369756)
        // The offset animatable starts at zero and is kept for the life of this slot; only its
        // bounds and target change later.
        var offsetHolder = composer.P()
        if (offsetHolder === empty) {
          val initialOffset = T0.e_2(zero)
          val converter = x.j0_2.c
          offsetHolder = x.d_2(initialOffset, converter, null, 12)
          composer.k0(offsetHolder)
        }
        composer.t(false)
        val offsetAnimatable = offsetHolder as x.d_2
        // The controller is rebuilt when any of these four keys changes, for example when
        // maxHeight or peekOffset moves after a rotation or inset change.
        val boundKeys = arrayOf<Any?>(T0.e_2(zero), T0.e_2(maxHeight), T0.e_2(peekOffset), coroutineScope)
        composer.Z(-568225417)
        var boundsChanged = false
        // The loop runs over all four keys even after a change is found, so each key gets its g
        // call on every pass.
        for (index in 0 until 4) {
          boundsChanged = boundsChanged or composer.g(boundKeys[index])
        }
        var sheetHolder = composer.P()
        if (boundsChanged || sheetHolder === empty) {
          // The anchor is read only when the controller is rebuilt; 0 maps to zero, 1 to
          // peekOffset and 2 to maxHeight.
          val anchor = (anchorState.value as Number).toInt()
          val targetOffset: Float
          if (anchor != 0) {
            if (anchor != 1) {
              if (anchor != 2) {
                throw IllegalStateException("Unknown BottomSheet anchor")
              }
              targetOffset = maxHeight
            } else {
              targetOffset = peekOffset
            }
          } else {
            targetOffset = zero
          }
          // Narrows the offset bounds to [0, maxHeight] and clamps the current value into them.
          var lowerBound = T0.e_2(zero)
          // If maxHeight were below zero, for example -5, lowerBound would become -5 and both
          // bounds would be -5, so the check below would not throw.
          val upperLimit = T0.e_2(maxHeight)
          if (lowerBound.compareTo(upperLimit) > 0) {
            lowerBound = upperLimit
          }
          val upperBound = T0.e_2(maxHeight)
          val converter = offsetAnimatable.a
          // When the converter returns null for a bound, the animatable's existing j or k vector
          // is used in its place.
          val lowerVector = (converter.a.invoke(lowerBound) as x.r_2?) ?: offsetAnimatable.j
          val upperVector = (converter.a.invoke(upperBound) as x.r_2?) ?: offsetAnimatable.k
          val dimensions = lowerVector.b()
          // The check compares each dimension of the vectors and throws IllegalStateException
          // naming the first index where lower exceeds upper.
          for (index in 0 until dimensions) {
            if (!(lowerVector.a(index) <= upperVector.a(index))) {
              throw IllegalStateException(
                "Lower bound must be no greater than upper bound on *all* dimensions. The provided lower bound: " +
                  lowerVector + " is greater than upper bound " + upperVector + " on index " + index,
              )
            }
          }
          // Vector and value bounds are stored together so later clamping sees the new range.
          offsetAnimatable.l = lowerVector
          offsetAnimatable.m_2 = upperVector
          offsetAnimatable.g = upperBound
          offsetAnimatable.f = lowerBound
          // Clamping is skipped while d.value is true; otherwise the current value passes through
          // c and is written back only if it changed, such as an offset of 800 with maxHeight 600
          // becoming 600.
          if (!(offsetAnimatable.d.value as Boolean)) {
            val clamped = offsetAnimatable.c(offsetAnimatable.d())
            if (clamped != offsetAnimatable.d()) {
              offsetAnimatable.c.b.value = clamped
            }
          }
          // SheetSnapTask is started on the remembered scope with the chosen target, so each
          // rebuild starts a new snap to the current anchor.
          X8.z_2.y(coroutineScope, null, null, SheetSnapTask(offsetAnimatable, targetOffset, null), 3)
          val dragCallback = C.P_2(coroutineScope, offsetAnimatable, sheetDensity, 25)
          val nestedScroll = d5.a_2(dragCallback)
          val anchorUpdate = A0.d0_2(anchorState, 6)
          // The controller holds the nested-scroll wrapper, scope, animatable, anchor updater and
          // peekOffset, all from this rebuild.
          val controller = BottomSheetController(nestedScroll, coroutineScope, offsetAnimatable, anchorUpdate, peekOffset)
          composer.k0(controller)
          sheetHolder = controller
        }
        composer.t(false)
        val sheetController = sheetHolder as BottomSheetController
        composer.t(false)
        // Written to the HomeScreen on every pass, including passes where the remembered
        // controller is reused.
        host.sheetController = sheetController
        val insetKey = T0.e_2(bottomInset)
        val bottomBarKey: Any = host.showBottomBar
        val hiddenKey: Any = sheetController.isHidden()
        composer.Z(1618982084)
        // The padding is rebuilt when the inset, the bottom-bar flag or the hidden state changes.
        val paddingChanged = composer.g(insetKey) or composer.g(bottomBarKey) or composer.g(hiddenKey)
        var paddingHolder = composer.P()
        if (paddingChanged || paddingHolder === empty) {
          val bottom: Float
          if (host.showBottomBar) {
            bottom = HomeDimens.barHeight + bottomInset
          } else {
            bottom = bottomInset
          }
          // Example: bar shown at 56 with inset 24 gives 80; with the sheet not hidden and
          // peekHeight 64 the content bottom becomes 144.
          val contentBottom = if (!sheetController.isHidden()) bottom + HomeDimens.peekHeight else bottom
          val insets = C.O_2(navigationInsets, 0x10 or 0xf)
          val top = HomeDimens.topPadding
          val padding = C.E_2(zero, top, zero, contentBottom)
          // The combined result pairs the side insets from navigationInsets with a padding of
          // topPadding on top and contentBottom below.
          paddingHolder = C.a_2(insets, padding)
          composer.k0(paddingHolder)
        }
        composer.t(false)
        val contentPadding = paddingHolder as C.i0_2
        composer.Z(1157296644)
        // SheetAction is rebuilt only when a different controller object comes back from the slot
        // above.
        val sheetChanged = composer.g(sheetController)
        var sheetActionHolder = composer.P()
        if (sheetChanged || sheetActionHolder === empty) {
          sheetActionHolder = SheetAction(sheetController, 0)
          composer.k0(sheetActionHolder)
        }
        composer.t(false)
        val canScroll = sheetActionHolder as () -> Any?
        composer.Z(-483748109)
        val appBarHeight = Q.l_2.a
        composer.Z(1801969826)
        val saveInputs = arrayOf<Any?>()
        val saver = Q.X0_2.d
        composer.Z(1171243704)
        // All three inputs are constants, so after the first pass the held Q.k_2 initializer is
        // reused.
        val stateChanged = composer.d(-3.4028235E38f) or composer.d(0.0f) or composer.d(0.0f)
        var stateInit = composer.P()
        if (stateChanged || stateInit === empty) {
          stateInit = Q.k_2(-3.4028235E38f, 0.0f, 0.0f)
          composer.k0(stateInit)
        }
        val initializer = stateInit as () -> Any?
        composer.t(false)
        // K7.D_2.q1 is given the Q.X0_2.d saver along with the initializer, unlike the states
        // above, which pass null.
        val appBarState = K7.D_2.q1(saveInputs, saver, null, initializer, composer, 4) as Q.X0_2
        composer.t(false)
        val snapSpec = x.e_2.r(400.0f, 5, null)
        val flingSpec = w.L_2.a(composer)
        // The scroll behavior gets the app-bar state, a snap spec, a fling spec and the canScroll
        // action tied to the sheet controller.
        val scrollBehavior = H4.g_2(appBarState, snapSpec, flingSpec, canScroll)
        composer.t(false)
        val navigator = host.navigator
        val sheetOpen = host.sheetOpen.value as Boolean
        // Both calls take host.navigator as a key; the first also takes the current sheetOpen flag
        // and runs SheetSyncTask.
        S.r_2.f(navigator, sheetOpen, SheetSyncTask(host, sheetController, null), composer)
        S.r_2.d(host.navigator, sheetController, A0.j0_2(12, host, sheetController), composer)
        composer.Z(1890788296)
        // Without a ViewModelStoreOwner in composition this throws IllegalStateException before
        // any view model is requested.
        val current: ViewModelStoreOwner =
          LocalViewModelStoreOwner.getCurrent(composer, 0)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = Q1.a_2.a(current, composer)
        composer.Z(1729797275)
        // Owners that implement HasDefaultViewModelProviderFactory supply their own creation
        // extras; any other owner gets CreationExtras.Empty.
        val extras = if (current is HasDefaultViewModelProviderFactory) {
          current.defaultViewModelCreationExtras
        } else {
          CreationExtras.Empty
        }
        val model: ViewModel = viewModel(SharedViewModel::class.java, current, null, factory, extras, composer, 36936, 0)
        composer.t(false)
        composer.t(false)
        val sharedViewModel = model as SharedViewModel
        val databaseLocal = HomeLocals.LocalDatabase
        val databaseValue = databaseLocal.a(host.database)
        val contentColorLocal = Q.u_2.a
        val contentColor = Q.q_2.b(k0.E_2.c(4294967295L), composer)
        val contentColorValue = contentColorLocal.a(k0.r_2(contentColor))
        val navigatorValue = HomeLocals.LocalNavigator.a(host.navigator)
        val paddingValue = HomeLocals.LocalContentPadding.a(contentPadding)
        val downloadLocal = HomeLocals.LocalDownloadUtil
        val downloadUtil = host.downloadUtil
        // Six values are provided together around the content, so HomeContent and its children
        // read the database, content color, navigator, padding, download util and settings from
        // them.
        val providedValues = arrayOf(
          databaseValue,
          contentColorValue,
          navigatorValue,
          paddingValue,
          downloadLocal.a(downloadUtil),
          SettingsLocals.LocalSettings.a(host.settings),
        )
        // secondCapture is a Uri here and firstCapture is the HomeScreen, the same object used as
        // host above.
        val uri = secondCapture as Uri
        val screen = firstCapture as HomeScreen
        S.r_2.b(
          providedValues,
          a0.f_2.b(
            composer,
            -14106549,
            HomeContent(
              uri, screen, sharedViewModel, navController, scrollBehavior, sheetController,
              constraintsScope, barHeight, bottomInset, secondaryState, backStackEntry,
            ),
          ),
          composer,
          56,
        )
        return Unit
      }
      // Modifier factory driven by an animatable: every Z call here is closed by a later t(false).
      3 -> {
        arg1 as e0.m
        val composer = arg2 as S.q_2
        (arg3 as Number).toInt()
        composer.Z(759876635)
        composer.Z(-1589795249)
        composer.Z(-492369756)
        // The target state is created once from secondCapture on the first pass; a new
        // secondCapture on later passes does not replace it.
        var targetHolder = composer.P()
        if (targetHolder === empty) {
          targetHolder = S.r_2.E(secondCapture as () -> Any?)
          composer.k0(targetHolder)
        }
        composer.t(false)
        val targetState = targetHolder as S.U0_2<Any?>
        composer.Z(-492369756)
        var animatableHolder = composer.P()
        // The animatable starts at the target's current value, so the first frame shows no jump.
        if (animatableHolder === empty) {
          val target = (targetState.value as j0.c_2).a
          val initial = j0.c_2(target)
          val converter = L.B_2.b
          val threshold: Long = L.B_2.c
          val visibilityThreshold = j0.c_2(threshold)
          animatableHolder = x.d_2(initial, converter, visibilityThreshold, 8)
          composer.k0(animatableHolder)
        }
        composer.t(false)
        val animatable = animatableHolder as x.d_2
        // The S.r_2.e call is keyed on Unit, so the L.A_2 block given to it stays the same across
        // recompositions while it reads targetState.
        S.r_2.e(L.A_2(targetState, animatable, null), composer, Unit)
        val animationState = animatable.c
        composer.t(false)
        composer.Z(1714568984)
        // The getter is rebuilt only when a different animation state object is seen.
        val stateChanged = composer.g(animationState)
        var getterHolder = composer.P()
        if (stateChanged || getterHolder === empty) {
          getterHolder = D.p_2(animationState, 4)
          composer.k0(getterHolder)
        }
        val valueGetter = getterHolder as () -> Any?
        composer.t(false)
        // firstCapture gets the getter, not the value, and must return an e0.m, or the cast fails.
        val modifier = (firstCapture as (Any?) -> Any?).invoke(valueGetter) as e0.m
        composer.t(false)
        return modifier
      }
      // Starts ReadBookActivity with the book id, chapter index, position and UserSession.userId;
      // the extra key names, including marChapterPos, are the strings the activity side must read.
      4 -> {
        val bookId = arg1 as String
        val markChapterIndex = (arg2 as Number).toInt()
        val marChapterPos = (arg3 as Number).toInt()
        val activity = firstCapture as e.n_2
        // Only a MainActivity launches; for any other activity type nothing happens and Unit is
        // returned.
        if (activity is MainActivity) {
          val intent: Intent = C.f_2.l(activity, ReadBookActivity::class.java, "bookId", bookId)
            .putExtra("markChapterIndex", markChapterIndex).putExtra("marChapterPos", marChapterPos)
            .putExtra("userId", UserSession.userId)
          (secondCapture as f.h_2).a(intent)
        }
        return Unit
      }
      // Item list: wraps the click callback in ItemCallback and passes it with the list and a
      // fixed string to b.a_2.c.
      5 -> {
        arg1 as D.b_2
        val composer = arg2 as S.q_2
        val changedFlags = (arg3 as Number).toInt()
        if ((changedFlags and 0x51) == 16) {
          if (composer.G()) {
            composer.U()
            return Unit
          }
        }
        // The callback holder is rebuilt only when onItemClick changes identity.
        composer.Z(1157296644)
        val onItemClick = firstCapture as (Any?) -> Any?
        val changed = composer.g(onItemClick)
        var callbackHolder = composer.P()
        if (changed || callbackHolder === empty) {
          callbackHolder = ItemCallback(onItemClick, 20)
          composer.k0(callbackHolder)
        }
        composer.t(false)
        val itemCallback = callbackHolder as (Any?) -> Any?
        b.a_2.c("\u70ed\u95e8", secondCapture as List<*>, itemCallback, composer, 70)
        return Unit
      }
      // Applies a typeface span over [start, end) of the Spannable in firstCapture, with the
      // typeface resolved by the secondCapture resolver.
      6 -> {
        val spanStyle = arg1 as H0.w_2
        val start = (arg2 as Number).toInt()
        val end = (arg3 as Number).toInt()
        val fontFamily = spanStyle.f
        val weight = spanStyle.c
        // Missing style fields fall back to defaults: weight to M0.z_2.g, style to 0 and synthesis
        // to 1, so a style that sets only a family still resolves a typeface.
        val fontWeight = weight ?: M0.z_2.g
        val style = spanStyle.d
        val styleValue = if (style != null) style.a else 0
        val fontStyle = M0.v_2(styleValue)
        val synthesis = spanStyle.e
        val synthesisValue = if (synthesis != null) synthesis.a else 1
        val fontSynthesis = M0.w_2(synthesisValue)
        // The resolver result is cast to Typeface; any other return type throws ClassCastException
        // here.
        val typeface = (secondCapture as D7.p_2).e(fontFamily, fontWeight, fontStyle, fontSynthesis) as Typeface
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted right at start or end is
        // not covered by the span.
        val span = K0.b_2(1, typeface)
        (firstCapture as Spannable).setSpan(span, start, end, 33)
        return Unit
      }
      7 -> {
        arg1 as C.c0_2
        val composer = arg2 as S.q_2
        val changedFlags = (arg3 as Number).toInt()
        if ((changedFlags and 0x51) == 16) {
          if (composer.G()) {
            composer.U()
            return Unit
          }
        }
        // Note-selection button: a centered box whose click runs NoteSelectAction and whose label
        // follows the selecting flag.
        val fill: Modifier = androidx.compose.foundation.layout.d_2.b
        composer.Z(-492369756)
        val remembered = composer.P()
        val sourceHolder = if (remembered === empty) kotlin.jvm.internal.k_2.p(composer) else remembered
        composer.t(false)
        val interactionSource = sourceHolder as B.m
        val model = firstCapture as NoteViewModel
        val uiState = secondCapture as S.U0_2<Any?>
        // NoteSelectAction is created anew on each pass rather than held in a slot, unlike the
        // click objects in cases 1 and 8.
        val clickable = androidx.compose.foundation.a_2.e(
          fill, interactionSource, null, false, null, NoteSelectAction(0, uiState, model), 28,
        )
        val center = e0.a_2.e
        composer.Z(733328855)
        val measurePolicy = C.r_2.c(center, false, composer)
        composer.Z(-1323940314)
        val keyHash = composer.P
        val localMap = composer.p()
        val nodeFactory = z0.i_2.b
        val content = x0.W_2.i(clickable)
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
        S.r_2.W(z0.i_2.f, composer, measurePolicy)
        S.r_2.W(z0.i_2.e, composer, localMap)
        val setKeyHash = z0.i_2.i
        if (composer.O || composer.P() != keyHash) {
          kotlin.jvm.internal.k_2.z(keyHash, composer, keyHash, setKeyHash)
        }
        kotlin.jvm.internal.k_2.A(0, content, S.y0_2(composer), composer, 2058660585)
        // The label is picked from the current NoteUiState on each pass, so toggling selecting
        // switches between the two fixed strings.
        val label = if ((uiState.value as NoteUiState).selecting) "\u5b8c\u6210" else "\u9009\u62e9"
        val fontFamily = AppFonts.secondary
        val color = AppColors.color(4287993237L)
        val fontSize = b.a_2.B(15)
        val lineHeight = b.a_2.B(15)
        // The color goes into the text style here, while case 8 passes the same color as a direct
        // argument to Q.V0.b.
        val textStyle = H0.D_2(color, fontSize, null, fontFamily, 0L, null, 0, lineHeight, 16646108)
        Q.V0.b(
          label, androidx.compose.foundation.layout.a_2.j(baseModifier, 18f, 0.0f, 2), 0L, 0L, null, null, null, 0L,
          null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65532,
        )
        kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
        return Unit
      }
      // Done button: same box layout as case 7, with a ClickHandler held in a slot and a fixed
      // label.
      8 -> {
        arg1 as C.c0_2
        val composer = arg2 as S.q_2
        val changedFlags = (arg3 as Number).toInt()
        if ((changedFlags and 0x51) == 16) {
          if (composer.G()) {
            composer.U()
            return Unit
          }
        }
        val fill: Modifier = androidx.compose.foundation.layout.d_2.b
        composer.Z(-492369756)
        val remembered = composer.P()
        val sourceHolder = if (remembered === empty) kotlin.jvm.internal.k_2.p(composer) else remembered
        composer.t(false)
        val interactionSource = sourceHolder as B.m
        composer.Z(511388516)
        val selectionState = firstCapture as S.b0_2
        val stateChanged = composer.g(selectionState)
        val onDone = secondCapture as () -> Any?
        val changed = stateChanged or composer.g(onDone)
        var doneHolder = composer.P()
        if (changed || doneHolder === empty) {
          // The handler is rebuilt only when selectionState or onDone changes identity.
          doneHolder = ClickHandler(11, onDone, selectionState)
          composer.k0(doneHolder)
        }
        composer.t(false)
        val clickable = androidx.compose.foundation.a_2.e(
          fill, interactionSource, null, false, null, doneHolder as () -> Any?, 28,
        )
        val center = e0.a_2.e
        composer.Z(733328855)
        val measurePolicy = C.r_2.c(center, false, composer)
        composer.Z(-1323940314)
        val keyHash = composer.P
        val localMap = composer.p()
        val nodeFactory = z0.i_2.b
        val content = x0.W_2.i(clickable)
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
        S.r_2.W(z0.i_2.f, composer, measurePolicy)
        S.r_2.W(z0.i_2.e, composer, localMap)
        val setKeyHash = z0.i_2.i
        if (composer.O || composer.P() != keyHash) {
          kotlin.jvm.internal.k_2.z(keyHash, composer, keyHash, setKeyHash)
        }
        kotlin.jvm.internal.k_2.A(0, content, S.y0_2(composer), composer, 2058660585)
        val color = AppColors.color(4287993237L)
        val fontFamily = AppFonts.secondary
        val fontSize = b.a_2.B(15)
        val lineHeight = b.a_2.B(15)
        val textStyle = H0.D_2(0L, fontSize, null, fontFamily, 0L, null, 0, lineHeight, 16646109)
        Q.V0.b(
          "\u5b8c\u6210", androidx.compose.foundation.layout.a_2.j(baseModifier, 18f, 0.0f, 2), color, 0L, null,
          null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 54, 0, 65528,
        )
        kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
        return Unit
      }
      // Button that builds ClickHandler(14, ...) from the two message view models; the handler is
      // created on each pass, not held in a slot.
      9 -> {
        arg1 as C.c0_2
        val composer = arg2 as S.q_2
        val changedFlags = (arg3 as Number).toInt()
        if ((changedFlags and 0x51) == 16) {
          if (composer.G()) {
            composer.U()
            return Unit
          }
        }
        val fill: Modifier = androidx.compose.foundation.layout.d_2.b
        composer.Z(-492369756)
        val remembered = composer.P()
        val sourceHolder = if (remembered === empty) kotlin.jvm.internal.k_2.p(composer) else remembered
        composer.t(false)
        val interactionSource = sourceHolder as B.m
        val messageVm = firstCapture as MessageCenterViewModel
        val unreadVm = secondCapture as MessageUnreadViewModel
        val clickable = androidx.compose.foundation.a_2.e(
          fill, interactionSource, null, false, null, ClickHandler(14, messageVm, unreadVm), 28,
        )
        val center = e0.a_2.e
        composer.Z(733328855)
        val measurePolicy = C.r_2.c(center, false, composer)
        composer.Z(-1323940314)
        val keyHash = composer.P
        val localMap = composer.p()
        val nodeFactory = z0.i_2.b
        val content = x0.W_2.i(clickable)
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
        S.r_2.W(z0.i_2.f, composer, measurePolicy)
        S.r_2.W(z0.i_2.e, composer, localMap)
        val setKeyHash = z0.i_2.i
        if (composer.O || composer.P() != keyHash) {
          kotlin.jvm.internal.k_2.z(keyHash, composer, keyHash, setKeyHash)
        }
        kotlin.jvm.internal.k_2.A(0, content, S.y0_2(composer), composer, 2058660585)
        val color = k0.E_2.c(2570861635L)
        val fontWeight = M0.z_2.g
        val fontFamily = AppFonts.primary
        val fontSize = b.a_2.B(16)
        val lineHeight = b.a_2.B(16)
        val textStyle = H0.D_2(0L, fontSize, null, fontFamily, 0L, null, 0, lineHeight, 16646109)
        // This call also passes fontWeight and a different flag set than cases 7 and 8.
        Q.V0.b(
          "\u5168\u90e8\u5df2\u8bfb", androidx.compose.foundation.layout.a_2.j(baseModifier, 18f, 0.0f, 2), color,
          0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 197046, 0, 65496,
        )
        kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
        return Unit
      }
      // Message center body: draws up to three message rows from the current MessageUiState, or
      // calls K7.D_2.j when there is no data.
      10 -> {
        arg1 as C.z_2
        val composer = arg2 as S.q_2
        val changedFlags = (arg3 as Number).toInt()
        if ((changedFlags and 0x51) == 16) {
          if (composer.G()) {
            composer.U()
            return Unit
          }
        }
        // The state is read once per pass; a null data field routes to the fallback call below.
        val centerData: MessageCenterData? = ((firstCapture as S.U0_2<Any?>).value as MessageUiState).data
        composer.Z(-1765068176)
        val shown: Unit?
        if (centerData == null) {
          // shown stays null only in this branch, and that is what triggers the fallback call
          // after the group closes.
          shown = null
        } else {
          val spacing = 18f
          val padding = androidx.compose.foundation.layout.a_2.k(baseModifier, spacing, 16f, spacing, 20f)
          composer.Z(-483455358)
          // The rows go inside one padded node with 18f on both sides, 16f on top and 20f below.
          val measurePolicy = C.y_2.a(C.j_2.c, e0.a_2.m, composer)
          composer.Z(-1323940314)
          val keyHash = composer.P
          val localMap = composer.p()
          val nodeFactory = z0.i_2.b
          val content = x0.W_2.i(padding)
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
          S.r_2.W(z0.i_2.f, composer, measurePolicy)
          S.r_2.W(z0.i_2.e, composer, localMap)
          val setKeyHash = z0.i_2.i
          if (composer.O || composer.P() != keyHash) {
            kotlin.jvm.internal.k_2.z(keyHash, composer, keyHash, setKeyHash)
          }
          kotlin.jvm.internal.k_2.A(0, content, S.y0_2(composer), composer, 2058660585)
          // Each summary is drawn only when non-null, so any of the three rows may be missing.
          val systemMessageSummary = centerData.systemMessageSummary
          composer.Z(-1212710252)
          val onMessageClick = secondCapture as (Any?, Any?) -> Any?
          if (systemMessageSummary != null) {
            // The system row is followed by a spacing call and a divider, while the broadcast and
            // feedback rows are preceded by a spacing call.
            MessageItems.MessageRow(systemMessageSummary, onMessageClick, composer, 0)
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.f(baseModifier, spacing))
            Dividers.HorizontalLine(androidx.compose.foundation.layout.d_2.c, composer, 6)
          }
          composer.t(false)
          val broadcastBookMessageSummary = centerData.broadcastBookMessageSummary
          composer.Z(-1212709824)
          if (broadcastBookMessageSummary != null) {
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.f(baseModifier, spacing))
            MessageItems.MessageRow(broadcastBookMessageSummary, onMessageClick, composer, 0)
          }
          composer.t(false)
          val feedbackMessageSummary = centerData.feedbackMessageSummary
          composer.Z(-1765067046)
          if (feedbackMessageSummary != null) {
            com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.f(baseModifier, spacing))
            MessageItems.MessageRow(feedbackMessageSummary, onMessageClick, composer, 0)
          }
          // The node opened above is closed before the outer group ends, so the fallback call
          // below sits outside it.
          kotlin.jvm.internal.k_2.C(composer, false, false, true, false)
          composer.t(false)
          shown = Unit
        }
        composer.t(false)
        // Reached only when data was null, so the fallback and the rows never appear in the same
        // pass.
        if (shown == null) {
          K7.D_2.j(null, null, null, composer, 0, 7)
        }
        return Unit
      }
      // Panel body: binds SheetDialog.dismiss and passes it with the SharedViewModel to
      // PanelContent.Panel.
      11 -> {
        arg1 as C.z_2
        val composer = arg2 as S.q_2
        val changedFlags = (arg3 as Number).toInt()
        if ((changedFlags and 0x51) == 16) {
          if (composer.G()) {
            composer.U()
            return Unit
          }
        }
        composer.Z(1157296644)
        val dialog = secondCapture as SheetDialog
        val changed = composer.g(dialog)
        var dismissHolder = composer.P()
        if (changed || dismissHolder === empty) {
          // The bound reference is rebuilt only when a different dialog is seen, so each dialog
          // keeps one dismiss object.
          dismissHolder = BoundFunctionReference(0, dialog, SheetDialog::class.java, "dismiss", "dismiss()V", 0, 7)
          composer.k0(dismissHolder)
        }
        composer.t(false)
        val dismiss = dismissHolder as () -> Any?
        PanelContent.Panel(firstCapture as SharedViewModel, dismiss, null, composer, 8, 4)
        return Unit
      }
      // Case 12 is not composable; it takes measure scope, measurable and constraints.
      12 -> return lambda(arg1, arg2, arg3)
      else -> {
        // Indication modifier factory, reached for every caseIndex other than 0 through 12.
        arg1 as e0.m
        val composer = arg2 as S.q_2
        (arg3 as Number).toInt()
        composer.Z(-353972293)
        // A null indication in firstCapture falls back to y.G_2.c, so this branch always gets an
        // indication.
        val indication = firstCapture as y.c0_2?
        val indicationInstance = (indication ?: y.G_2.c).a(secondCapture as B.l_2, composer)
        composer.Z(1157296644)
        val changed = composer.g(indicationInstance)
        var modifierHolder = composer.P()
        // The y.f0_2 wrapper is rebuilt only when the indication instance changes.
        if (changed || modifierHolder === empty) {
          modifierHolder = y.f0_2(indicationInstance)
          composer.k0(modifierHolder)
        }
        composer.t(false)
        val indicationModifier = modifierHolder as y.f0_2
        composer.t(false)
        return indicationModifier
      }
    }
  }

  // General constructor: any caseIndex with two untyped captures.
  constructor(caseIndex: Int, firstCapture: Any?, secondCapture: Any?) : super(3) {
    this.caseIndex = caseIndex
    this.firstCapture = firstCapture
    this.secondCapture = secondCapture
  }

  // Fixes caseIndex to 8, storing selectionState as firstCapture and onDone as secondCapture as
  // that case expects; marker plays no part in the stored values.
  constructor(selectionState: S.b0_2, onDone: () -> Any?, marker: Int) : super(3) {
    this.caseIndex = 8
    this.firstCapture = selectionState
    this.secondCapture = onDone
  }

  // Fixes caseIndex to 5, with the items as secondCapture and the click callback as firstCapture,
  // the order case 5 reads them in.
  constructor(items: List<*>, onItemClick: (Any?) -> Any?, marker: Int) : super(3) {
    this.caseIndex = 5
    this.secondCapture = items
    this.firstCapture = onItemClick
  }
}
