/*
 * Packs many small callbacks into one function object, each chosen by an integer case and fed by
 * three untyped references. Each call of invoke casts the single argument and the three references
 * to the types its case needs, then runs that case. The cases cover several kinds of work: placing
 * child layouts, draining a channel on close, computing a frame-time value, updating and drawing a
 * text field, and answering screen events such as picked images, opened books or notes, progress
 * and category selection, login, logout and search. A reference of the wrong type for its case
 * only fails at invoke, with a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.actions

import session.UserSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.transition.AnimateOffsetJob
import cn.belvolix.data.CategoryData
import cn.belvolix.data.LoginBody
import cn.belvolix.data.Message
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel
import cn.belvolix.viewmodel.home.ProgressListViewModel
import cn.belvolix.viewmodel.login.LoginViewModel
import cn.belvolix.viewmodel.me.BookNoteViewModel
import cn.belvolix.viewmodel.me.SettingViewModel
import cn.belvolix.viewmodel.search.SearchViewModel
import app.player.LazyWeightItems as ListSelectionItems
import app.feedback.FeedbackImageStatus
import app.feedback.FeedbackSubmitState
import app.feedback.ImageItem
import io.legado.app.data.entities.BookCollect
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.PurchasedBook
import io.legado.app.ui.book.bookmark.BookMarkDetailActivity
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.utils.toastOnUi
import app.login.fetch.LoginFlow
import app.login.fetch.LoginState
import progressstate.ProgressListData
import progressstate.ProgressListUiState
import app.home2.BookProgressIdsCollector
import app.home2.ProgressFetchLauncher
import searchtask.SearchLauncher
import app.me.sync.LogoutAction
import app.me.sync.SettingState
import app.home.ui.StickyTabsLambda
import Z8.l
import Z8.d
import H0.a
import H0.b
import H0.d
import H0.e
import T0.a
import S0.a
import S0.b
import h.a
import h.b
import f.a
import A0.a
import N0.b
import N0.b_4
import j0.b
import k0.b
import k0.d
import S.*
import x0.*
import kotlinx.coroutines.launch

/**
 * The meaning of ref1, ref2 and ref3 depends entirely on caseId, and nothing checks the pairing at
 * construction. Any caseId outside 0 to 28 runs the final else branch.
 */
