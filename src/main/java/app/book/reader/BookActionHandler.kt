/*
 * Dispatches on an integer mode to run one of several unrelated callbacks, each casting the four
 * captured fields and the argument to the types its branch needs. The branches cover these jobs:
 * lifecycle-bound observers, starting a text input session, route matching, opening collected
 * books, copying or selecting notes, routing H5 jumps, installing a web client, navigation, and
 * per-frame animation and scroll updates. Because the fields are untyped, the values passed in
 * must have the runtime types the chosen branch casts to, or invoke throws ClassCastException.
 * NavigateOptionsInit is a separate options block for navigation calls.
 */
package app.book.reader

import app.anim.AnimationChecks
import app.anim.AnimationEntry
import app.anim.AnimationStateHolder
import app.anim.AnimationUtils
import app.anim.BoundedAnimatable
import app.anim.StateValue
import app.anim.TransitionGroup
import app.authors.AuthorNameMapper
import app.comparators.SortComparator
import app.coroutines.TaskScope
import app.descriptors.DescriptorNode
import app.favorites.EditUiState
import app.forking.ForkingCheck
import app.graph.BookmarkDeleteCallback
import app.graph.GraphResolver
import host.HostActivity
import common.ActivityLauncher
import app.nativeweb.PageStateClient
import app.nav.NavDestinationNode
import app.nav.NavDispatcher
import app.nav.NavRecord
import app.nav.NavigateOptions
import app.routes.NavRoutes
import app.scroll.ScrollConsumer
import app.scroll.ScrollSession
import session.UserSession
import app.support.ComposeState
import app.support.EffectScope
import app.support.MutableComposeState
import app.system.ServiceLookup
import app.textfield.InputFieldState
import app.textfield.InputSessionDisposer
import app.textinput.ActiveInputSession
import app.textinput.InputCommand
import app.textinput.InputOptions
import app.textinput.InputServiceHost
import app.dispatch.TextConverter
import app.ui.actions.IntentFactory
import app.reader.ui.StateActionLambda
import app.web.AppWebView
import ui.timecheck.ObserverHandle
import ui.timecheck.TimeCheckManager
import ui.timecheck.TimeCheckObserver
import cn.belvolix.data.UserInfo
import cn.belvolix.data.web.H5Jump
import cn.belvolix.viewmodel.me.BookNoteViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.entities.BookCollect
import io.legado.app.ui.book.bookmark.BookMarkDetailActivity
import io.legado.app.ui.book.read.ReadBookActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The meaning of target, context, vipState and callback changes with mode; any mode outside 0 to
 * 10 runs the final scroll branch.
 */
