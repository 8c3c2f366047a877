/*
 * Packs a branch number and up to three captured values into one two-argument function object, so
 * that many small callbacks can share one class. invoke picks its work from branch. Branches 0, 2,
 * 3, 4, 6, 7 and 8 take a composer and a changed-state int and emit UI. Branch 1 takes a density
 * and constraints and returns column sizes for a two-column grid. Branches 5 and 9 and the else
 * case handle a category tab click, a book tap and a pay-result intent. What the three captured
 * slots hold depends on the branch, so each cast inside invoke must match what the constructor
 * call stored, or the lambda fails with a ClassCastException when it runs.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.CategoryData
import cn.belvolix.data.CategoryItem
import cn.belvolix.data.ReadingHistory
import cn.belvolix.data.SearchResultData
import cn.belvolix.viewmodel.search.AuthorBooksViewModel
import cn.belvolix.viewmodel.search.SearchAuthorListViewModel
import cn.belvolix.viewmodel.search.SearchCategoryListViewModel
import cn.belvolix.viewmodel.vip.VipViewModel
import com.umeng.analytics.MobclickAgent
import home.CategorySelectAction
import home.ContentSlot
import app.home.ui.HomeTab
import home.IndexLabel
import io.legado.app.utils.toastOnUi
import java.io.Serializable
import java.util.HashMap
import kotlin.jvm.internal.Lambda
import app.search.ui.AuthorBooksAction
import app.search.ui.AuthorListRefreshAction
import app.search.ui.SearchActionHandler
import app.favorites.EditUiState
import theme.AppFonts
import app.typeutil.TypeSystemHelpers
import e0.b
import M0.h
import T0.Y
import T0.a
import T0.h
import S.*

/** Captures up to three values and forwards them to a handful of multi-param scene lambdas. */
class SceneLambda : Lambda<Any?>, (Any?, Any?) -> Any? {
    // Selects the case in invoke. Values 0 through 9 each have their own case, and any other
    // value, negative ones included, falls through to the pay-result case.
    @JvmField
    val branch: Int
    // The captured slots are untyped and change role with the branch. For example, capturedA is a
    // content lambda in branch 0, a Boolean state holder in branch 5 and a view model in branch 7.
    @JvmField
    val capturedA: Any?
    @JvmField
    val capturedB: Any?
    @JvmField
    val capturedC: Any?

    constructor(content: a0.a_2?, captured: Serializable?, extra: Any?, branch: Int) : super(2) {
        // This overload stores content in capturedA, the Serializable in capturedB and extra in
        // capturedC.
        this.branch = branch
        capturedA = content
        capturedB = captured
        capturedC = extra
    }

    // The parameters arrive in the order B, C, A rather than A, B, C, so callers of this overload
    // pass last the value that invoke reads as capturedA.
    constructor(capturedB: Any?, capturedC: Any?, capturedA: Any?, branch: Int) : super(2) {
        this.branch = branch
        this.capturedB = capturedB
        this.capturedC = capturedC
        this.capturedA = capturedA
    }

    // Always builds the clickable tab body; the passed branch is ignored.
    constructor(title: String?, tab: HomeTab?, onClick: ((Any?) -> Any?)?, branch: Int) : super(2) {
        // Forcing 2 ties this overload to the tab-body case. title goes into capturedB, tab into
        // capturedC and onClick into capturedA, which are the slots branch 2 casts them back from.
        this.branch = 2
        capturedB = title
        capturedC = tab
        capturedA = onClick
    }

