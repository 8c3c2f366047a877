/*
 * Renders the audiobook player sheet inside a column scope, choosing a landscape or portrait
 * layout from the current Configuration on every pass. invoke either skips when the composer
 * reports nothing to redo, or runs from top to bottom. In that run it opens and closes composer
 * groups and layout nodes in strict nesting order, so each start has its matching close before its
 * parent closes. currentTrack decides whether the remembered per-track lambda runs, and
 * audioBookState picks the mode icon and whether a share button appears. sheetState feeds both the
 * remembered collapse action and the nested-scroll connection.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.player

import app.api.Applier
import app.api.ComposeNodeUtils
import app.api.ComposeState
import app.api.ComposeState2
import app.api.Composer
import app.api.ComposerDefaults
import app.api.ComposerImpl
import app.api.NodeUpdateScope
import app.api.SnapshotValueState
import app.api.StateSetter
import app.callbacks.ActivityAction
import app.composable.ComposableLambdaFactory
import app.controls.ControllerAction
import app.dimens.Dimensions
import app.dispatch.CompositionLocals
import app.graphics.ColorValues
import app.graphics.TintColors
import app.history2.AudioUiState
import app.interaction.InteractionTracker
import app.layoutinput.LayoutModifiers
import app.material.IconComposables
import app.media.TrackInfo
import app.modifier.Alignments
import app.modifier.ModifierRoot
import app.music.MusicPlayerListener
import app.node.NodeOps
import app.scroll.ScrollSupport
import app.search.ui.ActionWrapper
import app.sheet.SheetParts
import app.sheetcontent.SheetComposables
import app.state.StateToggleAction
import host.HostActivity
import app.transition.DraggableNestedScroll
import app.transition.PlayerController
import app.transition.SheetNestedScrollConnection
import app.ui.actions.ArrangementSupport
import app.ui.actions.Arrangements
import app.ui.actions.BoxMeasurePolicies
import app.ui.actions.ColumnLayouts
import app.ui.actions.ColumnMeasurePolicies
import app.ui.actions.ColumnScopeImpl
import app.ui.actions.InsetsPadding
import app.ui.actions.LayoutShortcuts
import app.ui.actions.RowLayouts
import app.ui.actions.RowMeasurePolicies
import app.ui.actions.SideInsets
import app.ui.composable.BookmarkDeleteCallbackHolder
import app.uisupport.ModifierSupport
import com.torsanix.music.viewmodels.AudioViewModel
import android.content.res.Configuration
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.k_2
import app.api.currentApplier
import app.api.currentLocalMap
import app.api.end
import app.api.isInserting
import app.api.isSkipping
import app.api.localMap

/**
 * Keeps references to the state holders and callbacks and reads their values only inside invoke,
 * so changing a value does not need a new instance. Lambda<Unit>(3) declares arity 3, which
 * matches the three Function3 arguments: the column scope, the composer and the change flags.
 */
