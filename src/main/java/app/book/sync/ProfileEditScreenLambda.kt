/*
 * Builds two callbacks for the screen's composition. The first turns a two-index change
 * notification into a coroutine. The second renders one state's child inside an animated content
 * transition. That child computes its enter spec once and picks an exit based on whether it is the
 * segment target. It places itself at the spec's z-index and wraps the caller's content in an
 * enter/exit animation that is visible only while the transition state equals its own. When that
 * animation leaves the composition, the child removes its state from the visible list and the size
 * map shared through the root scope.
 */
package app.book.sync

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.AnimatedEnterExitImpl
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.viewmodel.me.UserViewModel
import input.EditableField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.me.sync.UserUiState
import theme.AppFont
import widget.TitleBar

/** Callback taking two indices that starts a coroutine in [scope] on every call. */
fun <S, T> launchOnChange(
    scope: CoroutineScope,
    source: S,
    items: SnapshotStateList<*>,
    target: T,
    firstState: MutableState<*>,
    secondState: MutableState<*>
): (Int, Int) -> Unit = { _, _ ->
    scope.launch {
        // Both index arguments are discarded, so the coroutine gets only the values captured when
        // the callback was built, and calls with different indices launch identical work.
        syncAfterChange(source, items, target, firstState, secondState)
    }
}

/** Content shown for one state of an animated content transition. */
fun <S> animatedContentChild(
    transition: Transition<S>,
    stateForContent: S,
    transitionSpec: (AnimatedContentTransitionScopeImpl<S>) -> ContentTransform,
    rootScope: AnimatedContentTransitionScopeImpl<S>,
    currentlyVisible: SnapshotStateList<S>,
    content: @Composable AnimatedContentScope.(S) -> Unit
): @Composable () -> Unit = {
    val specOnEnter = remember { transitionSpec(rootScope) }
    val isSegmentTarget = transition.segment.targetState == stateForContent
    val exit = remember(isSegmentTarget) {
        // Keyed on isSegmentTarget, so the exit is recomputed only when this state becomes or
        // stops being the segment target. For example, while a segment runs from A to B, the child
        // for B gets no exit and the child for A gets the spec's initial content exit.
        if (transition.segment.targetState == stateForContent) {
            ExitTransition.None
        } else {
            // Calls transitionSpec again instead of reusing specOnEnter, so the exit comes from
            // the spec as evaluated when the remember key changes, not when this child first
            // composed.
            transitionSpec(rootScope).initialContentExit
        }
    }
    val childData = remember {
        // Created once per child, and its isTarget flag is reassigned on every recomposition
        // below, so this initial value matters only for the first pass.
        AnimatedContentTransitionScopeImpl.ChildData(stateForContent == transition.targetState)
    }
    val enter = specOnEnter.targetContentEnter
    val layoutModifier = Modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            // Sizes the layout to the measured child and places it at the origin. The enter spec's
            // z-index decides which of the overlapping old and new contents draws on top.
            placeable.place(0, 0, zIndex = specOnEnter.targetContentZIndex)
        }
    }
    childData.isTarget = stateForContent == transition.targetState
    val childModifier = layoutModifier.then(childData)
    val shouldDisposeBlock: (EnterExitState, EnterExitState) -> Boolean = remember(exit) {
        { current, target ->
            current == EnterExitState.PostExit && target == EnterExitState.PostExit && !exit.data.hold
        }
    }
    transition.AnimatedEnterExitImpl(
        visible = { it == stateForContent },
        modifier = childModifier,
        enter = enter,
        exit = exit,
        shouldDisposeBlock = shouldDisposeBlock
    ) {
        // Keyed on the lambda's receiver scope, so the cleanup runs when that scope leaves
        // composition, which follows shouldDisposeBlock seeing both states at PostExit with no
        // hold on the exit.
        DisposableEffect(this) {
            onDispose {
                // Removes this state from both shared collections so neither keeps an entry for
                // content that has left the composition.
                currentlyVisible.remove(stateForContent)
                rootScope.targetSizeMap.remove(stateForContent)
            }
        }
        // The receiver is cast so the caller's content can run as an AnimatedContentScope
        // extension, and it receives this child's own state rather than the transition's current
        // one.
        content(this as AnimatedContentScope, stateForContent)
    }
}