    // Every branch returns Unit except branch 1, which returns the F.x_2 built from its positions
    // and sizes arrays. p1 and p2 change meaning with the branch, just as the captured slots do.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val UnitValue = Unit
        when (branch) {
            0 -> {  // hosted scene content
                val __compose = p1 as S.m
                val __changedState = (p2 as Number).toInt()
                // All the composable branches share this guard. Content is emitted when the
                // changed bits masked with 0b1011 differ from 0b0010, or when G() returns false.
                // U() is called only when both checks fail. For example, 0b0110 with G() true goes
                // to U() because bit 2 is masked off, while 0b0011 emits.
                if ((__changedState and 0b1011) != 0b0010 || !(__compose as S.q_2).G()) {
                    // The captured slots are read as spec (capturedB), state (capturedC) and
                    // content lambda (capturedA).
                    SceneHost.show(
                        capturedB as SceneSpec, capturedC as SceneState, capturedA as (Any?, Any?) -> Any?,
                        __compose, 72
                    )
                } else {
                    (__compose as S.q_2).U()
                }
                return UnitValue
            }
            1 -> {  // column sizes and offsets of a two-column staggered grid
                val density = p1 as T0.b_2
                val constraints = (p2 as T0.a_2).a
                // This fails fast on an unbounded width, because every size below is computed by
                // subtracting from that width.
                require(T0.a_2.h(constraints) != Int.MAX_VALUE) {
                    "LazyVerticalStaggeredGrid's width should be bound by parent."
                }
                // The layout direction is fixed to Ltr, so both padding lookups and arrangement.b
                // receive the same direction whatever the device setting.
                val layoutDirection = T0.l_2.Ltr
                val contentPadding = capturedB as C.U_2
                val startPadding = androidx.compose.foundation.layout.a_2.d(contentPadding, layoutDirection)
                val horizontalPadding =
                    androidx.compose.foundation.layout.a_2.c(contentPadding, layoutDirection) + startPadding
                // Worked example: if T0.a_2.h gives 1080 and density.Y turns the summed start and
                // end padding into 48, then gridWidth is 1032. With spacing 24, cellsWidth becomes
                // 1008.
                val gridWidth = T0.a_2.h(constraints) - density.Y(horizontalPadding)
                val arrangement = capturedA as C.e_2
                val spacing = density.Y(arrangement.a())
                capturedC as F.D_2  // the grid's cell spec, two columns
                val cellsWidth = gridWidth - spacing
                // The leftover pixel goes to the first column. With cellsWidth 1009, cellWidth is
                // 504 and remainder is 1, so the loop yields [505, 504]. An even width yields two
                // equal columns.
                val cellWidth = cellsWidth / 2
                val remainder = cellsWidth % 2
                val sizes = IntArray(2)
                for (index in 0 until 2) {
                    sizes[index] = (if (index < remainder) 1 else 0) + cellWidth
                }
                val positions = IntArray(2)
                // positions starts as all zeros and is handed to arrangement.b along with
                // gridWidth and sizes before both arrays go into the result.
                arrangement.b(density, gridWidth, sizes, layoutDirection, positions)
                return F.x_2(positions, sizes)
            }
            2 -> {  // clickable tab: icon, plus the title except on Boox devices
                val __compose = p1 as S.m
                val __changedState = (p2 as Number).toInt()
                if ((__changedState and 0b1011) != 0b0010 || !(__compose as S.q_2).G()) {
                    val horizontalAlignment = e0.a_2.n
                    val verticalArrangement = C.g_2(4f)
                    val modifier = e0.j_2.b
                    val composer = __compose as S.q_2
                    // The interaction source is created with k_2.p only when the value read back
                    // equals the S.l_2.a marker. Later passes reuse the stored object.
                    composer.Z(-492369756)
                    val remembered = composer.P()
                    val empty = S.l_2.a
                    val source = if (remembered == empty) kotlin.jvm.internal.k_2.p(composer) else remembered
                    composer.t(false)
                    val interactionSource = source as B.m
                    composer.Z(1618982084)
                    val title = capturedB as String
                    val tab = capturedC as HomeTab
                    val onClick = capturedA as (Any?) -> Any?
                    val changed = composer.g(title) or composer.g(tab) or composer.g(onClick)
                    // The change checks above use or rather than ||, so all three g calls run on
                    // every pass. The click action is rebuilt and written back with k0 when any of
                    // title, tab or onClick is reported changed, or when nothing was stored yet.
                    var clickAction: Any? = composer.P()
                    if (changed || clickAction == empty) {
                        clickAction = ItemClickAction(title, tab, onClick, 5)
                        composer.k0(clickAction)
                    }
                    composer.t(false)
                    val clickableModifier = androidx.compose.foundation.a_2.e(
                        modifier, interactionSource, null, false, null, clickAction as () -> Any?, 28
                    )
                    composer.Z(-483455358)
                    val measurePolicy = C.y_2.a(verticalArrangement, horizontalAlignment, composer)
                    composer.Z(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = z0.i_2.b
                    val skippableContent = x0.W_2.i(clickableModifier)
                    // The node setup from here through k_2.A is the same in branches 2 and 3. Only
                    // the measure policy and the modifier differ, so a change to one copy usually
                    // belongs in the other too.
                    if (composer.a !is S.d_2) {
                        S.r_2.I()
                    }
                    composer.c0()
                    // The O flag chooses between o(nodeFactory) and n0(), and it also forces the
                    // key-hash update just below.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    S.r_2.W(z0.i_2.f, composer, measurePolicy)
                    S.r_2.W(z0.i_2.e, composer, localMap)
                    val setCompositeKeyHash = z0.i_2.i
                    if (composer.O || composer.P() != compositeKeyHash) {
                        kotlin.jvm.internal.k_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, skippableContent, S.y0_2(composer), composer, 2058660585)
                    // The icon is drawn from tab.iconRes on every device, with sizes 24 and 18
                    // passed to d_2.j. Only the title text below depends on the device check.
                    Q.B_2.a(
                        android.support.v4.media.session.b_2.Y(composer, tab.iconRes), null,
                        androidx.compose.foundation.layout.d_2.j(modifier, 24f, 18f), 0L, composer, 440, 8
                    )
                    composer.Z(130142587)
                    if (!DeviceUtils.isBooxDevice()) {
                        val fontWeight = M0.z_2.h
                        val fontFamily = AppFonts.body
                        // Font size and line height are built from the same value, 11, through
                        // b.a_2.B.
                        val fontSize = b.a_2.B(11)
                        val lineHeight = b.a_2.B(11)
                        val style = H0.D_2(0L, fontSize, null, fontFamily, 0L, null, 0, lineHeight, 16646109)
                        Q.V0.b(
                            tab.title, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                            null, style, composer, 196608, 3120, 55262
                        )
                    }
                    kotlin.jvm.internal.k_2.C(composer, false, false, true, false)
                    composer.t(false)
                } else {
                    (__compose as S.q_2).U()
                }
                return UnitValue
            }
            3 -> {  // column with the content and an optional index label
                val __compose = p1 as S.m
                val __changedState = (p2 as Number).toInt()
                if ((__changedState and 0b1011) != 0b0010 || !(__compose as S.q_2).G()) {
                    val composer = __compose as S.q_2
                    composer.Z(-483455358)
                    val measurePolicy = C.y_2.a(C.j_2.c, e0.a_2.m, composer)
                    composer.Z(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = z0.i_2.b
                    val skippableContent = x0.W_2.i(e0.j_2.b)
                    if (composer.a !is S.d_2) {
                        S.r_2.I()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    S.r_2.W(z0.i_2.f, composer, measurePolicy)
                    S.r_2.W(z0.i_2.e, composer, localMap)
                    val setCompositeKeyHash = z0.i_2.i
                    if (composer.O || composer.P() != compositeKeyHash) {
                        kotlin.jvm.internal.k_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, skippableContent, S.y0_2(composer), composer, 2058660585)
                    (capturedA as (Any?, Any?) -> Any?).invoke(composer, 6)
                    // The captured content is drawn first, so the index label always follows it in
                    // the column.
                    composer.Z(672513719)
                    // The label appears only when both the index pair and the label text are
                    // non-null. If either is missing, the column holds the content alone.
                    val indexPair = capturedB as Pair<*, *>?
                    if (indexPair != null) {
                        val label = capturedC as String?
                        if (label != null) {
                            // Both pair elements must be Numbers and are narrowed with toInt, so a
                            // Long outside the Int range would wrap.
                            IndexLabel.show(
                                label, (indexPair.first as Number).toInt(), (indexPair.second as Number).toInt(),
                                composer, 0
                            )
                        }
                    }
                    kotlin.jvm.internal.k_2.C(composer, false, false, true, false)
                    composer.t(false)
                } else {
                    (__compose as S.q_2).U()
                }
                return UnitValue
            }
            4 -> {  // horizontally padded category panel
                val __compose = p1 as S.m
                val __changedState = (p2 as Number).toInt()
                if ((__changedState and 0b1011) != 0b0010 || !(__compose as S.q_2).G()) {
                    // The column gets 18 on both horizontal sides and 0 on both vertical sides.
                    val horizontal = 18f
                    val vertical = 0f
                    // capturedA becomes the slot content, capturedB the selection callback, and
                    // capturedC the CategoryData given to CategorySelectAction.
                    TypeSystemHelpers.show(
                        androidx.compose.foundation.layout.a_2.k(e0.j_2.b, horizontal, vertical, horizontal, vertical),
                        null,
                        a0.f_2.b(__compose, 478869695, ContentSlot(capturedA as (Any?, Any?) -> Any?, 0)),
                        CategorySelectAction(0, capturedB as (Any?) -> Any?, capturedC as CategoryData?),
                        __compose, 390, 2
                    )
                } else {
                    (__compose as S.q_2).U()
                }
                return UnitValue
            }
            5 -> {  // first-level category tab click: reset the second-level selection
                // p1 is the tapped first-level tab index and p2 its CategoryItem. When data is
                // null the current index counts as 0, so tapping index 0 then does nothing at all.
                val intValue = (p1 as Number).toInt()
                val category = p2 as CategoryItem
                val data = capturedB as CategoryData?
                val tabIndex = if (data != null) data.getFirstSelectedTabIndex() else 0
                // Tapping the tab that is already selected returns before any state is touched, so
                // the capturedC callback is not called.
                if (tabIndex == intValue) {
                    return UnitValue
                }
                // The new index must be stored before the helpers run, because both of them read
                // getFirstSelectedTabIndex to decide which list supplies the default.
                data?.setFirstSelectedTabIndex(intValue)
                // This picks the default second-level item for selected tab 0. Index 0 takes the
                // first entry of the latest list, 1 of the special list and 3 of the total list,
                // while 2 gives a fixed CategoryItem. Every matched index also clears the
                // first-selected category item. A null or empty list, or any other index, gives
                // null.
                fun firstTabInfo(current: CategoryData): CategoryItem? {
                    val firstSelectedTabIndex = current.getFirstSelectedTabIndex()
                    when (firstSelectedTabIndex) {
                        0 -> {
                            current.setFirstSelectTabCategoryItem(null)
                            if (current.getLatestTabList()?.isNotEmpty() == true) {
                                return current.getLatestTabList()!![0]
                            }
                        }
                        1 -> {
                            current.setFirstSelectTabCategoryItem(null)
                            if (current.getSpecialTabList()?.isNotEmpty() == true) {
                                return current.getSpecialTabList()!![0]
                            }
                        }
                        2 -> {
                            current.setFirstSelectTabCategoryItem(null)
                            return CategoryItem("1", "在读")
                        }
                        3 -> {
                            current.setFirstSelectTabCategoryItem(null)
                            if (current.getTotalTabList()?.isNotEmpty() == true) {
                                return current.getTotalTabList()!![0]
                            }
                        }
                    }
                    return null
                }
                // This is the counterpart for selected tab 1. Indexes 0 and 1 read the read-latest
                // and read-recommend lists, and 2 gives the same fixed item. Index 3 has no case
                // here, so it returns null without clearing anything.
                fun secondTabInfo(current: CategoryData): CategoryItem? {
                    val firstSelectedTabIndex = current.getFirstSelectedTabIndex()
                    when (firstSelectedTabIndex) {
                        0 -> {
                            current.setFirstSelectTabCategoryItem(null)
                            if (current.getReadLatestTabList()?.isNotEmpty() == true) {
                                return current.getReadLatestTabList()!![0]
                            }
                        }
                        1 -> {
                            current.setFirstSelectTabCategoryItem(null)
                            if (current.getReadRecommendTabList()?.isNotEmpty() == true) {
                                return current.getReadRecommendTabList()!![0]
                            }
                        }
                        2 -> {
                            current.setFirstSelectTabCategoryItem(null)
                            return CategoryItem("1", "在读")
                        }
                    }
                    return null
                }
                // When a helper returns null, the previous second-level item is left as it was.
                // Example: selected tab 0, new first index 1 and special list [x, y] set the
                // second item to x. Selected tab 2 instead stores the tapped category as the
                // first-level item and clears the second.
                if (data != null) {
                    when (data.getSelectedTabIndex()) {
                        0 -> {
                            firstTabInfo(data)?.let { data.setSecondSelectCategoryItem(it) }
                        }
                        1 -> {
                            secondTabInfo(data)?.let { data.setSecondSelectCategoryItem(it) }
                        }
                        2 -> {
                            data.setFirstSelectTabCategoryItem(category)
                            data.setSecondSelectCategoryItem(null)
                        }
                    }
                }
                // Every tap that gets past the early return ends the same way: the second-level
                // index goes back to 0, the captured Boolean state becomes false, the select flag
                // is cleared, and capturedC is called with data, which may be null.
                data?.setSecondSelectedTabIndex(0)
                (capturedA as S.W_2<Boolean>).value = false
                data?.setSelect(false)
                (capturedC as (CategoryData?) -> Unit).invoke(data)
                return UnitValue
            }
            6 -> {  // "暂无作品" hint once the author's books request has finished
                val __compose = p1 as S.m
                val __changedState = (p2 as Number).toInt()
                if ((__changedState and 0b1011) != 0b0010 || !(__compose as S.q_2).G()) {
                    // Until requestFinish is true this branch emits nothing, so no hint shows
                    // while the request is still running.
                    val editUiState = (capturedB as S.U0_2<EditUiState>).value
                    if (editUiState.requestFinish) {
                        // Here capturedC is the AuthorBooksViewModel and capturedA the String,
                        // both handed to AuthorBooksAction along with 0.
                        TypeSystemHelpers.show(
                            null, "暂无作品", null,
                            AuthorBooksAction(capturedC as AuthorBooksViewModel, capturedA as String, 0),
                            __compose, 0b00110000, 0b00101
                        )
                    }
                } else {
                    (__compose as S.q_2).U()
                }
                return UnitValue
            }
            7 -> {  // author search: "未检索出相关内容" once the request has finished
                val __compose = p1 as S.m
                val __changedState = (p2 as Number).toInt()
                if ((__changedState and 0b1011) != 0b0010 || !(__compose as S.q_2).G()) {
                    // Unlike branch 6, capturedC is the String and capturedA the view model, so
                    // the slot roles swap between these two branches.
                    val editUiState = (capturedB as S.U0_2<EditUiState>).value
                    if (editUiState.requestFinish) {
                        TypeSystemHelpers.show(
                            androidx.compose.foundation.layout.a_2.l(e0.j_2.b, 0.0f, 18.0f, 0.0f, 0.0f, 13),
                            "未检索出相关内容", null,
                            AuthorListRefreshAction(capturedC as String, capturedA as SearchAuthorListViewModel, 0),
                            __compose, 0b00110110, 0b00000100
                        )
                    }
                } else {
                    (__compose as S.q_2).U()
                }
                return UnitValue
            }
            8 -> {  // category search: "未检索出相关内容" once the request has finished
                val __compose = p1 as S.m
                val __changedState = (p2 as Number).toInt()
                if ((__changedState and 0b1011) != 0b0010 || !(__compose as S.q_2).G()) {
                    // This follows the same flow as branch 7, with the same text and modifier, but
                    // pairs the String with a SearchCategoryListViewModel inside
                    // SearchActionHandler.
                    val editUiState = (capturedB as S.U0_2<EditUiState>).value
                    if (editUiState.requestFinish) {
                        TypeSystemHelpers.show(
                            androidx.compose.foundation.layout.a_2.l(e0.j_2.b, 0.0f, 18.0f, 0.0f, 0.0f, 13),
                            "未检索出相关内容", null,
                            SearchActionHandler(
                                capturedC as String, capturedA as SearchCategoryListViewModel,
                                0b00000000000000000000000000000010
                            ),
                            __compose, 0b00110110, 0b00000100
                        )
                    }
                } else {
                    (__compose as S.q_2).U()
                }
                return UnitValue
            }
            9 -> {  // book tap: open at the reading history position if there is one
                // p1 is the book's reading history, null when there is none, and p2 is the book
                // id.
                val history = p1 as ReadingHistory?
                val bookId = p2 as String
                // The search query is forwarded to whichever callback runs. It is null when no
                // SearchResultData was captured.
                val searchResultData = capturedB as SearchResultData?
                val q: String?
                if (searchResultData != null) {
                    q = searchResultData.getQuery()
                } else {
                    q = null
                }
                // With a history, capturedC receives the chapter number and content location along
                // with the id and query. Without one, capturedA gets only the id and query.
                if (history != null) {
                    (capturedC as (String, Int?, Int?, String?) -> Unit).invoke(
                        bookId, history.getChapterNumber(), history.getContentLocation(), q
                    )
                } else {
                    (capturedA as (String, String?) -> Unit).invoke(bookId, q)
                }
                return UnitValue
            }
            else -> {  // pay result: toast, and on success refresh and report the order
                val context = p1 as Context?
                val intent = p2 as Intent?
                val payResult = intent?.getIntExtra("payResult", -100) ?: -100
                if (payResult != -100) {
                    val activity = capturedB as e.n_2
                    // 0 means success and -1 failure. Any other result code is ignored and shows
                    // no toast.
                    when (payResult) {
                        0 -> {
                            activity.toastOnUi("激活成功，会员已生效")
                            (capturedC as VipViewModel).refresh()
                            // pay_price comes from the captured String state and falls back to "0"
                            // when that is null. The same map is sent under both the order and pay
                            // events, after the view model refresh.
                            val map = HashMap<String, Any>()
                            map["pay_price"] = (capturedA as S.W_2<String?>).value ?: "0"
                            MobclickAgent.onEventObject(activity, "order", map)
                            MobclickAgent.onEventObject(activity, "pay", map)
                        }
                        -1 -> activity.toastOnUi("支付失败")
                    }
                }
                return UnitValue
            }
        }
    }
}