class BookActionHandler(
    val target: Any?,
    val context: Any?,
    val vipState: Any?,
    val callback: Any?,
    val mode: Int
) : Function1<Any?, Any> {

    /**
     * Fixes mode 7, so the three states and the web view are later handed to PageStateClient.
     */
    constructor(
        vipState: MutableComposeState,
        target: AppWebView,
        callback: MutableComposeState,
        context: MutableComposeState
    ) : this(target, context, vipState, callback, 7)

    /**
     * Fixes mode 10, the per-frame transition step, where context is the remembered duration scale
     * and callback supplies the coroutine context.
     */
    constructor(
        vipState: MutableComposeState,
        target: TransitionGroup,
        context: Ref.FloatRef,
        callback: TaskScope
    ) : this(target, context, vipState, callback, 10)

    /**
     * Fixes mode 4, the note copy or selection toggle.
     */
    constructor(
        target: HostActivity,
        callback: BookNoteViewModel,
        context: ComposeState,
        vipState: MutableComposeState
    ) : this(target, context, vipState, callback, 4)

    /**
     * Most branches return Unit; modes 0, 1 and 5 return an object built for the caller to hold as
     * an effect result.
     */
    override fun invoke(p1: Any?): Any {
        when (mode) {

            // A new LongRef is created on every call and shared only with this observer, which
            // also receives the two states and the count state.
            0 -> {
                p1 as EffectScope
                val sharedRef = kotlin.jvm.internal.Ref.LongRef()
                val observer = VipRefreshObserver(
                    sharedRef,
                    context as ComposeState,
                    vipState as MutableComposeState,
                    callback as MutableComposeState
                )
                // The observer is bound to target's lifecycle, so target must be a LifecycleOwner.
                LiveEventBus.get<Any>("vip_refresh_trigger").observe(target as LifecycleOwner, observer)

                return DisposableEffectResultNoop(0)
            }
            // An input session starts only when target is non-null and the field has focus;
            // otherwise only the disposer is returned.
            1 -> {
                p1 as EffectScope?

                val webView2 = target as InputServiceHost?

                if (webView2 != null) {
                    val fieldState = context as InputFieldState
                    if (fieldState.hasFocus()) {
                        // The ref starts empty and is handed to the edit lambda before the session
                        // exists, then filled below, so the lambda can later reach the session it
                        // belongs to.
                        val currentView = Ref.ObjectRef<ActiveInputSession>()
                        val controlledInputConnection = StateActionLambda(
                            fieldState.editProcessor,
                            fieldState.onValueChange,
                            currentView,
                            10
                        )

                        // All platform fields are set before StartInput is sent, so the start
                        // command sees the value, options and callbacks.
                        val platform = webView2.platformService
                        platform.editorHasFocus = true
                        platform.value = vipState as TextConverter
                        platform.imeOptions = callback as InputOptions
                        platform.onEditCommand = controlledInputConnection
                        platform.onImeAction = fieldState.onImeAction
                        platform.sendCommand(InputCommand.StartInput)

                        // The session is recorded in three places: the host's current slot, the
                        // lambda's ref and the field state.
                        val session = ActiveInputSession(webView2, platform)
                        webView2.currentSession.set(session)
                        currentView.element = session
                        fieldState.inputSession = session
                    }
                }

                return InputSessionDisposer()
            }
            // Checks each route in target until one matches; once value.found is true, the
            // remaining entries are skipped, so for routes a, b, c with b matching, c is never
            // checked.
            2 ->{
                val value = p1 as BookmarkDeleteCallback
                for (targetUserId in target as List<*>) {
                    if (!value.found) {
                        value.found = ForkingCheck(
                            context as GraphResolver,
                            vipState as DescriptorNode,
                            targetUserId as NavRoutes,
                            callback as NavRoutes,
                            1
                        ).invoke() as Boolean
                    }
                }

                return Unit
            }

            // Target is a permission predicate; when it returns true nothing opens, and otherwise
            // the content type picks the action.
            3 ->{
                val it = p1 as BookCollect
                val readPermission = it.readPermission
                if (!(target as (Int?) -> Boolean).invoke(readPermission)) {
                    when (it.contentType) {
                        1 -> {
                            // Type 1 opens the reader through the launcher, using vipState as the
                            // intent context and the session user id; types 2 to 4 go to callback;
                            // any other type is ignored.
                            val intent = Intent(vipState as HostActivity, ReadBookActivity::class.java)
                                .putExtra("bookId", it.bookIdStr)
                                .putExtra("userId", UserSession.userId)
                            (context as ActivityLauncher).launch(intent)
                        }
                        2 -> {
                            (callback as (BookCollect) -> Unit).invoke(it)
                        }
                        3 -> {
                            (callback as (BookCollect) -> Unit).invoke(it)
                        }
                        4 -> {
                            (callback as (BookCollect) -> Unit).invoke(it)
                        }
                    }
                }

                return Unit
            }

            // The argument is cast but not used; the whole branch works from the EditUiState held
            // in context.
            4 ->{
                val notes = p1 as List<*>?
                val state = context as ComposeState
                val handlers = target as HostActivity
                val viewModel = callback as BookNoteViewModel
                // In selection mode, any selected notes are copied, and selection mode is always
                // turned off afterwards, even when nothing was selected.
                if ((state.value as EditUiState).isSelecting) {
                    if (!(state.value as EditUiState).selectedNotes.isNullOrEmpty()) {
                        // A missing title leaves the header as an empty pair of title marks.
                        val bookTitle = (state.value as EditUiState).bookInfo?.title ?: ""
                        // Author names are joined with commas; when there are none, the dash part
                        // of the header is left out.
                        val authorInfoStr = (state.value as EditUiState).bookInfo?.authorInfo
                            ?.joinToString(",", transform = AuthorNameMapper.NAME) ?: ""
                        // This is non-null because of the emptiness check above.
                        val allBookNotes = (state.value as EditUiState).selectedNotes!!
                        val noteCount = allBookNotes.size

                        val copyText = StringBuilder().apply {
                            // header
                            append("《$bookTitle》")
                            if (authorInfoStr.isNotEmpty()) {
                                append("—— $authorInfoStr")
                            }
                            append("\n")
                            // The count is the selected size, so three selected notes give "3
                            // 个笔记".
                            append("$noteCount 个笔记\n\n")

                            // sortedWith returns a new list, so the order of the state's own list
                            // is not changed.
                            allBookNotes.sortedWith(SortComparator(6)).forEachIndexed { index, note ->
                                val prettyTime = try {
                                    // A time is reduced to its date part; an empty or missing time
                                    // gives an empty label.
                                    val raw = note.noteTime
                                    if (raw.isNullOrEmpty()) "" else {
                                        // 将 "yyyy-MM-dd HH:mm:ss" 转为更可读的 "yyyy年M月d日"
                                        val inFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                        // SimpleDateFormat.parse throws on text it cannot read, so
                                        // the catch below keeps the raw text in that case.
                                        val parsed = inFmt.parse(raw)
                                        val outFmt = SimpleDateFormat("yyyy年M月d日", Locale.CHINA)
                                        if (parsed != null) outFmt.format(parsed) else raw
                                    }
                                } catch (e: Exception) {
                                    note.noteTime ?: ""
                                }

                                // 如果不是第一条，在前面空一行以增加间隔，避免紧贴上一条
                                if (index > 0) append("\n\n")

                                // 分隔标题（每条前使用一个简洁的 bullet）
                                when (note.noteType) {
                                    // Type 2 copies only the source text; type 3 copies the
                                    // thought, then the source; any other type is treated as a
                                    // plain note.
                                    2 -> { // line
                                        // 划线：只复制选中的原文
                                        append("· $prettyTime 划线\n")
                                        append(note.sourceContent?.text ?: "")
                                    }
                                    3 -> { // review
                                        // 发表想法：复制想法，再附上原文（如果存在）
                                        append("· $prettyTime 发表想法\n")
                                        append(note.noteContent?.text ?: "")
                                        val src = note.sourceContent?.text
                                        if (!src.isNullOrEmpty()) {
                                            // The source line is added only when the text is
                                            // non-empty.
                                            append("\n\n原文：$src")
                                        }
                                    }
                                    else -> { // note
                                        // 笔记：复制全部文本 + 之前选中的原文（如果存在）
                                        append("· $prettyTime\n")
                                        note.noteContent?.text?.let { append(it) }
                                        val src = note.sourceContent?.text
                                        // Unlike type 3, a non-null but empty source still adds a
                                        // "原文：" line here.
                                        if (src != null) {
                                            // The builder always holds the header at this point,
                                            // so the check in practice only adds a newline when
                                            // the note text did not already end with one.
                                            if (length > 0 && !endsWith("\n")) append("\n")
                                            append("原文：$src")
                                        }
                                    }
                                }
                            }

                            // The footer comes after the last entry.
                            append("\n\n——来自书阁APP")
                        }.toString()

                        // When the clipboard service is missing, nothing is copied, but selection
                        // mode is still cleared.
                        val clip =
                            ServiceLookup.getService(handlers, ClipboardManager::class.java) as ClipboardManager?
                        val data = ClipData.newPlainText("笔记", copyText)
                        clip?.setPrimaryClip(data)
                    }
                    viewModel.setSelectionMode(false)
                } else {
                    // Outside selection mode, the view model is started and vipState set to true
                    // only when the note list is non-empty.
                    if (!(state.value as EditUiState).notes.isNullOrEmpty()) {
                        viewModel.start(handlers, null)
                        (vipState as MutableComposeState).value = true
                    }
                }
                return Unit
            }

            // Adds the observer to target's lifecycle and returns a handle holding the same owner
            // and observer.
            5 ->{
                p1 as EffectScope
                // 1. 初始化观测者
                val observer = TimeCheckObserver(
                    context as TimeCheckManager,
                    vipState as () -> Unit,
                    callback as () -> Unit
                )

                // 2. 将观测者添加到传入的生命周期中
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(observer)

                // 3. 返回一个处理清理逻辑的句柄
                return ObserverHandle(owner, observer, 0)
            }

            // Routes on page_id: 2 opens the reader, 3 opens the bookmark detail, and 4 and 5 pass
            // the book id to vipState or callback. Any other page, missing params or missing id
            // does nothing.
            6 ->{
                val userInfo = p1 as UserInfo ;
                val h5Jump = target as H5Jump ;
                val activity = context as HostActivity
                // 页面路由
                when (h5Jump.page_id) {
                    2 -> {
                        h5Jump.params?.let {
                            it.bookId?.let { id ->
                                val mainIntent = IntentFactory.create(
                                    activity,
                                    ReadBookActivity::class.java,
                                    "bookId",
                                    id
                                )
                                // The user id here comes from the UserInfo argument, not from the
                                // session as in mode 3.
                                activity.startActivity(
                                    mainIntent.putExtra("userId", userInfo.userIdStr)
                                )
                            }
                        }
                    }
                    3 -> {
                        h5Jump.params?.let {
                            it.noteId?.let { id ->
                                activity.startActivity(
                                    Intent(activity, BookMarkDetailActivity::class.java)
                                        .putExtra("noteId", id)
                                )
                            }
                        }
                    }
                    4 -> {
                        h5Jump.params?.let { it.bookId?.let { id ->   (vipState as (String) -> Unit).invoke(id) } }
                    }
                    5 -> {
                        h5Jump.params?.let{ it.bookId?.let { id ->    (callback as (String) -> Unit).invoke(id) }}
                    }
                }
                return Unit
            }

            // Installs a new PageStateClient on the web view passed in, along with the web view
            // and three states captured at construction.
            7 ->{
                val webView = p1 as AppWebView ;
                webView.webViewClient = PageStateClient(webView, vipState as MutableComposeState, target as AppWebView, callback as MutableComposeState,   context as MutableComposeState)

                return Unit
            }

            // The flag in target is set before dispatch, and the extra list passed is always
            // empty.
            8 -> {
                val entry = p1 as NavRecord
                (target as Ref.BooleanRef).element = true
                (context as NavDispatcher).dispatch(
                    vipState as NavDestinationNode,
                    callback as Bundle?,
                    entry,
                    emptyList()
                )

                return Unit
            }

            // Syncs p into the animatable's state, then clamps it. With bounds 0 to 100 and a
            // value of 120, 100 is written to both states, the listener runs, p is cancelled and
            // callback's flag is set. An in-range value only notifies the listener.
            9 ->{
                val p = p1 as StateValue
                val servicesAppState = target as BoundedAnimatable
                AnimationUtils.syncState(p, servicesAppState.internalState)
                val current = p.valueState
                // 把当前值限制在边界内，超出边界时停止动画
                val newValue = servicesAppState.clampToBounds(current.value)
                val listener = vipState as ((Any?) -> Any?)?
                if (newValue != current.value) {
                    servicesAppState.internalState.valueState.value = newValue
                    (context as AnimationStateHolder).valueState.value = newValue
                    listener?.invoke(servicesAppState)
                    p.cancel()
                    (callback as Ref.BooleanRef).element = true
                } else {
                    listener?.invoke(servicesAppState)
                }
                return Unit
            }
            // The argument is the frame time in nanoseconds; when vipState holds a state, that
            // state's value is used as the current time instead.
            10 ->{
                val submittedTimerID = (p1 as Number).toLong()
                val reboundTimerID = (vipState as MutableComposeState).value as ComposeState?
                val current = if (reboundTimerID != null) {
                    (reboundTimerID.value as Number).toLong()
                } else submittedTimerID
                val group = target as TransitionGroup
                val startTime = group.startTimeNanos
                val animations = group.animations
                val scope = callback as TaskScope
                val scaleRef = context as Ref.FloatRef
                // 首次运行或时长缩放变化时，重置起点并让所有子动画重新计时
                if (startTime == Long.MIN_VALUE || scaleRef.element != AnimationUtils.durationScale(scope.coroutineContext)) {
                    group.startTimeNanos = submittedTimerID
                    for (index in 0 until animations.size) {
                        (animations.content[index] as AnimationEntry).needsReset = true
                    }
                    scaleRef.element = AnimationUtils.durationScale(scope.coroutineContext)
                }
                val scale = scaleRef.element
                // With scale 0, entries jump to their target and stay flagged for reset, so they
                // restart once the scale is non-zero; running is not updated in this path.
                if (scale == 0.0f) {
                    // 缩放为 0 时直接跳到目标值
                    for (index in 0 until animations.size) {
                        val entry = animations.content[index] as AnimationEntry
                        entry.valueState.value = entry.animation.targetValue
                        entry.needsReset = true
                    }
                } else {
                    // Play time is stretched by the scale: start 1,000,000,000, current
                    // 1,500,000,000 and scale 2 give 250,000,000.
                    val elapsed = ((current - group.startTimeNanos) / scale).toLong()
                    var allFinished = true
                    for (index in 0 until animations.size) {
                        val entry = animations.content[index] as AnimationEntry
                        if (!entry.finished) {
                            entry.transition.runningState.value = false
                            // A flagged entry takes the current elapsed time as its offset, so its
                            // own play time starts at zero.
                            if (entry.needsReset) {
                                entry.needsReset = false
                                entry.startOffset = elapsed
                            }
                            val playTime = elapsed - entry.startOffset
                            entry.valueState.value = entry.animation.valueAt(playTime)
                            // Finished entries are skipped on later frames, but they still count
                            // toward allFinished.
                            entry.finished = AnimationChecks.isFinishedAt(entry.animation, playTime)
                        }
                        if (!entry.finished) {
                            allFinished = false
                        }
                    }
                    // The group stays running while any entry is unfinished.
                    group.running.value = !allFinished
                }
                return Unit
            }
            else -> {
                // Feeds the change since the last value to the scroll consumer. With previous 10
                // and value 25, the delta is 15; if only 14 is consumed, the leftover of 1 exceeds
                // 0.5 and the animation is cancelled.
                val rawAppSwipeConstant = (p1 as StateValue?)!!
                val rawAppSwipeConstantVelocity: Float = (rawAppSwipeConstant.valueState.value as Number).toFloat()
                val previousRef = target as Ref.FloatRef
                val delta = rawAppSwipeConstantVelocity - previousRef.element
                val consumed = (context as ScrollConsumer).consume(delta)
                // The raw value is stored, not previous plus consumed, so the next delta is
                // measured from the animation's own position.
                previousRef.element = (rawAppSwipeConstant.valueState.value as Number).toFloat()
                (vipState as Ref.FloatRef).element =
                    (rawAppSwipeConstant.converter.fromVector.invoke(rawAppSwipeConstant.velocityVector) as Number).toFloat()
                // 未被消费的位移过大时停止动画
                if (Math.abs(delta - consumed) > 0.5f) {
                    rawAppSwipeConstant.cancel()
                }
                callback as ScrollSession

                return Unit
            }
        }
    }
}

/**
 * Options block that marks a navigation as single top with state restore.
 */
val NavigateOptionsInit = object : Function1<NavigateOptions, Unit> {
    override fun invoke(navOptionsInit: NavigateOptions) {
        navOptionsInit.singleTop = true
        navOptionsInit.restoreState = true
    }
}