class ActionLambda(
    private val ref1: Any?,
    private val ref2: Any?,
    private val ref3: Any?,
    private val caseId: Int) : (Any?) -> Any? {

    /**
     * Fixes case 6 and stores E1.N.f as ref3, which case 6 later calls as a two-argument function
     * for each leftover message.
     */
    constructor(onComplete: A0.f0_2, actor: E1.n_2) : this(onComplete, actor, E1.N.f, 6)

    /**
     * Reorders its arguments so that ref1 is the node, ref2 the placeable and ref3 the scope,
     * which is the order case 1 reads.
     */
    constructor(node: C.S_2, scope: x0.K_2, placeable: x0.Q_2) : this(node, placeable, scope, 1)

    /**
     * Stores the node as ref1 even though it is the last parameter, because case 3 reads the node
     * from ref1 and the placeable from ref2.
     */
    constructor(placeable: x0.Q_2, scope: x0.K_2, node: C.W_2) : this(node, placeable, scope, 3)

    /**
     * Returns Unit for every case except case 5, which returns true after a bounds check passes or
     * throws.
     */
    override fun invoke(argument: Any?): Any? {
        return when (caseId) {
            0 -> {
                val scope = argument as x0.P_2
                val node = ref1 as C.Q_2
                val placeable = ref2 as x0.Q_2
                val density = ref3 as x0.K_2
                // A true p selects placeRelative, which in Compose mirrors the x position in
                // right-to-left layouts. Otherwise place keeps x as given. Both receive n and o
                // passed through Y of ref3.
                if (node.p) {
                    with(scope) { placeable.placeRelative(density.Y(node.n), density.Y(node.o)) }
                } else {
                    with(scope) { placeable.place(density.Y(node.n), density.Y(node.o)) }
                }
                Unit
            }

            1 -> {
                val scope = argument as x0.P_2
                val node = ref1 as C.S_2
                // The node's n function is evaluated with ref3, and its result's a is a packed
                // Long. For example, 0x0000000A00000014 gives x 10 and y 20. A low half of
                // 0xFFFFFFFF becomes y -1, because toInt keeps the sign bit.
                val offset = (node.n.invoke(ref3 as x0.K_2) as T0.i_2).a
                // The packed offset holds x in the high and y in the low 32 bits
                if (node.o) {
                    with(scope) { (ref2 as x0.Q_2).placeRelativeWithLayer((offset shr 32).toInt(), (offset and 0xffffffffL).toInt()) }
                } else {
                    with(scope) { (ref2 as x0.Q_2).placeWithLayer((offset shr 32).toInt(), (offset and 0xffffffffL).toInt()) }
                }
                Unit
            }

            2 -> {
                val scope = argument as x0.P_2
                val node = ref1 as C.T_2
                val placeable = ref2 as x0.Q_2
                val density = ref3 as x0.K_2
                // The same placement as case 0, but the node's r flag picks between placeRelative
                // and place.
                if (node.r) {
                    with(scope) { placeable.placeRelative(density.Y(node.n), density.Y(node.o)) }
                } else {
                    with(scope) { placeable.place(density.Y(node.n), density.Y(node.o)) }
                }
                Unit
            }

            3 -> {
                val scope = argument as x0.P_2
                val node = ref1 as C.W_2
                val density = ref3 as x0.K_2
                // The horizontal value depends on the layout direction passed to c, while the
                // vertical value from d does not.
                val left = density.Y(node.n.c(density.layoutDirection))
                val top = density.Y(node.n.d())
                with(scope) { (ref2 as x0.Q_2).place(left, top) }
                Unit
            }

            4 -> {
                val scope = argument as x0.P_2
                val layoutDirection = (ref3 as x0.K_2).layoutDirection
                val helper = ref1 as C.Z_2
                val result = ref2 as C.X_2
                // Only the children from result.c up to but not including result.d are placed. The
                // index minus result.c selects the matching slot in the main-axis position array,
                // so index c reads slot 0.
                for (index in result.c until result.d) {
                    // The !! throws a NullPointerException if no placeable was stored at this
                    // index.
                    val placeable = (helper.g as Array<x0.Q_2?>)[index]!!
                    val parentData = ((helper.f as List<*>)[index] as x0.H_2).r() as? C.a0_2
                    // A child without parent data of type C.a0_2, or whose parent data has no
                    // alignment, falls back to helper.e.
                    val alignment = parentData?.c ?: (helper.e as K7.D_2)
                    val orientation = helper.b_4
                    // When b_4 is 1, the cross size is the placeable's b, the direction is forced
                    // to Ltr, and place takes the main position as x. For any other value, a is
                    // used, the real direction applies, and the main position becomes y.
                    val crossAxisSize = if (orientation == 1) placeable.b else placeable.a
                    // The alignment receives the free cross space. For example, result.b of 100
                    // and a child size of 40 pass 60.
                    val crossAxisPosition = alignment.q(
                        result.b - crossAxisSize,
                        if (orientation == 1) T0.l_2.Ltr else layoutDirection
                    )
                    val mainAxisPositions = result.a
                    if (orientation == 1) {
                        with(scope) { placeable.place(mainAxisPositions[index - result.c], crossAxisPosition) }
                    } else {
                        with(scope) { placeable.place(crossAxisPosition, mainAxisPositions[index - result.c]) }
                    }
                }
                Unit
            }

            5 -> {
                val item = (argument as Number).toInt()
                val itemProvider = (ref1 as () -> Any?).invoke() as E.G_2
                // Valid indices run from 0 up to the provider count, exclusive. With a count of 5,
                // index 4 passes and index 5 throws before anything is launched.
                if (item < 0 || item >= itemProvider.c()) {
                    throw IllegalArgumentException("Can't scroll to index $item, it is out of bounds [0, ${itemProvider.c()})")
                }
                // Passes ref2, a new E.Z_2 built from ref3 and the checked index, and the flag 3
                // to X8.z_2.y.
                X8.z_2.y(ref2 as X8.x_2, null, null, E.Z_2(ref3 as E.T_2, item, null), 3)
                true
            }

            6 -> {
                val cause = argument as Throwable?
                (ref1 as (Throwable?) -> Any?).invoke(cause)
                val actor = ref2 as E1.n_2
                (actor.d as Z8.e_2).l(cause, false)
                // Hand every message still queued to the undelivered-element handler
                while (true) {
                    var message = (actor.d as Z8.e_2).d()
                    // A Z8.k_2 result is treated the same as null, so it ends the loop instead of
                    // being handed on as a message.
                    if (message is Z8.k_2) {
                        message = null
                    }
                    if (message == null) {
                        break
                    }
                    (ref3 as (Any?, Throwable?) -> Any?).invoke(message, cause)
                }
                Unit
            }

            7 -> {
                val frameTimeNanos = (argument as Number).toLong()
                val startTimeRef = ref1 as kotlin.jvm.internal.Ref.LongRef
                val startTime = startTimeRef.element
                // A stored start of zero marks the first frame. That frame only records its time
                // and writes no value. If a frame time were itself zero, the next frame would also
                // be treated as the first.
                if (startTime == 0L) {
                    startTimeRef.element = frameTimeNanos
                } else {
                    val spec = ref3 as F9.p_2
                    (ref2 as kotlin.jvm.internal.Ref.FloatRef).element = spec.a(spec.b, frameTimeNanos - startTime)
                }
                Unit
            }

            8 -> {
                val value = argument as N0.t_2
                (ref2 as S.W_2<Any?>).setValue(value)
                val textState = ref3 as S.W_2<Any?>
                // The change check reads the old text before setValue overwrites it on the next
                // lines. Comparing after the write would always find the texts equal.
                val textChanged = (textState.value as String?) != value.a.a
                val annotated = value.a
                textState.setValue(annotated.a)
                // ref1 receives the new text only when it differs from the stored text, so value
                // updates that leave the text unchanged do not call it.
                if (textChanged) {
                    (ref1 as (Any?) -> Any?).invoke(annotated.a)
                }
                Unit
            }

            9 -> {
                val drawScope = argument as m0.e_2
                val state = ref1 as J.H0_2
                val layoutState = state.d()
                // Nothing is drawn until state.d returns a layout.
                if (layoutState != null) {
                    val canvas = drawScope.T().s()
                    val value = ref2 as N0.t_2
                    val textLayout = layoutState.a
                    // When H0.C_2.b reports the selection as true, no selection highlight is
                    // drawn, but the text itself still is.
                    if (!H0.C_2.b(value.b_4)) {
                        val selection = value.b_4
                        val offsetMapping = ref3 as N0.o_2
                        // The selection ends from e and d are mapped through the offset mapping in
                        // ref3, so the highlight uses layout offsets rather than raw value
                        // offsets.
                        val start = offsetMapping.b(H0.C_2.e(selection))
                        val end = offsetMapping.b(H0.C_2.d(selection))
                        if (start != end) {
                            val paragraphs = textLayout.b_4
                            val intrinsics = paragraphs.a
                            // Throws if the mapped range is reversed, negative or past the end of
                            // the laid-out text. For example, with text length 10, an end of 11
                            // throws.
                            if (start < 0 || start > end || end > (intrinsics.c as H0.f_2).a.length) {
                                throw IllegalArgumentException(
                                    "Start($start) or End($end) is out of range [0.." +
                                            "${(intrinsics.c as H0.f_2).a.length}), or start > end!"
                                )
                            }
                            val selectionPath: k0.g_2
                            if (start == end) {
                                selectionPath = k0.E_2.g()
                            } else {
                                selectionPath = k0.E_2.g()
                                K7.D_2.j0(paragraphs.h, b.a_2.e(start, end), H0.k_2(selectionPath, start, end, 0))
                            }
                            // The selection path is drawn with state.v before the text, so the
                            // text is painted over it.
                            canvas.u(selectionPath, state.v)
                        }
                    }
                    val size = textLayout.c
                    val multiParagraph = textLayout.b_4
                    // The size Long packs width in the high and height in the low 32 bits.
                    // Overflow is set when the width is below the paragraph's d, when its c is
                    // set, or when the height is below its e.
                    val hasVisualOverflow = (size shr 32).toInt() < multiParagraph.d || multiParagraph.c ||
                            (size and 0xffffffffL).toInt() < multiParagraph.e
                    val layoutInput = textLayout.a
                    // Clip to the layout size when the text overflows it
                    val clip = hasVisualOverflow && !android.support.v4.media.session.b_2.y(layoutInput.f, 3)
                    // Clipping needs both overflow and a false result from b_2.y on the layout
                    // input's f with 3.
                    if (clip) {
                        val clipSize = textLayout.c
                        val clipRect = d8.m.e(
                            j0.c_2.b,
                            c8.C_2.c((clipSize shr 32).toInt(), (clipSize and 0xffffffffL).toInt())
                        )
                        canvas.d()
                        canvas.r(clipRect, 1)
                    }
                    val spanStyle = layoutInput.b.a
                    val foreground = spanStyle.a
                    // Any style part left null is replaced by a fixed default, so the draw calls
                    // below never receive a null decoration, shadow or draw style.
                    val textDecoration = spanStyle.m_2 ?: S0.j_2.b
                    val shadow = spanStyle.n ?: k0.I_2.d
                    val drawStyle = spanStyle.p ?: m0.h_2.a
                    try {
                        val brush = foreground.c()
                        val unspecified = S0.m.a
                        // A non-null brush from the foreground takes the brush path. The alpha is
                        // 1.0 only when the foreground is the S0.m.a instance.
                        if (brush != null) {
                            val alpha = if (foreground !== unspecified) foreground.a() else 1.0f
                            H0.l_2.b(textLayout.b_4, canvas, brush, alpha, shadow, textDecoration, drawStyle)
                        } else {
                            // Without a brush, the color comes from the foreground, or from
                            // k0.r_2.b when the foreground is S0.m.a.
                            val color = if (foreground !== unspecified) foreground.b() else k0.r_2.b
                            H0.l_2.a(textLayout.b_4, canvas, color, shadow, textDecoration, drawStyle)
                        }
                    } finally {
                        // The finally block calls n only when clip was set, so it pairs with the d
                        // and r calls above even if drawing throws.
                        if (clip) {
                            canvas.n()
                        }
                    }
                }
                Unit
            }

            10 -> {
                val commands = argument as List<Any?>
                // The session is read from the ObjectRef on every call, so a session stored after
                // construction is still seen, and a null one is skipped.
                val session = (ref3 as kotlin.jvm.internal.Ref.ObjectRef<*>).element as N0.z_2?
                val newValue = (ref1 as A0.w1_2).A(commands)
                // The session gets the new value before the ref2 callback does.
                session?.a(null, newValue)
                (ref2 as (Any?) -> Any?).invoke(newValue)
                Unit
            }

            11 -> {
                (ref1 as (Any?) -> Any?).invoke(ref2 as N0.t_2)
                // The value is handed to ref1 first. The controller's a then runs only when a
                // controller was supplied.
                val keyboardController = ref3 as A0.i1_2?
                if (keyboardController != null) {
                    (keyboardController as A0.H0_2).a()
                }
                Unit
            }

            12 -> {
                val id = argument as String
                val readPermission = (ref2 as BookInfo).readPermission
                // ref1 is asked about the book's read permission, and only a false answer sends
                // the id on to ref3.
                if (!((ref1 as (Any?) -> Any?).invoke(readPermission) as Boolean)) {
                    (ref3 as (Any?) -> Any?).invoke(id)
                }
                Unit
            }

            13 -> {
                val result = argument as h.a_2
                val data = result.b
                val resultCode = result.a
                // -1 is Activity.RESULT_OK. Any other code except 64 is ignored, and 64 shows the
                // error extra or a fallback text.
                if (resultCode != -1) {
                    if (resultCode == 64) {
                        val activity = ref1 as e.n_2?
                        activity?.toastOnUi(data?.getStringExtra("extra.error") ?: "Unknown Error!")
                    }
                } else {
                    val uri = data?.data
                    if (uri != null) {
                        val viewModel = ref2 as FeedbackSubmitViewModel
                        val context = ref3 as Context
                        val uiState = viewModel.uiState
                        val images = (uiState.value as FeedbackSubmitState).images
                        // The limit is checked against the list read before the update, so eight
                        // or more existing images only produce a toast and nothing is added.
                        if (images.size >= 8) {
                            (context as? Activity)?.toastOnUi("\u6700\u591a\u53ea\u80fd\u4e0a\u4f208\u5f20\u56fe\u7247")
                        } else {
                            val image = ImageItem(uri, FeedbackImageStatus.PENDING, null, null)
                            // Retries until i accepts the swap. Because each try rebuilds the list
                            // from a fresh read, an image added by another update in between is
                            // kept.
                            while (true) {
                                val value = uiState.value
                                if (uiState.i(
                                        value,
                                        (value as FeedbackSubmitState).copy(images = q7.o_2.U0(image, (value as FeedbackSubmitState).images as Collection<*>))
                                    )
                                ) {
                                    break
                                }
                            }
                            // The upload receives the image count read before this image was
                            // added. For example, three existing images give 3.
                            viewModel.uploadImage(context, images.size)
                        }
                    }
                }
                Unit
            }

            14 -> {
                val bookMark = argument as BookNotes
                // A note of type 2 with a book id goes to ref3 with its chapter and start
                // location. A type 2 note without an id does nothing. Every other type opens the
                // detail screen with the note id.
                if (bookMark.noteType == 2) {
                    val bookId = bookMark.bookIdStr
                    if (bookId != null) {
                        (ref3 as (Any?, Any?, Any?) -> Any?).invoke(
                            bookId,
                            bookMark.chapterNumber,
                            bookMark.startLocation
                        )
                    }
                } else {
                    (ref1 as f.h_2).a(
                        Intent(ref2 as e.n_2, BookMarkDetailActivity::class.java)
                            .putExtra("noteId", bookMark.noteIdStr)
                    )
                }
                Unit
            }

            15 -> {
                val book = argument as PurchasedBook
                val bookDetail = book.book
                if (bookDetail != null) {
                    // Type 1 opens the reader with the current user id. Types 2, 3 and 4 go to
                    // ref3 as a new BookCollect. A missing book or any other type does nothing.
                    when (bookDetail.contentType) {
                        1 -> {
                            (ref1 as f.h_2).a(
                                Intent(ref2 as e.n_2, ReadBookActivity::class.java)
                                    .putExtra("bookId", bookDetail.bookIdStr)
                                    .putExtra("userId", UserSession.userId)
                            )
                        }

                        2, 3, 4 -> {
                            val bookIdStr = bookDetail.bookIdStr
                            if (bookIdStr != null) {
                                val collect = BookCollect(
                                    bookIdStr, null, 0, bookDetail.contentType ?: 0,
                                    null, null, null, null, 0, 0
                                )
                                (ref3 as (Any?) -> Any?).invoke(collect)
                            }
                        }
                    }
                }
                Unit
            }

            16 -> {
                val viewModel = ref1 as ProgressListViewModel
                // Nothing happens while selectedIds is null. Otherwise ref2 is set true and ref3
                // receives k with 2.
                if ((viewModel.progressState.a.value as ProgressListData).selectedIds != null) {
                    (ref2 as S.W_2<Any?>).setValue(true)
                    (ref3 as S.b0_2).k(2)
                }
                Unit
            }

            17 -> {
                val option = (argument as Number).toInt()
                (ref3 as S.W_2<Any?>).setValue(false)
                val activity = ref2 as e.n_2
                val viewModel = ref1 as ProgressListViewModel
                // Option 1 fetches by the ProgressFetchLauncher path. Any other option fetches the
                // selected ids, and it does nothing, leaving isLoading unchanged, when none are
                // selected.
                if (option == 1) {
                    while (true) {
                        val uiState = viewModel.uiState
                        val value = uiState.value
                        // isLoading is set before the coroutine is launched, so observers see it
                        // no later than the fetch starts.
                        if (uiState.i(value, (value as ProgressListUiState).copy(isLoading = true))) {
                            break
                        }
                    }
                    X8.z_2.y(viewModel.viewModelScope, null, null, ProgressFetchLauncher(viewModel, activity, null), 3)
                } else {
                    val selectedIds = (viewModel.progressState.a.value as ProgressListData).selectedIds
                    if (selectedIds != null) {
                        while (true) {
                            val uiState = viewModel.uiState
                            val value = uiState.value
                            if (uiState.i(value, (value as ProgressListUiState).copy(isLoading = true))) {
                                break
                            }
                        }
                        X8.z_2.y(
                            viewModel.viewModelScope,
                            null,
                            null,
                            BookProgressIdsCollector(selectedIds, viewModel, activity, null),
                            3
                        )
                    }
                }
                Unit
            }

            18 -> {
                val scope = argument as D.h_2
                val tabs = ref1 as List<*>
                val selectCategoryItem = ref2 as CategoryData
                val onSelect = ref3 as (Any?) -> Any?
                C.f_2.z(scope, a0.a_2(34749766, true, StickyTabsLambda(tabs, selectCategoryItem, onSelect, 0)))
                Unit
            }

            19 -> {
                val item = (argument as Number).toInt()
                val currentUserCategoryData = ref1 as CategoryData?
                val isCategoryListCanScroll = ref3 as S.W_2<Any?>
                val userVisitWebCategoryData = ref2 as (Any?) -> Any?
                currentUserCategoryData?.selectedTabIndex = item
                currentUserCategoryData?.firstSelectedTabIndex = 0
                currentUserCategoryData?.secondSelectedTabIndex = 0
                isCategoryListCanScroll.setValue(false)
                currentUserCategoryData?.select = false
                if (currentUserCategoryData != null) {
                    val categoryData = currentUserCategoryData
                    // Tabs 0 and 1 default the second item to the first entry of their list, and
                    // tab 2 defaults the first item. get(0) on an empty list throws, and any other
                    // index keeps the previous items.
                    when (categoryData.selectedTabIndex) {
                        0 -> {
                            categoryData.firstSelectTabCategoryItem = null
                            categoryData.secondSelectCategoryItem = categoryData.latestTabList?.get(0)
                        }
                        1 -> {
                            categoryData.firstSelectTabCategoryItem = null
                            categoryData.secondSelectCategoryItem = categoryData.readLatestTabList?.get(0)
                        }
                        2 -> {
                            categoryData.firstSelectTabCategoryItem = categoryData.columnTabList?.get(0)
                            categoryData.secondSelectCategoryItem = null
                        }
                    }
                }
                // The callback runs even when there is no category data, in which case it receives
                // null.
                userVisitWebCategoryData(currentUserCategoryData)
                Unit
            }

            20 -> {
                val verifyCode = argument as String
                // ref3 fills the second LoginBody field, and the code typed by the user fills the
                // third.
                val body = LoginBody("duku_user", ref3 as String, verifyCode)
                val viewModel = ref1 as LoginViewModel
                val context = ref2 as Context
                while (true) {
                    val uiState = viewModel.mutableState
                    val value = uiState.value
                    // loading is set through compareAndSet before LoginFlow is launched, and the
                    // read is retried whenever another writer changed the state in between.
                    if (uiState.compareAndSet(value, value.copy(loading = true))) {
                        break
                    }
                }
                viewModel.viewModelScope.launch { with(LoginFlow(viewModel, body, context)) { run() } }
                Unit
            }

            21 -> {
                val selected = argument as List<*>?
                if (selected != null && !selected.isEmpty()) {
                    (ref1 as BookNoteViewModel).applySelection(ref2 as e.n_2, selected)
                    (ref3 as S.W_2<Any?>).setValue(true)
                }
                Unit
            }

            22 -> {
                val book = argument as BookCollect
                val contentType = book.contentType
                // Types 2, 3 and 4 go to ref3, type 1 opens the reader when ref1 returns false for
                // its permission, and any other type is ignored.
                if (contentType != 1) {
                    if (contentType == 2 || contentType == 3 || contentType == 4) {
                        (ref3 as (Any?) -> Any?).invoke(book)
                    }
                } else {
                    if (!((ref1 as (Any?) -> Any?).invoke(book.readPermission) as Boolean)) {
                        val context: Context = ref2 as e.n_2
                        context.startActivity(
                            Intent(context, ReadBookActivity::class.java)
                                .putExtra("bookId", book.bookIdStr)
                                .putExtra("userId", UserSession.userId)
                        )
                    }
                }
                Unit
            }

            23 -> {
                (ref3 as S.W_2<Any?>).setValue(false)
                val viewModel = ref1 as SettingViewModel
                val context = ref2 as e.n_2
                while (true) {
                    val uiState = viewModel.uiState
                    val value = uiState.value
                    if (uiState.compareAndSet(value, (value as SettingState).copy(loading = true))) {
                        break
                    }
                }
                viewModel.viewModelScope.launch { LogoutAction(viewModel, context)(this) }
                Unit
            }

            24 -> {
                (ref1 as (Any?, Any?) -> Any?).invoke(ref2 as String?, ref3 as Message?)
                Unit
            }

            25 -> {
                // Each call launches a new AnimateOffsetJob toward the given target, using ref2
                // and ref3 with the flag 3.
                val target = (argument as Number).toFloat()
                X8.z_2.y(
                    ref1 as X8.x_2,
                    null,
                    null,
                    AnimateOffsetJob(ref2 as x.d_2, ref3 as T0.b_2, target, null),
                    3
                )
                Unit
            }

            26 -> {
                val value = argument as N0.t_2
                val text = value.a
                val queryState = ref2 as S.W_2<Any?>
                val viewModel = ref3 as SearchViewModel
                // When the field is empty, a non-empty ref1 becomes the query and is searched at
                // once. With no default, the field state is left as it was.
                if (text.a.length == 0) {
                    val defaultQuery = ref1 as String?
                    if (defaultQuery != null && defaultQuery.length != 0) {
                        queryState.setValue(N0.t_2(defaultQuery, 0L, 6))
                        viewModel.search(defaultQuery)
                    }
                } else {
                    queryState.setValue(value)
                    val query = text.a
                    // SearchLauncher is launched before search is called, and both use the same
                    // query text.
                    X8.z_2.y(viewModel.viewModelScope, null, null, SearchLauncher(query, null), 3)
                    viewModel.search(query)
                }
                Unit
            }

            27 -> {
                val visible = argument as Boolean
                (ref2 as S.W_2<Any?>).setValue(visible)
                // ref1 runs only when the new visibility is true and ref3 already holds true.
                if (visible && ((ref3 as S.W_2<Any?>).value as Boolean)) {
                    (ref1 as () -> Any?).invoke()
                }
                Unit
            }

            28 -> {
                val scope = argument as D.h_2
                // The six fixed entries set the item count passed to W, so adding an entry changes
                // the count with no other edit.
                val entries = q7.p_2.h0(arrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f))
                val count = entries.size
                scope.W(
                    count,
                    null,
                    J.f_2(21, entries),
                    a0.a_2(
                        -632812321,
                        true,
                        ListSelectionItems(entries, ref1 as S.W_2<Any?>, ref2 as S.a0_2, ref3 as () -> Any?)
                    )
                )
                Unit
            }

            else -> {
                val canvas = (argument as m0.e_2).T().s()
                val holder = ref1 as W0.i_2
                // 8 is View.GONE, so a gone view is neither drawn nor has u changed.
                if (holder.view.visibility != 8) {
                    // u stays true only while this draw runs, and it is reset afterwards even when
                    // no owner was found.
                    holder.u = true
                    val owner = (ref2 as androidx.compose.ui.node.a_2).i as? A0.C_2
                    if (owner != null) {
                        // The native canvas is taken from the draw scope's canvas so that the view
                        // in ref3 draws into the same surface.
                        val nativeCanvas = k0.d_2.a(canvas)
                        owner.`getAndroidViewsHandler$ui_release`()
                        (ref3 as W0.i_2).draw(nativeCanvas)
                    }
                    holder.u = false
                }
                Unit
            }
        }
    }
}
