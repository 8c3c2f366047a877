/*
 * Stores the arguments of one composable call in nine loosely typed slots, then replays that call
 * for the branch caseId selects when invoked with a composer and an int. Each typed constructor
 * fixes caseId (1, 2, 4, 5 or 6) and places its arguments in particular slots. invoke casts every
 * slot back to the type its branch expects, so a constructor and its branch must agree slot by
 * slot. Cases 0 and 3 can only be built through the generic constructor. Case 4 builds a dialog
 * card inline; every other case forwards to one function together with the stored flags.
 */
package app.ui.reader

import C.b0_2
import C.c0_2
import H0.D_2
import M0.z_2
import Q.V0
import Q.g0_2
import Q.u0_2
import Q.x0_2
import S.S_2
import S.h0_2
import S.y0_2
import actions.IndexedAction
import androidx.compose.ui.Modifier
import cn.belvolix.data.Book
import components.BookItems
import components.DraggableItems
import dialogs.Dialogs
import io.legado.app.utils.SystemUtils
import k0.E_2
import kotlin.jvm.internal.Lambda
import lists.ListScreens
import theme.Fonts
import units.Dimens
import x0.I_2
import x0.W_2
import e0.b
import M0.g
import M0.h
import M0.j
import S0.invoke
import S.*

/**
 * Recompose callback shared by several composables; [caseId] selects the one that is invoked
 * with the captured arguments.
 */
class ReaderComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Set by the constructor. Any value outside 0 to 5 runs the last branch of invoke, the same
    // branch the caseId 6 constructor targets.
    @JvmField
    val caseId: Int

    // Like every slot here, its type depends on caseId: DragOffsetState for 0 and 1, D7.o_2 for 2,
    // Function0 for 3, the message text for 4, a String for 5 and g0_2 otherwise.
    @JvmField
    val state: Any?

    @JvmField
    val content: Any?

    @JvmField
    val modifier: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val enabled: Boolean

    // Holds an Int? in cases 0 and 1 and a callback in cases 2, 3 and 5 (Function2, Function0 and
    // Function1 respectively). In case 4 it is the cancel handler, and in the last branch it is a
    // D7.o_2.
    @JvmField
    val extra: Any?

    @JvmField
    val action: Any?

    @JvmField
    val changedFlags: Int

    // Passed unchanged as the final argument in every case but 4. In case 4 it is instead the
    // index given to IndexedAction for the button callbacks.
    @JvmField
    val defaultFlags: Int

    // Case 1 forwards these to DraggableItems.DraggableItem in this same order, with extra as Int?
    // and action as D7.p_2?, matching the casts there.
    constructor(
        state: DragOffsetState?,
        content: Any?,
        modifier: e0.m?,
        payload: e0.m?,
        enabled: Boolean,
        extra: Int?,
        action: D7.p_2?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        this.caseId = 1
        this.state = state
        this.content = content
        this.modifier = modifier
        this.payload = payload
        this.enabled = enabled
        this.extra = extra
        this.action = action
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // Fixes caseId 6, which only the else branch handles, so it shares that branch with every
    // unknown caseId passed to the generic constructor.
    constructor(
        payload: x0_2?,
        modifier: e0.m?,
        enabled: Boolean,
        state: g0_2?,
        content: B.m?,
        extra: D7.o_2?,
        action: D7.o_2?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        this.caseId = 6
        this.payload = payload
        this.modifier = modifier
        this.enabled = enabled
        this.state = state
        this.content = content
        this.extra = extra
        this.action = action
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // Case 5: the Book goes into payload and the String into state, which BookItem receives second
    // and third, after modifier.
    constructor(
        modifier: e0.m?,
        payload: Book?,
        state: String?,
        content: p7.f_2?,
        extra: Function1<*, *>?,
        enabled: Boolean,
        action: Function2<*, *, *>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        this.caseId = 5
        this.modifier = modifier
        this.payload = payload
        this.state = state
        this.content = content
        this.extra = extra
        this.enabled = enabled
        this.action = action
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // The only constructor taking caseId directly, and so the only way to reach cases 0 and 3.
    // Slot values of the wrong type for that branch fail only later, when invoke casts them.
    constructor(
        payload: Any?,
        state: Any?,
        content: Any?,
        modifier: Any?,
        extra: Any?,
        enabled: Boolean,
        action: Function<*>?,
        changedFlags: Int,
        defaultFlags: Int,
        caseId: Int,
    ) : super(2) {
        this.caseId = caseId
        this.payload = payload
        this.state = state
        this.content = content
        this.modifier = modifier
        this.extra = extra
        this.enabled = enabled
        this.action = action
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // Case 4 dialog. payload is the title and state the message. modifier is the confirm label and
    // action the cancel label. content is the click callback and extra the cancel callback, and
    // defaultFlags is the index given to IndexedAction. enabled picks one button over two.
    constructor(
        payload: String?,
        changedFlags: Int,
        state: String?,
        enabled: Boolean,
        content: Function1<*, *>?,
        defaultFlags: Int,
        modifier: String?,
        extra: Function0<*>?,
        action: String?,
    ) : super(2) {
        this.caseId = 4
        this.payload = payload
        this.changedFlags = changedFlags
        this.state = state
        this.enabled = enabled
        this.content = content
        this.defaultFlags = defaultFlags
        this.modifier = modifier
        this.extra = extra
        this.action = action
    }

    // Case 2 for ListScreens.ItemList; enabled is stored first because ItemList takes it first.
    constructor(
        enabled: Boolean,
        payload: List<*>?,
        content: Any?,
        state: D7.o_2?,
        modifier: Function2<*, *, *>?,
        extra: Function2<*, *, *>?,
        action: Function0<*>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        this.caseId = 2
        this.enabled = enabled
        this.payload = payload
        this.content = content
        this.state = state
        this.modifier = modifier
        this.extra = extra
        this.action = action
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // p1 is cast to the composer type in every case. p2 is cast to Number in every case and fails
    // if it is anything else, but only case 4 reads its value.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val composer = p1 as S.m?
                (p2 as Number).toInt()
                // Cases 0 and 1 set the low bit and pass the result on directly; for example, 6
                // becomes 7.
                val flags = changedFlags or 1
                // Case 0 uses the same slot types as case 1, except that payload is read as a
                // D.b_2 and passed first, to ScopedDraggableItem.
                DraggableItems.ScopedDraggableItem(
                    payload as D.b_2?,
                    state as DragOffsetState?,
                    content,
                    modifier as e0.m?,
                    extra as Int?,
                    enabled,
                    action as D7.p_2?,
                    composer,
                    flags,
                    defaultFlags
                )
            }

            1 -> {
                val composer = p1 as S.m?
                (p2 as Number).toInt()
                val flags = changedFlags or 1
                DraggableItems.DraggableItem(
                    state as DragOffsetState?,
                    content,
                    modifier as e0.m?,
                    payload as e0.m?,
                    enabled,
                    extra as Int?,
                    action as D7.p_2?,
                    composer,
                    flags,
                    defaultFlags
                )
            }

            2 -> {
                val composer = p1 as S.m?
                (p2 as Number).toInt()
                // Unlike cases 0 and 1, the value with the low bit set goes through S.r_2.Y first;
                // cases 3, 5 and the last branch do the same.
                val flags = S.r_2.Y(changedFlags or 1)
                ListScreens.ItemList(
                    enabled,
                    payload as List<*>?,
                    content,
                    state as D7.o_2?,
                    modifier as Function2<*, *, *>?,
                    extra as Function2<*, *, *>?,
                    action as Function0<*>?,
                    composer,
                    flags,
                    defaultFlags
                )
            }

            3 -> {
                val composer = p1 as S.m?
                (p2 as Number).toInt()
                val flags = S.r_2.Y(changedFlags or 1)
                // Case 3 has no typed constructor. payload must be a String, state and extra
                // Function0 values, content and modifier Function2 values, and action a D7.q_2.
                Dialogs.TitledDialog(
                    payload as String?,
                    state as Function0<*>?,
                    content as Function2<*, *, *>?,
                    modifier as Function2<*, *, *>?,
                    extra as Function0<*>?,
                    enabled,
                    action as D7.q_2?,
                    composer,
                    flags,
                    defaultFlags
                )
            }

            4 -> {
                // If p2 and 0xb equals 2 and G() is true, only U() runs and nothing is drawn. For
                // example, p2 = 6 gives 6 and 0xb = 2, while p2 = 3 gives 3 and always draws. This
                // case also requires the composer to be an S.q_2.
                val composer = p1 as S.m?
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as S.q_2).G()) {
                    (composer as S.q_2).U()
                } else {
                    // Dialog card: title, message, then one confirm button or cancel/confirm buttons
                    val widthPx = SystemUtils.getScreenWidthPx() * 250 / 360.0f
                    // widthPx is 250/360 of the screen width in pixels; for example, 1080 px gives
                    // 750 px. Dimens.pxToDp then converts it for the card modifier.
                    val companion = e0.j_2.b
                    val cardModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.k(companion, Dimens.pxToDp(widthPx, composer)),
                        E_2.c(4294046193L),
                        I.f_2.a(13)
                    )
                    val impl = composer as S.q_2
                    // Every node below follows this step order: Z with a key, a policy, P and p()
                    // read, W_2.i of a modifier, the applier check, c0, then o(nodeFactory) when O
                    // is true or n0 otherwise. Three S.r_2.W / k_2.z setter calls and k_2.A
                    // follow.
                    impl.Z(733328855)
                    val cardPolicy: I_2 = C.r_2.c(e0.a_2.a, false, impl)
                    impl.Z(-1323940314)
                    val cardKeyHash = impl.P
                    val cardLocals: h0_2 = impl.p()
                    val nodeFactory: z0.n_2 = z0.i_2.b
                    val cardContent: a0.a_2 = W_2.i(cardModifier)
                    val applier: S.d_2 = impl.a
                    // Computed once and reused by the column, button column, single button and row
                    // checks. The cancel and confirm boxes re-test applier directly and get the
                    // same answer.
                    val hasApplier = applier is S.d_2
                    if (!hasApplier) {
                        S.r_2.I()
                    }
                    impl.c0()
                    if (impl.O) {
                        impl.o(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = z0.i_2.f
                    S.r_2.W(setMeasurePolicy, impl, cardPolicy)
                    val setLocals = z0.i_2.e
                    S.r_2.W(setLocals, impl, cardLocals)
                    val setKeyHash = z0.i_2.i
                    // k_2.z runs only when O is true or P() differs from the cardKeyHash read
                    // before this node was built; the other nodes repeat this with their own hash.
                    if (impl.O || impl.P() != cardKeyHash) {
                        kotlin.jvm.internal.k_2.z(cardKeyHash, impl, cardKeyHash, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, cardContent, y0_2(impl), impl, 2058660585)
                    val fillWidth: Modifier = androidx.compose.foundation.layout.d_2.a
                    val centerHorizontally: e0.b_2 = e0.a_2.n
                    impl.Z(-483455358)
                    val top: C.c_2 = C.j_2.c
                    val columnPolicy: I_2 = C.y_2.a(top, centerHorizontally, impl)
                    impl.Z(-1323940314)
                    val columnKeyHash = impl.P
                    val columnLocals: h0_2 = impl.p()
                    val columnContent: a0.a_2 = W_2.i(fillWidth)
                    if (!hasApplier) {
                        S.r_2.I()
                    }
                    impl.c0()
                    if (impl.O) {
                        impl.o(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    S.r_2.W(setMeasurePolicy, impl, columnPolicy)
                    S.r_2.W(setLocals, impl, columnLocals)
                    if (impl.O || impl.P() != columnKeyHash) {
                        kotlin.jvm.internal.k_2.z(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, columnContent, y0_2(impl), impl, 2058660585)
                    // Title and message share a color value and the font family. Only weight, size
                    // and line height differ: 16/16 for the title and 14/20 for the message.
                    val titleColor = E_2.c(4278190080L)
                    val titleWeight: z_2 = z_2.j
                    val fontFamily: M0.r_2 = Fonts.family
                    val titleSize = b.a_2.B(16)
                    val titleLineHeight = b.a_2.B(16)
                    val titleStyle = D_2(0L, titleSize, null, fontFamily, 0L, null, 0, titleLineHeight, 16646109)
                    val topPadding = 20f
                    val titleModifier =
                        androidx.compose.foundation.layout.a_2.l(companion, 0.0f, topPadding, 0.0f, 0.0f, 13)
                    // Each text gets a 3-bit window of changedFlags: shift 3 for the title, 6 for
                    // the message, 12 for the cancel label and 15 for the confirm label. For
                    // example, changedFlags 0x30 gives 0x30 shr 3 = 6, and 6 and 0xe = 6, so the
                    // title gets 0x301b6.
                    val flags = changedFlags
                    V0.b(
                        payload as String?, titleModifier, titleColor, 0L, null, titleWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, titleStyle, impl, flags shr 3 and 0xe or 0x301b0, 0, 65496
                    )
                    val messageColor = E_2.c(4278190080L)
                    val messageWeight: z_2 = z_2.g
                    val messageSize = b.a_2.B(14)
                    val messageLineHeight = b.a_2.B(20)
                    val messageStyle =
                        D_2(0L, messageSize, null, fontFamily, 0L, null, 0, messageLineHeight, 16646109)
                    val horizontalPadding = 18f
                    val messageModifier = androidx.compose.foundation.layout.a_2.k(
                        fillWidth, horizontalPadding, topPadding, horizontalPadding, 10f
                    )
                    // Only the message gets S0.i_2(3); the title passes null in that position.
                    val centerAlign = S0.i_2(3)
                    V0.b(
                        state as String?, messageModifier, messageColor, 0L, null, messageWeight, null, 0L, null,
                        centerAlign, 0L, 0, false, 0, 0, null, messageStyle, impl,
                        flags shr 6 and 0xe or 0x30180, 0, 64984
                    )
                    impl.Z(-483455358)
                    // The button column uses e0.a_2.m where the text column used e0.a_2.n, with
                    // the same top value.
                    val buttonsPolicy: I_2 = C.y_2.a(top, e0.a_2.m, impl)
                    impl.Z(-1323940314)
                    val buttonsKeyHash = impl.P
                    val buttonsLocals: h0_2 = impl.p()
                    val buttonsContent: a0.a_2 = W_2.i(companion)
                    if (!hasApplier) {
                        S.r_2.I()
                    }
                    impl.c0()
                    if (impl.O) {
                        impl.o(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    S.r_2.W(setMeasurePolicy, impl, buttonsPolicy)
                    S.r_2.W(setLocals, impl, buttonsLocals)
                    if (impl.O || impl.P() != buttonsKeyHash) {
                        kotlin.jvm.internal.k_2.z(buttonsKeyHash, impl, buttonsKeyHash, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, buttonsContent, y0_2(impl), impl, 2058660585)
                    val dividerThickness = 0.3f
                    // This divider and the one between the two buttons share dividerThickness and
                    // the same color value.
                    com.bumptech.glide.d_2.c(fillWidth, E_2.c(2160313283L), dividerThickness, 0.0f, impl, 438, 8)
                    val center: e0.d_2 = e0.a_2.e
                    val empty = S.l_2.a
                    val onButtonClick = content as Function1<*, *>?
                    val index = defaultFlags
                    val confirmText = modifier as String?
                    if (enabled) {
                        // enabled true draws one full-width button showing confirmText. false
                        // draws a row with cancel and confirm halves. Both paths size the area
                        // with d_2.f(fillWidth, 50f).
                        impl.Z(-250938031)
                        val buttonModifier = androidx.compose.foundation.layout.d_2.f(fillWidth, 50f)
                        val boxedIndex: Int? = index
                        // Both g calls always run, because or does not short-circuit. A new
                        // IndexedAction(onButtonClick, index, 0) is built and stored with k0 only
                        // when either call is true or P() returned the S.l_2.a object; otherwise
                        // the object from P() is reused.
                        impl.Z(511388516)
                        val clickChanged = impl.g(onButtonClick)
                        val changed = impl.g(boxedIndex) or clickChanged
                        var onClick = impl.P()
                        if (changed || onClick === empty) {
                            onClick = IndexedAction(onButtonClick, index, 0)
                            impl.k0(onClick)
                        }
                        impl.t(false)
                        val clickableModifier = androidx.compose.foundation.a_2.f(
                            7, onClick as Function0<Unit>?, buttonModifier, false
                        )
                        impl.Z(733328855)
                        val buttonPolicy: I_2 = C.r_2.c(center, false, impl)
                        impl.Z(-1323940314)
                        val buttonKeyHash = impl.P
                        val buttonLocals: h0_2 = impl.p()
                        val buttonContent: a0.a_2 = W_2.i(clickableModifier)
                        if (!hasApplier) {
                            S.r_2.I()
                        }
                        impl.c0()
                        if (impl.O) {
                            impl.o(nodeFactory)
                        } else {
                            impl.n0()
                        }
                        S.r_2.W(setMeasurePolicy, impl, buttonPolicy)
                        S.r_2.W(setLocals, impl, buttonLocals)
                        if (impl.O || impl.P() != buttonKeyHash) {
                            kotlin.jvm.internal.k_2.z(buttonKeyHash, impl, buttonKeyHash, setKeyHash)
                        }
                        kotlin.jvm.internal.k_2.A(0, buttonContent, y0_2(impl), impl, 2058660585)
                        val confirmColor = E_2.c(4290972963L)
                        val buttonWeight: z_2 = z_2.h
                        val buttonSize = b.a_2.B(15)
                        val buttonLineHeight = b.a_2.B(15)
                        V0.b(
                            confirmText, null, confirmColor, 0L, null, buttonWeight, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null,
                            D_2(0L, buttonSize, null, fontFamily, 0L, null, 0, buttonLineHeight, 16646109), impl,
                            flags shr 15 and 0xe or 0x30180, 0, 65498
                        )
                        // Each k_2.C pairs with one earlier k_2.A. There are four of each on this
                        // path (card, column, button column, button) and six on the row path,
                        // where cancel, confirm and the row add one each.
                        kotlin.jvm.internal.k_2.C(impl, false, true, false, false)
                        impl.t(false)
                    } else {
                        impl.Z(-250937207)
                        val rowModifier = androidx.compose.foundation.layout.d_2.f(fillWidth, 50f)
                        val arrangement: C.d_2 = C.j_2.e
                        val centerVertically: e0.c_2 = e0.a_2.k
                        // The row node uses b0_2.a with arrangement C.j_2.e and e0.a_2.k instead
                        // of a column policy.
                        impl.Z(693286680)
                        val rowPolicy: I_2 = b0_2.a(arrangement, centerVertically, impl)
                        impl.Z(-1323940314)
                        val rowKeyHash = impl.P
                        val rowLocals: h0_2 = impl.p()
                        val rowContent: a0.a_2 = W_2.i(rowModifier)
                        if (!hasApplier) {
                            S.r_2.I()
                        }
                        impl.c0()
                        if (impl.O) {
                            impl.o(nodeFactory)
                        } else {
                            impl.n0()
                        }
                        S.r_2.W(setMeasurePolicy, impl, rowPolicy)
                        S.r_2.W(setLocals, impl, rowLocals)
                        if (impl.O || impl.P() != rowKeyHash) {
                            kotlin.jvm.internal.k_2.z(rowKeyHash, impl, rowKeyHash, setKeyHash)
                        }
                        kotlin.jvm.internal.k_2.A(0, rowContent, y0_2(impl), impl, 2058660585)
                        val rowScope = C.RowScopeInstance
                        // Cancel and confirm both get rowScope.b(companion, 1.0f, true) followed
                        // by fillHeight, so their modifiers are built from identical arguments.
                        val weighted = rowScope.b(companion, 1.0f, true)
                        val fillHeight: Modifier = androidx.compose.foundation.layout.d_2.b
                        val cancelModifier = weighted.f(fillHeight)
                        // Same caching as the button callback, but keyed on onCancel alone.
                        // onCancel is wrapped in C.n_2(15, onCancel) only when g reports a change
                        // or P() returned the S.l_2.a object.
                        impl.Z(1157296644)
                        val onCancel = extra as Function0<*>?
                        val cancelChanged = impl.g(onCancel)
                        var onCancelClick = impl.P()
                        if (cancelChanged || onCancelClick === empty) {
                            onCancelClick = C.n_2(15, onCancel)
                            impl.k0(onCancelClick)
                        }
                        impl.t(false)
                        val cancelClickable = androidx.compose.foundation.a_2.f(
                            7, onCancelClick as Function0<Unit>?, cancelModifier, false
                        )
                        impl.Z(733328855)
                        val cancelPolicy: I_2 = C.r_2.c(center, false, impl)
                        impl.Z(-1323940314)
                        val cancelKeyHash = impl.P
                        val cancelLocals: h0_2 = impl.p()
                        val cancelContent: a0.a_2 = W_2.i(cancelClickable)
                        if (applier !is S.d_2) {
                            S.r_2.I()
                        }
                        impl.c0()
                        if (impl.O) {
                            impl.o(nodeFactory)
                        } else {
                            impl.n0()
                        }
                        S.r_2.W(setMeasurePolicy, impl, cancelPolicy)
                        S.r_2.W(setLocals, impl, cancelLocals)
                        if (impl.O || impl.P() != cancelKeyHash) {
                            kotlin.jvm.internal.k_2.z(cancelKeyHash, impl, cancelKeyHash, setKeyHash)
                        }
                        kotlin.jvm.internal.k_2.A(0, cancelContent, y0_2(impl), impl, 2058660585)
                        // The cancel label reads action, uses a different color value from the
                        // confirm label, and takes its flags from changedFlags shr 12.
                        val cancelColor = E_2.c(4278221567L)
                        val buttonWeight: z_2 = z_2.h
                        val buttonSize = b.a_2.B(15)
                        val buttonLineHeight = b.a_2.B(15)
                        val cancelStyle = D_2(0L, buttonSize, null, fontFamily, 0L, null, 0, buttonLineHeight, 16646109)
                        V0.b(
                            action as String?, null, cancelColor, 0L, null, buttonWeight, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, cancelStyle, impl, flags shr 12 and 0xe or 0x30180, 0, 65498
                        )
                        kotlin.jvm.internal.k_2.C(impl, false, true, false, false)
                        // The separator between the halves uses d_2.k with dividerThickness (the
                        // call the card used for its width), then fillHeight and the divider color
                        // value.
                        C.r_2.a(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.d_2.k(companion, dividerThickness).f(fillHeight),
                                E_2.c(2160313283L),
                                E_2.a
                            ),
                            impl,
                            6
                        )
                        // Confirm repeats the single-button caching, but its IndexedAction gets 1
                        // as the last argument where the single button gets 0.
                        val confirmModifier = rowScope.b(companion, 1.0f, true).f(fillHeight)
                        val boxedIndex: Int? = index
                        impl.Z(511388516)
                        val clickChanged = impl.g(onButtonClick)
                        val changed = impl.g(boxedIndex) or clickChanged
                        var onConfirmClick = impl.P()
                        if (changed || onConfirmClick === empty) {
                            onConfirmClick = IndexedAction(onButtonClick, index, 1)
                            impl.k0(onConfirmClick)
                        }
                        impl.t(false)
                        val confirmClickable = androidx.compose.foundation.a_2.f(
                            7, onConfirmClick as Function0<Unit>?, confirmModifier, false
                        )
                        impl.Z(733328855)
                        val confirmPolicy: I_2 = C.r_2.c(center, false, impl)
                        impl.Z(-1323940314)
                        val confirmKeyHash = impl.P
                        val confirmLocals: h0_2 = impl.p()
                        val confirmContent: a0.a_2 = W_2.i(confirmClickable)
                        if (applier !is S.d_2) {
                            S.r_2.I()
                        }
                        impl.c0()
                        if (impl.O) {
                            impl.o(nodeFactory)
                        } else {
                            impl.n0()
                        }
                        S.r_2.W(setMeasurePolicy, impl, confirmPolicy)
                        S.r_2.W(setLocals, impl, confirmLocals)
                        if (impl.O || impl.P() != confirmKeyHash) {
                            kotlin.jvm.internal.k_2.z(confirmKeyHash, impl, confirmKeyHash, setKeyHash)
                        }
                        kotlin.jvm.internal.k_2.A(0, confirmContent, y0_2(impl), impl, 2058660585)
                        // buttonWeight is reused from the cancel label, so both row labels share
                        // weight, size and line height.
                        val confirmColor = E_2.c(4290972963L)
                        val confirmSize = b.a_2.B(15)
                        val confirmLineHeight = b.a_2.B(15)
                        V0.b(
                            confirmText, null, confirmColor, 0L, null, buttonWeight, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null,
                            D_2(0L, confirmSize, null, fontFamily, 0L, null, 0, confirmLineHeight, 16646109), impl,
                            flags shr 15 and 0xe or 0x30180, 0, 65498
                        )
                        // These two C calls pair with the confirm box and the row, in that order.
                        kotlin.jvm.internal.k_2.C(impl, false, true, false, false)
                        kotlin.jvm.internal.k_2.C(impl, false, true, false, false)
                        impl.t(false)
                    }
                    // Run on both paths, these pair with the first three k_2.A calls: button
                    // column, text column and card.
                    kotlin.jvm.internal.k_2.C(impl, false, true, false, false)
                    kotlin.jvm.internal.k_2.C(impl, false, true, false, false)
                    kotlin.jvm.internal.k_2.C(impl, false, true, false, false)
                }
            }

            5 -> {
                val composer = p1 as S.m?
                (p2 as Number).toInt()
                val flags = S.r_2.Y(changedFlags or 1)
                // BookItem receives modifier first, then the Book, a String, a p7.f_2 and two
                // callbacks, the order the case 5 constructor takes them.
                BookItems.BookItem(
                    modifier as e0.m?,
                    payload as Book?,
                    state as String?,
                    content as p7.f_2?,
                    extra as Function1<*, *>?,
                    enabled,
                    action as Function2<*, *, *>?,
                    composer,
                    flags,
                    defaultFlags
                )
            }

            else -> {
                // Reached by caseId 6 and by any value outside 0 to 5. It forwards to u0_2.c using
                // the slot types the caseId 6 constructor stores.
                val composer = p1 as S.m?
                (p2 as Number).toInt()
                val flags = S.r_2.Y(changedFlags or 1)
                u0_2.c(
                    payload as x0_2?,
                    modifier as e0.m?,
                    enabled,
                    state as g0_2?,
                    content as B.m?,
                    extra as D7.o_2?,
                    action as D7.o_2?,
                    composer,
                    flags,
                    defaultFlags
                )
            }
        }
        // Every branch returns Unit, including case 4 when only U() runs.
        return Unit
    }
}
