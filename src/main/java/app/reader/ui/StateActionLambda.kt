/*
 * Holds a kind code and four untyped slots, and when invoked with no arguments runs the behaviour
 * chosen by kind. That behaviour may be a UI callback, a validation step or a coroutine launch.
 * Kinds 0 to 10 each have a branch. Any other kind, including the 11 set by the constructor at
 * 629, runs the else branch, which updates a G_2 holder. Several branches do not do the work
 * inline; they launch a prebuilt suspend task in a scope taken from a slot, so invoke returns
 * before that work finishes. Kind 1 returns the result of J8.d_2.m, and every other kind returns
 * Unit.
 */
package app.reader.ui

import A0.H0_2
import A0.i1_2
import D.F_2
import J8.K_2
import S.U0_2
import S.W_2
import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.player.ContextInitSuspend
import app.book.actions.ClickActionCallback
import cn.belvolix.data.Book
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel
import cn.belvolix.viewmodel.login.PhoneViewModel
import cn.belvolix.viewmodel.me.NoteViewModel
import config.AppConfig
import e.n_2
import app.feedback.FeedbackImageStatus
import app.feedback.submitFeedback
import io.legado.app.utils.toastOnUi
import itemlist.ItemClickTask
import itemlist.ItemListState
import itemlist.ItemListViewModel
import java.net.URLEncoder
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.books.FetchSuspendTask
import app.books.StateForwardAction
import app.music.MusicPlayerListener
import app.me.sync.NoteUiState
import app.login.fetch.SendVerifyCodeLauncher
import app.transition.PlayerController
import app.splash.SplashUiState
import app.startup.SplashScreenKt
import app.startup.UserInfoNoopLambda
import x.G_2
import x.Y_2
import D8.z
import A0.a
import S.*

/**
 * 按 kind 分发的无参回调，每个 kind 使用各自的一组捕获值。
 */
class StateActionLambda : Lambda<Any?>, () -> Any? {
    // Only kinds 0 to 10 have their own branch, and every other value runs the else branch.
    @JvmField val kind: Int
    // Each kind gives the four slots its own meaning, so a branch's casts fail if the slots were
    // filled for a different kind.
    @JvmField val first: Any?
    @JvmField val fourth: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    // unusedAction 不参与任何分支
    constructor(unusedAction: (() -> Any?)?, primaryAction: (() -> Any?)?,
                userCallback: ((Any?) -> Any?)?, secondaryAction: (() -> Any?)?,
                uiState: U0_2<SplashUiState>?) : super(0) {
        // Fixes kind 7. The kind 7 branch passes first, fourth and second to navigateForUser in
        // that order, so primaryAction, userCallback and secondaryAction keep this constructor's
        // order.
        this.kind = 7
        this.first = primaryAction
        this.fourth = userCallback
        this.second = secondaryAction
        this.third = uiState
    }