class AudioBookSheetContent(
    val sheetState: PlayerController,
    // Not read by this lambda.
    index: Int,
    val onDismiss: ComposeState2,
    val onPlay: StateSetter,
    val onNext: StateSetter,
    val playerController: MusicPlayerListener,
    val onFavorite: ComposeState2,
    val onAction: SnapshotValueState,
    onBookmark: ComposeState2,
    val snackbarHostState: BookmarkDeleteCallbackHolder,
    progress: ComposeState2,
    duration: ComposeState2,
    val dispatcher: DraggableNestedScroll,
    val navigator: HostActivity,
    currentTrack: ComposeState2,
    audioBookState: ComposeState2,
    val viewModel: AudioViewModel
) : Lambda<Unit>(3), Function3<ColumnScopeImpl, Composer, Int, Unit> {
    /**
     * The five ComposeState2 parameters are stored as ComposeState, which compiles only because
     * ComposeState2 is a subtype. onBookmark, progress and duration are only forwarded to
     * AudioBookContentLambda and are never read in this class.
     */
    val onBookmark: ComposeState = onBookmark
    val progress: ComposeState = progress
    val duration: ComposeState = duration
    /**
     * Its value is cast to TrackInfo?, so null is allowed and means neither layout shows per-track
     * content. A value of any other type throws ClassCastException.
     */
    val currentTrack: ComposeState = currentTrack
    /**
     * Its value is cast to AudioUiState with no null allowance, so it must always hold a non-null
     * AudioUiState. Otherwise invoke throws when it reads favoriteStatus or bookInfo.
     */
    val audioBookState: ComposeState = audioBookState

    /**
     * Builds the sheet for one composition pass. The composer must be a ComposerImpl because every
     * path casts it, and flags is only tested against the 0x51 mask.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScopeImpl, composer: Composer, flags: Int) {
        // 0x51 keeps bits 0, 4 and 6. The previous output is kept through skipToGroupEnd only when
        // bit 4 is set, bits 0 and 6 are clear and the composer is skipping. For example, flags 16
        // masks to 16 and may skip, while flags 17 masks to 17 and always recomposes.
        if ((flags and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // The per-track content lambda is obtained once under a fixed key, before the
            // orientation branch. Whichever branch runs invokes it, and only when currentTrack
            // holds a track.
            val lambda = ComposableLambdaFactory.rememberLambda(
                composer,
                -606374988,
                AudioBookContentLambda(
                    this.onDismiss,
                    this.onPlay,
                    this.onNext,
                    this.playerController,
                    this.onFavorite,
                    this.onAction,
                    this.onBookmark,
                    this.snackbarHostState,
                    this.progress,
                    this.duration,
                    this.dispatcher,
                    this.navigator
                )
            )
            // A new instance is built on every pass. The share click wrapper is keyed on it
            // through changed(), so whether that wrapper is rebuilt depends on how changed()
            // compares successive instances.
            val shareAction = ShareAudioAction(this.navigator, this.currentTrack, this.audioBookState)
            val impl = composer as ComposerImpl
            // This is the remember pattern used throughout the method. It opens a group, asks
            // changed() about the input and reads the slot, then stores a new value only if the
            // input changed or the slot still holds the empty sentinel.
            impl.startReplaceableGroup(1157296644)
            val controller = this.sheetState
            val changedController = impl.changed(controller)
            var collapseAction = impl.rememberedValue()
            val empty = ComposerDefaults.empty
            // The identity check against ComposerDefaults.empty detects a slot that was never
            // written. When sheetState changes, changed() is true and a fresh ControllerAction
            // replaces the stored one, so collapsing never targets an old controller.
            if (changedController || collapseAction === empty) {
                collapseAction = ControllerAction(controller, 5)
                impl.updateRememberedValue(collapseAction)
            }
            // This group must be closed before anything else is composed, or every later slot read
            // would be misaligned.
            impl.end(false)
            // The same onCollapse instance is used by the collapse button and by the footer in
            // either layout. It is also the key for the remembered click wrappers.
            val onCollapse = collapseAction as () -> Unit
            // Read from the LocalConfiguration composition local on every pass; only its
            // orientation is used.
            val orientation = (impl.consume(CompositionLocals.LocalConfiguration) as Configuration).orientation
            val modifier = ModifierRoot.root
            val rowCenter = Alignments.rowCenter
            val columnScope = ColumnLayouts.instance
            val columnCenter = Alignments.columnCenter
            val boxCenter = Alignments.boxCenter
            val rowScope = RowLayouts.instance
            // Captured once. The landscape nodes and the portrait root, header and button row
            // check this value, while the later portrait nodes ask currentApplier() again.
            val applier = impl.applier
            val holder = this.snackbarHostState
            val model = this.viewModel
            // Combined with the bar insets for the outermost container in both branches. The
            // landscape controls column uses 16 in its place.
            val insetSides = SheetParts.insetSides

            // 2 is Configuration.ORIENTATION_LANDSCAPE. Portrait, square and undefined (0) all
            // take the else branch, so an unknown orientation gets the portrait layout.
            if (orientation == 2) {
                // Landscape: cover on the left, controls and content on the right
                impl.startReplaceableGroup(-37988428)
                // The insets are read inside their own replaceable group, so this lookup keeps a
                // fixed slot position whatever follows it.
                impl.startReplaceableGroup(-282936756)
                val insetsHolder = ArrangementSupport.currentInsets(impl)
                impl.end(false)
                val barInsets = insetsHolder.barInsets
                // Only the landscape root row adds Dimensions.bottomPadding on top of the insets
                // padding. The portrait root column uses the insets padding alone.
                val rowModifier = androidx.compose.foundation.layout.a_2.l(
                    InsetsPadding.insetsPadding(modifier, SideInsets(barInsets, insetSides)),
                    0.0f, 0.0f, 0.0f, Dimensions.bottomPadding, 7
                )
                // Opens the root row, whose two children are the cover box and the controls
                // column. Start arrangement and top alignment are used.
                impl.startReplaceableGroup(693286680)
                val start = Arrangements.start
                val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(start, Alignments.rowTop, impl)
                // Node setup for one layout: capture the compound key hash and the local map,
                // create or reuse the node, then write the measure policy, the locals and the key
                // hash. The same sequence repeats for every box, row and column in this method.
                impl.startReplaceableGroup(-1323940314)
                val rowKeyHash = impl.compoundKeyHash
                val rowLocals = impl.localMap()
                val factory = NodeOps.constructor
                val rowContent = LayoutModifiers.materializerOf(rowModifier)
                // If the current applier is not an Applier, invalidApplier runs and a
                // NullPointerException is thrown before any node is created or reused.
                if (applier !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // While inserting, a new node is built from the factory. On recomposition the
                // existing node at this position is reused, and its policy and locals are written
                // again.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeOps.setMeasurePolicy
                ComposeNodeUtils.setNodeProperty(setPolicy, impl, rowPolicy)
                val setLocals = NodeOps.setLocalMap
                ComposeNodeUtils.setNodeProperty(setLocals, impl, rowLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                // The key hash is written on insert, or when the remembered value differs from the
                // current hash. An unchanged hash on recomposition skips the write.
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    k_2.z(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                k_2.A(0, rowContent, NodeUpdateScope(impl), impl, 2058660585)

                // The cover box and the controls column both get weight 1.0f with fill true, and
                // they are the only two children of the root row.
                val artModifier = rowScope.weight(modifier, 1.0f, true)
                impl.startReplaceableGroup(733328855)
                // The box centres its single child, the landscape cover content.
                val artPolicy = BoxMeasurePolicies.boxMeasurePolicy(boxCenter, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val artKeyHash = impl.compoundKeyHash
                val artLocals = impl.localMap()
                val artContent = LayoutModifiers.materializerOf(artModifier)
                if (applier !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodeUtils.setNodeProperty(setPolicy, impl, artPolicy)
                ComposeNodeUtils.setNodeProperty(setLocals, impl, artLocals)
                if (impl.inserting || impl.rememberedValue() != artKeyHash) {
                    k_2.z(artKeyHash, impl, artKeyHash, setKeyHash)
                }
                k_2.A(0, artContent, NodeUpdateScope(impl), impl, 2058660585)
                // SheetNestedScrollConnection wraps sheetState, the same controller the collapse
                // action is built from. The resulting modifier is passed to landscapeContent.
                SheetComposables.landscapeContent(
                    androidx.compose.ui.input.nestedscroll.a_2.b(SheetNestedScrollConnection(controller)),
                    impl, 0, 0
                )
                k_2.C(impl, false, true, false, false)

                // Second child of the root row. Its insets padding uses 16 as the sides value
                // rather than insetSides.
                val controlsModifier = rowScope.weight(modifier, 1.0f, true)
                impl.startReplaceableGroup(-282936756)
                val controlsInsets = ArrangementSupport.currentInsets(impl)
                impl.end(false)
                val controlsBarInsets = controlsInsets.barInsets
                val paddedControls = InsetsPadding.insetsPadding(controlsModifier, SideInsets(controlsBarInsets, 16))
                impl.startReplaceableGroup(-483455358)
                // The controls stack from the top and are centred horizontally. From top to bottom
                // they are the button row, a weighted item, the per-track content, another
                // weighted item and the footer.
                val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, columnCenter, impl)
                impl.startReplaceableGroup(-1323940314)
                val columnKeyHash = impl.compoundKeyHash
                val columnLocals = impl.localMap()
                val columnContent = LayoutModifiers.materializerOf(paddedControls)
                if (applier !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodeUtils.setNodeProperty(setPolicy, impl, columnPolicy)
                ComposeNodeUtils.setNodeProperty(setLocals, impl, columnLocals)
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    k_2.z(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                k_2.A(0, columnContent, NodeUpdateScope(impl), impl, 2058660585)

                // The button row centres its children vertically. In order they are the collapse
                // button, a weighted item, the mode button and an optional share button, framed by
                // calls that take edgeSpace.
                val buttonRowModifier = ModifierSupport.chainModifier(androidx.compose.foundation.layout.d_2.a)
                impl.startReplaceableGroup(693286680)
                val buttonRowPolicy = RowMeasurePolicies.rowMeasurePolicy(start, rowCenter, impl)
                impl.startReplaceableGroup(-1323940314)
                val buttonRowKeyHash = impl.compoundKeyHash
                val buttonRowLocals = impl.localMap()
                val buttonRowContent = LayoutModifiers.materializerOf(buttonRowModifier)
                if (applier !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodeUtils.setNodeProperty(setPolicy, impl, buttonRowPolicy)
                ComposeNodeUtils.setNodeProperty(setLocals, impl, buttonRowLocals)
                if (impl.inserting || impl.rememberedValue() != buttonRowKeyHash) {
                    k_2.z(buttonRowKeyHash, impl, buttonRowKeyHash, setKeyHash)
                }
                k_2.A(0, buttonRowContent, NodeUpdateScope(impl), impl, 2058660585)
                // 10f in landscape and 5f in portrait. It is passed at both ends of the button
                // row.
                val edgeSpace = 10f
                com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.k(modifier, edgeSpace))
                // buttonSize 41f is used for both dimensions of every button box in this row.
                val buttonSize = 41f

                // Collapse button
                val collapseButtonModifier = androidx.compose.foundation.layout.d_2.j(modifier, buttonSize, buttonSize)
                // Each button keeps its InteractionTracker in a remembered slot. While the slot
                // still holds the empty sentinel, k_2.p(impl) is called instead of reusing the
                // slot.
                impl.startReplaceableGroup(-492369756)
                val collapseSourceSlot = impl.rememberedValue()
                val collapseSource = if (collapseSourceSlot === empty) k_2.p(impl) else collapseSourceSlot
                impl.end(false)
                val collapseInteraction = collapseSource as InteractionTracker
                // The wrapper is rebuilt only when onCollapse changes, so the same function is
                // passed on each pass until then.
                impl.startReplaceableGroup(1157296644)
                val changedCollapse = impl.changed(onCollapse)
                var collapseClick = impl.rememberedValue()
                if (changedCollapse || collapseClick === empty) {
                    collapseClick = ActionWrapper(10, onCollapse)
                    impl.updateRememberedValue(collapseClick)
                }
                impl.end(false)
                // The result is materialized as the modifier of the collapse box below, which
                // holds only the icon.
                val clickableCollapse = androidx.compose.foundation.a_2.e(
                    collapseButtonModifier, collapseInteraction, null, false, null, collapseClick as () -> Unit, 28
                )
                impl.startReplaceableGroup(733328855)
                val collapseBoxPolicy = BoxMeasurePolicies.boxMeasurePolicy(boxCenter, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val collapseBoxKeyHash = impl.compoundKeyHash
                val collapseBoxLocals = impl.localMap()
                val collapseBoxContent = LayoutModifiers.materializerOf(clickableCollapse)
                if (applier !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodeUtils.setNodeProperty(setPolicy, impl, collapseBoxPolicy)
                ComposeNodeUtils.setNodeProperty(setLocals, impl, collapseBoxLocals)
                if (impl.inserting || impl.rememberedValue() != collapseBoxKeyHash) {
                    k_2.z(collapseBoxKeyHash, impl, collapseBoxKeyHash, setKeyHash)
                }
                k_2.A(0, collapseBoxContent, NodeUpdateScope(impl), impl, 2058660585)
                // The icon gets 20f and 11f, both smaller than the 41f box that centres it.
                val collapseIcon = android.support.v4.media.session.b_2.Y(impl, 2131230933)
                val tint = ColorValues.defaultTint
                IconComposables.icon(
                    collapseIcon, null, androidx.compose.foundation.layout.d_2.j(modifier, 20f, 11f), tint, impl, 3512, 0
                )
                k_2.C(impl, false, true, false, false)
                // The only weighted item in the button row, placed between the collapse button and
                // the mode button.
                com.bumptech.glide.c_2.f(impl, rowScope.weight(modifier, 1.0f, true))

                // Play mode button
                val modeButtonModifier = androidx.compose.foundation.layout.d_2.j(modifier, buttonSize, buttonSize)
                impl.startReplaceableGroup(-492369756)
                val modeSourceSlot = impl.rememberedValue()
                val modeSource = if (modeSourceSlot === empty) k_2.p(impl) else modeSourceSlot
                impl.end(false)
                // Unlike the collapse and share clicks, this SheetIconClickAction is built anew on
                // every pass and is not remembered. Landscape passes 0 as its last argument and
                // portrait passes 1.
                val clickableMode = androidx.compose.foundation.a_2.e(
                    modeButtonModifier, modeSource as InteractionTracker, null, false, null,
                    SheetIconClickAction(model, this.navigator, this.currentTrack, 0), 28
                )
                impl.startReplaceableGroup(733328855)
                val modeBoxPolicy = BoxMeasurePolicies.boxMeasurePolicy(boxCenter, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val modeBoxKeyHash = impl.compoundKeyHash
                val modeBoxLocals = impl.localMap()
                val modeBoxContent = LayoutModifiers.materializerOf(clickableMode)
                if (applier !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodeUtils.setNodeProperty(setPolicy, impl, modeBoxPolicy)
                ComposeNodeUtils.setNodeProperty(setLocals, impl, modeBoxLocals)
                if (impl.inserting || impl.rememberedValue() != modeBoxKeyHash) {
                    k_2.z(modeBoxKeyHash, impl, modeBoxKeyHash, setKeyHash)
                }
                k_2.A(0, modeBoxContent, NodeUpdateScope(impl), impl, 2058660585)
                // A favoriteStatus of exactly 1 (collected) selects one drawable. Any other value, including 0 or an
                // unknown status, selects the other.
                val modeIcon = android.support.v4.media.session.b_2.Y(
                    impl,
                    if ((this.audioBookState.value as AudioUiState).favoriteStatus == 1) 2131230919 else 2131230918
                )
                val modeIconSize = 21f
                IconComposables.icon(
                    modeIcon, null, androidx.compose.foundation.layout.d_2.j(modifier, modeIconSize, modeIconSize),
                    tint, impl, 3512, 0
                )
                k_2.C(impl, false, true, false, false)

                // Share button, only for shared books
                impl.startReplaceableGroup(-1349104127)
                // Both conditions read the same AudioUiState. The group is opened whether or not
                // the button shows, so the slots after it stay in place.
                val bookInfo = (this.audioBookState.value as AudioUiState).bookInfo
                // bookInfo null, or a shareScope of 0 or 2, leaves the group empty. Only
                // shareScope 1 adds the 5f item and the share box.
                if (bookInfo != null && bookInfo.shareScope == 1) {
                    com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.k(modifier, 5f))
                    val shareButtonModifier = androidx.compose.foundation.layout.d_2.j(modifier, buttonSize, buttonSize)
                    impl.startReplaceableGroup(-492369756)
                    val shareSourceSlot = impl.rememberedValue()
                    val shareSource = if (shareSourceSlot === empty) k_2.p(impl) else shareSourceSlot
                    impl.end(false)
                    val shareInteraction = shareSource as InteractionTracker
                    impl.startReplaceableGroup(1157296644)
                    val changedShare = impl.changed(shareAction)
                    var shareClick = impl.rememberedValue()
                    // Keyed on shareAction through changed(). A new ActionWrapper replaces the
                    // stored one whenever changed() reports a difference.
                    if (changedShare || shareClick === empty) {
                        shareClick = ActionWrapper(11, shareAction)
                        impl.updateRememberedValue(shareClick)
                    }
                    impl.end(false)
                    val clickableShare = androidx.compose.foundation.a_2.e(
                        shareButtonModifier, shareInteraction, null, false, null, shareClick as () -> Unit, 28
                    )
                    impl.startReplaceableGroup(733328855)
                    val shareBoxPolicy = BoxMeasurePolicies.boxMeasurePolicy(boxCenter, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val shareBoxKeyHash = impl.compoundKeyHash
                    val shareBoxLocals = impl.localMap()
                    val shareBoxContent = LayoutModifiers.materializerOf(clickableShare)
                    if (applier !is Applier) {
                        ComposeNodeUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeNodeUtils.setNodeProperty(setPolicy, impl, shareBoxPolicy)
                    ComposeNodeUtils.setNodeProperty(setLocals, impl, shareBoxLocals)
                    if (impl.inserting || impl.rememberedValue() != shareBoxKeyHash) {
                        k_2.z(shareBoxKeyHash, impl, shareBoxKeyHash, setKeyHash)
                    }
                    k_2.A(0, shareBoxContent, NodeUpdateScope(impl), impl, 2058660585)
                    // The share icon passes null where the other icons pass a modifier, and it
                    // uses different flags.
                    IconComposables.icon(
                        android.support.v4.media.session.b_2.Y(impl, 2131230941), null, null, tint, impl, 3128, 4
                    )
                    k_2.C(impl, false, true, false, false)
                }
                // Closes the conditional share group. This must run even when the share button was
                // not composed.
                impl.end(false)
                com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.k(modifier, edgeSpace))
                k_2.C(impl, false, true, false, false)
                // One of two columnWeight items with 1.0f that frame the per-track content above
                // the footer.
                com.bumptech.glide.c_2.f(impl, LayoutShortcuts.columnWeight(modifier, 1.0f))
                // A null track leaves the group empty, so only the two weighted items separate the
                // button row from the footer.
                val track = this.currentTrack.value as TrackInfo?
                impl.startReplaceableGroup(-1703257693)
                if (track != null) {
                    // Invoked with the controls column scope and 390 as its flags argument.
                    lambda.invoke(columnScope, track, impl, 390)
                }
                impl.end(false)
                com.bumptech.glide.c_2.f(impl, LayoutShortcuts.columnWeight(modifier, 1.0f))
                // The footer gets the snackbar holder, the shared onCollapse and an ActivityAction
                // with 22. Portrait passes 23.
                SheetParts.sheetFooter(holder, onCollapse, ActivityAction(this.navigator, 22), impl, 8)
                LayoutShortcuts.heightSpacerEnd(modifier, edgeSpace, impl, false, true)
                // From here the controls column, the root row and the landscape branch group are
                // closed in reverse order of opening.
                k_2.C(impl, false, false, false, true)
                impl.end(false)
                impl.end(false)
                impl.end(false)
            } else {
                // Portrait: header with the button row above a scrolling column
                impl.startReplaceableGroup(-37983055)
                // Portrait starts the same way as landscape, reading the bar insets in their own
                // group.
                impl.startReplaceableGroup(-282936756)
                val insetsHolder = ArrangementSupport.currentInsets(impl)
                impl.end(false)
                val barInsets = insetsHolder.barInsets
                // The root column gets the insets padding only, with no bottom padding added.
                val rootModifier = InsetsPadding.insetsPadding(modifier, SideInsets(barInsets, insetSides))
                impl.startReplaceableGroup(-483455358)
                val top = Arrangements.top
                // The root column stacks from the top and aligns its children to the start. Its
                // two children are the header column and the scrolling column.
                val rootPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, Alignments.columnStart, impl)
                impl.startReplaceableGroup(-1323940314)
                val rootKeyHash = impl.compoundKeyHash
                val rootLocals = impl.localMap()
                val factory = NodeOps.constructor
                val rootContent = LayoutModifiers.materializerOf(rootModifier)
                if (applier !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeOps.setMeasurePolicy
                ComposeNodeUtils.setNodeProperty(setPolicy, impl, rootPolicy)
                val setLocals = NodeOps.setLocalMap
                ComposeNodeUtils.setNodeProperty(setLocals, impl, rootLocals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != rootKeyHash) {
                    k_2.z(rootKeyHash, impl, rootKeyHash, setKeyHash)
                }
                k_2.A(0, rootContent, NodeUpdateScope(impl), impl, 2058660585)

                // The header column centres its content both ways. Its content is the button row
                // plus one trailing item after it.
                val center = Arrangements.center
                impl.startReplaceableGroup(-483455358)
                val headerPolicy = ColumnMeasurePolicies.columnMeasurePolicy(center, columnCenter, impl)
                impl.startReplaceableGroup(-1323940314)
                val headerKeyHash = impl.compoundKeyHash
                val headerLocals = impl.localMap()
                val headerContent = LayoutModifiers.materializerOf(modifier)
                if (applier !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodeUtils.setNodeProperty(setPolicy, impl, headerPolicy)
                ComposeNodeUtils.setNodeProperty(setLocals, impl, headerLocals)
                if (impl.inserting || impl.rememberedValue() != headerKeyHash) {
                    k_2.z(headerKeyHash, impl, headerKeyHash, setKeyHash)
                }
                k_2.A(0, headerContent, NodeUpdateScope(impl), impl, 2058660585)

                // Same button order as landscape: collapse, weighted item, mode and the optional
                // share button.
                val buttonRowModifier = ModifierSupport.chainModifier(androidx.compose.foundation.layout.d_2.a)
                impl.startReplaceableGroup(693286680)
                val buttonRowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, rowCenter, impl)
                impl.startReplaceableGroup(-1323940314)
                val buttonRowKeyHash = impl.compoundKeyHash
                val buttonRowLocals = impl.localMap()
                val buttonRowContent = LayoutModifiers.materializerOf(buttonRowModifier)
                if (applier !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodeUtils.setNodeProperty(setPolicy, impl, buttonRowPolicy)
                ComposeNodeUtils.setNodeProperty(setLocals, impl, buttonRowLocals)
                if (impl.inserting || impl.rememberedValue() != buttonRowKeyHash) {
                    k_2.z(buttonRowKeyHash, impl, buttonRowKeyHash, setKeyHash)
                }
                k_2.A(0, buttonRowContent, NodeUpdateScope(impl), impl, 2058660585)
                // Half the landscape value. Here edgeSpace is also passed before the share button,
                // where landscape uses a literal 5f.
                val edgeSpace = 5f
                com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.k(modifier, edgeSpace))
                val buttonSize = 41f

                // Collapse button
                val collapseButtonModifier = androidx.compose.foundation.layout.d_2.j(modifier, buttonSize, buttonSize)
                // Here the interaction source comes from newInteractionSource and is stored with
                // updateRememberedValue on the first pass.
                impl.startReplaceableGroup(-492369756)
                var collapseSource = impl.rememberedValue()
                if (collapseSource === empty) {
                    collapseSource = ModifierSupport.newInteractionSource()
                    impl.updateRememberedValue(collapseSource)
                }
                // Portrait closes these groups with endReplaceableGroup where landscape calls
                // end(false). Either way, each start needs exactly one close.
                impl.endReplaceableGroup()
                val collapseInteraction = collapseSource as InteractionTracker
                impl.startReplaceableGroup(1157296644)
                val changedCollapse = impl.changed(onCollapse)
                var collapseClick = impl.rememberedValue()
                if (changedCollapse || collapseClick === empty) {
                    collapseClick = ActionWrapper(12, onCollapse)
                    impl.updateRememberedValue(collapseClick)
                }
                impl.endReplaceableGroup()
                val clickableCollapse = androidx.compose.foundation.a_2.e(
                    collapseButtonModifier, collapseInteraction, null, false, null, collapseClick as () -> Unit, 28
                )
                impl.startReplaceableGroup(733328855)
                val collapseBoxPolicy = BoxMeasurePolicies.boxMeasurePolicy(boxCenter, false, impl)
                impl.startReplaceableGroup(-1323940314)
                // Portrait nodes get the key hash, locals and factory through helper calls instead
                // of the fields used above. The node-setup order is unchanged.
                val collapseBoxKeyHash = ComposeNodeUtils.compoundKeyOf(impl)
                val collapseBoxLocals = impl.currentLocalMap()
                val collapseBoxFactory = NodeOps.constructorRef()
                val collapseBoxContent = LayoutModifiers.materializerOf(clickableCollapse)
                if (impl.currentApplier() !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.isInserting()) {
                    impl.createNode(collapseBoxFactory)
                } else {
                    impl.useNode()
                }
                // updateLayoutNode receives the policy and the locals. Its return value takes the
                // place of setKeyHash in the key-hash step.
                val collapseBoxKeySetter = LayoutShortcuts.updateLayoutNode(impl, collapseBoxPolicy, impl, collapseBoxLocals)
                if (impl.isInserting() || impl.rememberedValue() != collapseBoxKeyHash) {
                    k_2.z(collapseBoxKeyHash, impl, collapseBoxKeyHash, collapseBoxKeySetter)
                }
                k_2.A(0, collapseBoxContent, NodeUpdateScope.of(impl), impl, 2058660585)
                val collapseIcon = android.support.v4.media.session.b_2.Y(impl, 2131230933)
                val collapseTint = TintColors.defaultTint()
                IconComposables.icon(
                    collapseIcon, null, androidx.compose.foundation.layout.d_2.j(modifier, 20f, 11f),
                    collapseTint, impl, 3512, 0
                )
                // Four closes per box, in reverse order of opening: the inner group, the node, the
                // setup group and the policy group.
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                // rowWeight takes rowScope explicitly. This is the weighted item between the
                // collapse and mode buttons.
                com.bumptech.glide.c_2.f(impl, LayoutShortcuts.rowWeight(rowScope, modifier, 1.0f))

                // Play mode button
                val modeButtonModifier = androidx.compose.foundation.layout.d_2.j(modifier, buttonSize, buttonSize)
                impl.startReplaceableGroup(-492369756)
                var modeSource = impl.rememberedValue()
                if (modeSource === empty) {
                    modeSource = ModifierSupport.newInteractionSource()
                    impl.updateRememberedValue(modeSource)
                }
                impl.endReplaceableGroup()
                // Same action type as landscape, again not remembered, with 1 as its last
                // argument.
                val clickableMode = androidx.compose.foundation.a_2.e(
                    modeButtonModifier, modeSource as InteractionTracker, null, false, null,
                    SheetIconClickAction(model, this.navigator, this.currentTrack, 1), 28
                )
                impl.startReplaceableGroup(733328855)
                val modeBoxPolicy = BoxMeasurePolicies.boxMeasurePolicy(boxCenter, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val modeBoxKeyHash = ComposeNodeUtils.compoundKeyOf(impl)
                val modeBoxLocals = impl.currentLocalMap()
                val modeBoxFactory = NodeOps.constructorRef()
                val modeBoxContent = LayoutModifiers.materializerOf(clickableMode)
                if (impl.currentApplier() !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.isInserting()) {
                    impl.createNode(modeBoxFactory)
                } else {
                    impl.useNode()
                }
                val modeBoxKeySetter = LayoutShortcuts.updateLayoutNode(impl, modeBoxPolicy, impl, modeBoxLocals)
                if (impl.isInserting() || impl.rememberedValue() != modeBoxKeyHash) {
                    k_2.z(modeBoxKeyHash, impl, modeBoxKeyHash, modeBoxKeySetter)
                }
                k_2.A(0, modeBoxContent, NodeUpdateScope.of(impl), impl, 2058660585)
                // Same icon rule as in landscape: favoriteStatus 1 picks the first drawable and every
                // other value picks the second.
                val modeIcon = android.support.v4.media.session.b_2.Y(
                    impl,
                    if ((this.audioBookState.value as AudioUiState).favoriteStatus == 1) 2131230919 else 2131230918
                )
                val modeTint = TintColors.defaultTint()
                val modeIconSize = 21f
                IconComposables.icon(
                    modeIcon, null, androidx.compose.foundation.layout.d_2.j(modifier, modeIconSize, modeIconSize),
                    modeTint, impl, 3512, 0
                )
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()

                // Share button, only for shared books
                impl.startReplaceableGroup(-1349099193)
                // The share button follows the same rule as in landscape. The surrounding group
                // uses a different key from the landscape one.
                val bookInfo = (this.audioBookState.value as AudioUiState).bookInfo
                if (bookInfo != null && bookInfo.shareScope == 1) {
                    com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.k(modifier, edgeSpace))
                    val shareButtonModifier = androidx.compose.foundation.layout.d_2.j(modifier, buttonSize, buttonSize)
                    impl.startReplaceableGroup(-492369756)
                    var shareSource = impl.rememberedValue()
                    if (shareSource === empty) {
                        shareSource = ModifierSupport.newInteractionSource()
                        impl.updateRememberedValue(shareSource)
                    }
                    impl.endReplaceableGroup()
                    val shareInteraction = shareSource as InteractionTracker
                    impl.startReplaceableGroup(1157296644)
                    val changedShare = impl.changed(shareAction)
                    var shareClick = impl.rememberedValue()
                    // Uses 13 where the landscape share wrapper uses 11. It is rebuilt whenever
                    // changed(shareAction) is true.
                    if (changedShare || shareClick === empty) {
                        shareClick = ActionWrapper(13, shareAction)
                        impl.updateRememberedValue(shareClick)
                    }
                    impl.endReplaceableGroup()
                    val clickableShare = androidx.compose.foundation.a_2.e(
                        shareButtonModifier, shareInteraction, null, false, null, shareClick as () -> Unit, 28
                    )
                    impl.startReplaceableGroup(733328855)
                    val shareBoxPolicy = BoxMeasurePolicies.boxMeasurePolicy(boxCenter, false, impl)
                    impl.startReplaceableGroup(-1323940314)
                    val shareBoxKeyHash = ComposeNodeUtils.compoundKeyOf(impl)
                    val shareBoxLocals = impl.currentLocalMap()
                    val shareBoxFactory = NodeOps.constructorRef()
                    val shareBoxContent = LayoutModifiers.materializerOf(clickableShare)
                    if (impl.currentApplier() !is Applier) {
                        ComposeNodeUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.isInserting()) {
                        impl.createNode(shareBoxFactory)
                    } else {
                        impl.useNode()
                    }
                    val shareBoxKeySetter = LayoutShortcuts.updateLayoutNode(impl, shareBoxPolicy, impl, shareBoxLocals)
                    if (impl.isInserting() || impl.rememberedValue() != shareBoxKeyHash) {
                        k_2.z(shareBoxKeyHash, impl, shareBoxKeyHash, shareBoxKeySetter)
                    }
                    k_2.A(0, shareBoxContent, NodeUpdateScope.of(impl), impl, 2058660585)
                    IconComposables.icon(
                        android.support.v4.media.session.b_2.Y(impl, 2131230941), null, null,
                        TintColors.defaultTint(), impl, 3128, 4
                    )
                    impl.endReplaceableGroup()
                    impl.endNode()
                    impl.endReplaceableGroup()
                    impl.endReplaceableGroup()
                }
                // Closed whether or not the share button was composed.
                impl.endReplaceableGroup()
                com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.k(modifier, edgeSpace))
                // Closes the button row. The next call adds one item after the row inside the
                // header column, taking edgeSpace.
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.f(modifier, edgeSpace))
                // Closes the header column, which leaves the scrolling column as the root column's
                // second child.
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()

                // Scrolling content below the header
                val scrollState = ScrollSupport.rememberScroll(impl)
                // Only this column gets the vertical scroll modifier; the header above stays
                // outside it.
                val listModifier = ScrollSupport.verticalScrollDefault(
                    androidx.compose.foundation.layout.d_2.c(modifier), scrollState, false, 14
                )
                // This column stacks from the top and centres horizontally. In order it holds the
                // portrait content, the per-track content, a weighted item, the footer and a final
                // item with 30f.
                impl.startReplaceableGroup(-483455358)
                val listPolicy = ColumnMeasurePolicies.columnMeasurePolicy(top, columnCenter, impl)
                impl.startReplaceableGroup(-1323940314)
                val listKeyHash = ComposeNodeUtils.compoundKeyOf(impl)
                val listLocals = impl.currentLocalMap()
                val listFactory = NodeOps.constructorRef()
                val listContent = LayoutModifiers.materializerOf(listModifier)
                if (impl.currentApplier() !is Applier) {
                    ComposeNodeUtils.invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.isInserting()) {
                    impl.createNode(listFactory)
                } else {
                    impl.useNode()
                }
                val listKeySetter = LayoutShortcuts.updateLayoutNode(impl, listPolicy, impl, listLocals)
                if (impl.isInserting() || impl.rememberedValue() != listKeyHash) {
                    k_2.z(listKeyHash, impl, listKeyHash, listKeySetter)
                }
                k_2.A(0, listContent, NodeUpdateScope.of(impl), impl, 2058660585)
                // The toggle is remembered with onDismiss as its key, so portraitContent gets the
                // same function until that state holder changes.
                impl.startReplaceableGroup(1157296644)
                val dismissState = this.onDismiss
                val changedDismiss = impl.changed(dismissState)
                var toggleAction = impl.rememberedValue()
                if (changedDismiss || toggleAction === empty) {
                    // StateToggleAction is built only on the first pass or after onDismiss
                    // changes.
                    toggleAction = StateToggleAction(dismissState, 8)
                    impl.updateRememberedValue(toggleAction)
                }
                impl.endReplaceableGroup()
                val onToggle = toggleAction as () -> Unit
                // Gets the toggle plus a modifier built from a new SheetNestedScrollConnection
                // around sheetState, the same as the landscape cover content.
                SheetComposables.portraitContent(
                    onToggle,
                    androidx.compose.ui.input.nestedscroll.a_2.b(SheetNestedScrollConnection(controller)),
                    impl, 0, 0
                )
                // 14f separates the portrait content from the per-track content.
                com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.f(modifier, 14f))
                // Read again from currentTrack. A null value leaves the group empty, so the
                // weighted item and then the footer follow directly.
                val track = this.currentTrack.value as TrackInfo?
                impl.startReplaceableGroup(-1703252082)
                if (track != null) {
                    lambda.invoke(columnScope, track, impl, 390)
                }
                impl.endReplaceableGroup()
                com.bumptech.glide.c_2.f(impl, LayoutShortcuts.columnWeight(modifier, 1.0f))
                // Same footer as landscape, but its ActivityAction is given 23.
                SheetParts.sheetFooter(holder, onCollapse, ActivityAction(this.navigator, 23), impl, 8)
                com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.f(modifier, 30f))
                // Closes the scrolling list column.
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                // Closes the root column.
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                // Closes the portrait branch group, so every group this branch opened is closed,
                // just as at the end of the landscape branch.
                impl.endReplaceableGroup()
            }
        }
    }
}