    // A cast fails with a ClassCastException if the slots do not hold what the chosen kind
    // expects.
    override fun invoke(): Any? {
        when (kind) {
            // If the list state has handledByViewModel set, the item in third goes to
            // ItemClickTask, which is launched in the view model's scope. Otherwise the item is
            // handed directly to the callback in fourth.
            0 -> {
                val handledByViewModel = (first as ItemListState).handledByViewModel
                val item = third
                if (handledByViewModel) {
                    val viewModel = second as ItemListViewModel
                    // 直接以已构造的挂起块启动协程
                    viewModel.viewModelScope.launch(
                        block = ItemClickTask(viewModel, item, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    (fourth as (Any?) -> Any?).invoke(item)
                }
            }
            // The only branch whose result is returned. The value from second.x(third) is passed
            // together with first and fourth.
            1 -> {
                val decoded = (second as K8.b_2).x(third as M8.e_2?)
                val descriptor = fourth as M8.e_2?
                return J8.d_2.m(first as K_2?, decoded, descriptor)
            }
            // The controller in first, when present, gets a() called before any validation runs,
            // so that call happens even if the submission is rejected.
            2 -> {
                val controller = first as i1_2?
                if (controller != null) {
                    (controller as H0_2).a()
                }
                // Built for every invocation, but handed to submitFeedback only when all checks
                // pass.
                val onSubmitted = ClickActionCallback(8, fourth as () -> Unit)
                val vm = second as FeedbackSubmitViewModel
                val ctx = third as Context
                val uiState = vm.mutableState
                val content = uiState.value.content.trim().toString()
                // The checks run in order: empty text, then images still uploading, then failed
                // images. The first check that fails shows a toast and stops. The toast appears
                // only when ctx is an Activity; for example, content of only spaces trims to empty
                // and the toast asks for text.
                if (content.isEmpty()) {
                    (ctx as? Activity)?.toastOnUi("请输入留言内容")
                } else {
                    val imgs = uiState.value.images
                    val uploading = imgs.filter { it.status == FeedbackImageStatus.UPLOADING }
                    if (uploading.isNotEmpty()) {
                        (ctx as? Activity)?.toastOnUi("请等待图片上传完成")
                    } else {
                        val failed = imgs.filter { it.status == FeedbackImageStatus.FAILED }
                        if (failed.isNotEmpty()) {
                            (ctx as? Activity)?.toastOnUi("请先完成图片上传或删除上传失败的图片")
                        } else {
                            // Keeps the URLs of successfully uploaded images only, so an empty
                            // image list submits an empty URL list.
                            val urls = imgs
                                .filter { it.status == FeedbackImageStatus.SUCCESS && it.url != null }
                                .mapNotNull { it.url }
                            // CAS 循环，将提交中标记置为 true
                            while (true) {
                                // Retries until the submitting flag is written against an
                                // unchanged snapshot, so a concurrent update to the state is not
                                // overwritten. The flag is already set when the coroutine starts.
                                val curr = uiState.value
                                if (uiState.compareAndSet(curr, curr.copy(isSubmitting = true))) break
                            }
                            vm.viewModelScope.launch(
                                block = { vm.submitFeedback(content, urls, ctx, onSubmitted) }
                            )
                        }
                    }
                }
            }
            3 -> {
                // Looks up second in the map. A missing key yields null, and then nothing is
                // launched.
                val index = (first as Map<*, *>)[second as String?] as Int?
                if (index != null) {
                    val task = FetchSuspendTask(fourth as F_2?, index, null)
                    (third as CoroutineScope).launch(block = task as suspend CoroutineScope.() -> Unit)
                }
            }
            4 -> {
                val phoneState = third as W_2<String?>
                // A code is requested only when the phone text is not blank and the captcha URL is
                // null or empty. In every other case this branch does nothing.
                if (!(phoneState.value as String).isBlank()) {
                    val cfg = AppConfig.allConfig
                    val captchaVerifyUrl = cfg?.captchaVerifyUrl
                    if (captchaVerifyUrl == null || captchaVerifyUrl.length == 0) {
                        val body = VerifyCodeBody("duku_user", phoneState.value as String)
                        val cb = StateForwardAction(0, fourth as ((Any?) -> Any?)?, phoneState)
                        val vm = first as PhoneViewModel
                        val activity = second as n_2
                        vm.viewModelScope.launch(
                            block = SendVerifyCodeLauncher(vm, body, activity, cb, null)
                                    as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            5 -> {
                val state = second as U0_2<NoteUiState>
                // In edit mode the view model is told to stop showing all. Otherwise the current
                // boolean in third is forwarded to the callback in fourth.
                if (state.value.isEdit) {
                    (first as NoteViewModel).setShowAll(false)
                } else {
                    val showAll = (third as W_2<Boolean?>).value as Boolean
                    (fourth as (Any?) -> Any?).invoke(showAll)
                }
            }
            6 -> {
                val book = first as Book
                // bookIdStr takes precedence over bookId. If both are null, no callback runs.
                val bookId = book.bookIdStr ?: book.bookId
                if (bookId != null) {
                    // A contentType of 1 with previewType 0 does nothing. With a non-zero
                    // previewType, a reading history sends the id, chapter and location to second,
                    // and no history sends the id to fourth. Any other contentType sends the id to
                    // third.
                    if (book.contentType == 1) {
                        if (book.previewType != 0) {
                            val hist = book.readingHistory
                            if (hist != null) {
                                val chap = hist.chapterNumber
                                val pos = hist.contentLocation
                                (second as (Any?, Any?, Any?) -> Any?).invoke(bookId, chap, pos)
                            } else {
                                (fourth as (Any?) -> Any?).invoke(bookId)
                            }
                        }
                    } else {
                        (third as (Any?) -> Any?).invoke(bookId)
                    }
                }
            }
            7 -> {
                // Reads the user info from the splash state at the moment of the call. It does not
                // use a value captured when the lambda was built.
                val userInfo = ((third as U0_2<SplashUiState>).value).userInfo
                SplashScreenKt.navigateForUser(
                    userInfo,
                    first as (() -> Any?)?,
                    fourth as ((Any?) -> Any?)?,
                    second as (() -> Any?)?,
                    UserInfoNoopLambda.INSTANCE
                )
            }
            8 -> {
                val st = first as W_2<String?>
                val keyword = st.value
                val showingState = second as W_2<Boolean?>
                // In both paths the state in second is set to false first. A non-empty keyword is
                // URL-encoded as UTF-8 before it is passed on, so "a b" becomes "a+b". A null or
                // empty keyword instead sets the state in third to true.
                if (keyword != null && keyword.length != 0) {
                    showingState.value = false
                    val encoded = URLEncoder.encode(st.value!!, "UTF-8")
                    (fourth as (Any?) -> Any?).invoke(encoded)
                } else {
                    showingState.value = false
                    (third as W_2<Boolean?>).value = true
                }
            }
            9 -> {
                // The launched task is not awaited, so the player stop and the controller reset
                // below run right away and may finish before it does.
                val task = ContextInitSuspend(fourth as Context?, null)
                (first as CoroutineScope).launch(block = task as suspend CoroutineScope.() -> Unit)
                val listener = second as MusicPlayerListener
                (listener.player as d2.z_2).stop()
                (listener.player as D8.a_2).z()
                (third as PlayerController).reset()
            }
            10 -> {
                (first as X0.p_2).e(
                    second as (() -> Any?)?,
                    third as X0.o_2?,
                    fourth as T0.l_2?
                )
            }
            else -> {
                // If third and second both equal the pair stored in holder.a and holder.b, nothing
                // changes. Repeating an invocation with the same pair is therefore a no-op.
                val holder = first as G_2
                val prevBlock = holder.a
                if (third == prevBlock) {
                    val prevArgs = holder.b
                    if (second == prevArgs) return Unit
                }
                // Records the new pair so that the check above can skip the next identical call.
                // It then builds Y_2 from fourth, holder.c and the pair, and sets the i.b, f and g
                // flags.
                holder.a = third
                holder.b = second
                holder.e = Y_2(fourth as x.F_2?, holder.c, third, second, null)
                holder.i.b.value = true
                holder.f = false
                holder.g = true
            }
        }
        return Unit
    }

    // Fixes kind 8. The kind 8 branch reads the keyword from first, hides second, marks third when
    // the keyword is empty and passes the encoded keyword to fourth.
    constructor(onSearch: ((Any?) -> Any?)?, keywordState: W_2<String?>?,
                showingState: W_2<Boolean?>?, emptyKeywordState: W_2<Boolean?>?) : super(0) {
        this.kind = 8
        this.fourth = onSearch
        this.first = keywordState
        this.second = showingState
        this.third = emptyKeywordState
    }

    constructor(book: Book?, onChapter: ((Any?, Any?, Any?) -> Any?)?,
                onPreview: ((Any?) -> Any?)?, onFull: ((Any?) -> Any?)?) : super(0) {
        this.kind = 6
        this.first = book
        this.second = onChapter
        this.fourth = onPreview
        this.third = onFull
    }

    constructor(vm: NoteViewModel?, cb: ((Any?) -> Any?)?,
                state: U0_2<NoteUiState>?, showAll: W_2<Boolean?>?) : super(0) {
        this.kind = 5
        this.first = vm
        this.fourth = cb
        this.second = state
        this.third = showAll
    }

    // Stores initial in third and target in second. Kind 11 has no branch of its own, so the else
    // branch compares these values with the holder's stored pair.
    constructor(initial: Number?, holder: G_2?, target: Number?, mode: x.F_2?) : super(0) {
        this.kind = 11
        this.third = initial
        this.first = holder
        this.second = target
        this.fourth = mode
    }

    // Stores the four values positionally. The given kind must name a branch whose casts match
    // what was stored.
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
