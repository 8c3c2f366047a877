/*
 * Implements one two-argument lambda class whose integer variant picks which composable body
 * invoke runs. Variants 0, 1, 3, 5 and 6 forward the stored values to MainActivity screens,
 * BookInfoScreen, an a0.a_2 content lambda or androidx.compose.animation.a_2.c, passing the
 * changed flags through S.r_2.Y. Variants 2 and 4 may return early after the skip check, and
 * variant 4 lays out a column of category tab rows from a CategoryData. The secondary constructors
 * store their arguments in receiver and p1..p5 in a different order, and invoke reads each slot
 * back with the matching cast.
 */
package app.main.tasks

import C.P_2
import C.c0_2
import C.i0_2
import D.F_2
import Q.W0_2
import S.h0_2
import S.y0_2
import book.BookInfoScreen
import callbacks.ColumnCheckChangeLambda
import callbacks.ColumnTabClickLambda
import category.CategoryCheckState
import category.CategoryClickLambda
import category.CategoryTabs
import category.TabSelectLambda
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.CategoryData
import cn.belvolix.data.CategoryItem
import cn.belvolix.ui.activity.MainActivity
import d3.H_2
import io.legado.app.data.entities.BookInfo
import kotlin.jvm.internal.Lambda
import tabs.CategoryTabBars
import x0.I_2
import x0.W_2
import e0.b
import S.*

/**
 * Composable restart and content lambdas shared by several screens; [variant] selects the body.
 */
class CategoryTabsLambda(
    @JvmField val receiver: Any?,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?,
    @JvmField val p3: Any?,
    @JvmField val p4: Any?,
    @JvmField val p5: Any?,
    @JvmField val changed: Int,
    @JvmField val variant: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Builds variant 2, storing content in receiver, secondContent in p1, scopedContent in p2,
    // layoutValues in p3, colors in p4 and modifier in p5; invoke passes receiver, p5, p1, p2, p3,
    // p4, which restores this parameter order.
    constructor(
        content: Function2<*, *, *>,
        modifier: e0.m,
        secondContent: Function2<*, *, *>,
        scopedContent: Function3<*, *, *, *>,
        layoutValues: i0_2,
        colors: W0_2,
        changed: Int,
    ) : this(content, secondContent, scopedContent, layoutValues, colors, modifier, changed, 2)

    // Builds variant 1: label goes to p1, scope to p2, destination to p3, navController to p4 and
    // onClick to p5, and invoke reorders them back to scope, navController, destination, onClick,
    // label.
    constructor(
        activity: MainActivity,
        scope: c0_2,
        navController: H_2,
        destination: d3.n_2,
        onClick: Function1<*, *>,
        label: String,
        changed: Int,
    ) : this(activity, label, scope, destination, navController, onClick, changed, 1)

    // Builds variant 0: route goes to p1, title to p2, state to p3, navController to p4 and
    // modifier to p5, and invoke hands them to ScreenContent in the order route, state,
    // navController, modifier, title.
    constructor(
        activity: MainActivity,
        route: String,
        state: H6.b_2,
        navController: H_2,
        modifier: e0.m,
        title: String,
        changed: Int,
    ) : this(activity, route, title, state, navController, modifier, changed, 0)

    // Builds variant 4: tabs go to receiver, data to p1, onTabSelect to p2, listState to p3,
    // checkState to p4 and onCategoryClick to p5.
    constructor(
        tabs: List<*>,
        data: CategoryData?,
        onTabSelect: P_2,
        listState: F_2,
        changed: Int,
        checkState: S.W_2<Any?>,
        onCategoryClick: CategoryClickLambda,
    ) : this(tabs, data, onTabSelect, listState, checkState, onCategoryClick, changed, 4)

    // Builds variant 6, which is handled by the else branch of invoke; modifier is stored last in
    // p5 but passed third.
    constructor(
        transition: x.g0_2,
        visible: Function1<*, *>,
        modifier: e0.m,
        enter: w.B_2,
        exit: w.C_2,
        content: Function3<*, *, *, *>,
        changed: Int,
    ) : this(transition, visible, enter, exit, content, modifier, changed, 6)

    // Every branch returns Unit; changedObj is read only by the skip checks of variants 2 and 4.
    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as S.m
        when (variant) {
            0 -> {
                (receiver as MainActivity).ScreenContent(
                    p1 as String, p3 as H6.b_2, p4 as H_2, p5 as e0.m, p2 as String, composer,
                    S.r_2.Y(changed or 1),
                )
                return Unit
            }
            1 -> {
                (receiver as MainActivity).NavBarItem(
                    p2 as c0_2, p4 as H_2, p3 as d3.n_2, p5 as Function1<*, *>, p1 as String, composer,
                    S.r_2.Y(changed or 1),
                )
                return Unit
            }
            2 -> {
                // The skip test masks the incoming flags with 0xb, so a value of 2 (or 6, since
                // bit 2 is outside the mask) passes; only then, and only if G() is true, U() runs
                // and nothing is emitted.
                if (((changedObj as Number).toInt() and 0xb) == 2) {
                    val skipComposer = composer as S.q_2
                    if (skipComposer.G()) {
                        skipComposer.U()
                        return Unit
                    }
                }
                // Repacks the stored flags for Q.l_2.a; for example, changed = 0x80 gives shifted6
                // = 2 and 2 and 0xe = 2, while shifted3 = 0x10 and changed shr 12 = 0 add nothing,
                // so the packed value is 2.
                val shifted6 = changed shr 6
                val shifted3 = changed shr 3
                Q.l_2.a(
                    receiver as Function2<*, *, *>, p5 as e0.m, p1 as Function2<*, *, *>, p2 as Function3<*, *, *, *>,
                    p3 as i0_2, p4 as W0_2, null, composer,
                    (shifted6 and 0xe) or ((changed shr 12) and 0x70) or (shifted3 and 0x380) or
                        (shifted3 and 0x1c00) or (shifted6 and 0xe000) or (shifted6 and 0x70000),
                    64,
                )
                return Unit
            }
            // Variant 3 has no secondary constructor, so callers must use the primary one with the
            // BookInfo in receiver and the five Function1 values in p1..p5.
            3 -> {
                BookInfoScreen.BookInfoContent(
                    receiver as BookInfo, p1 as Function1<*, *>, p2 as Function1<*, *>, p3 as Function1<*, *>,
                    p4 as Function1<*, *>, p5 as Function1<*, *>, composer, S.r_2.Y(changed or 1),
                )
                return Unit
            }
            4 -> {
                if (((changedObj as Number).toInt() and 0xb) == 2) {
                    val skipComposer = composer as S.q_2
                    if (skipComposer.G()) {
                        skipComposer.U()
                        return Unit
                    }
                }
                val composerImpl = composer as S.q_2
                // Column holding the top tabs, the column tabs and the sub tabs
                composerImpl.Z(-483455358)
                val modifier = e0.j_2.b
                val measurePolicy: I_2 = C.y_2.a(C.j_2.c, e0.a_2.m, composerImpl)
                composerImpl.Z(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap: h0_2 = composerImpl.p()
                val nodeFactory: z0.n_2 = z0.i_2.b
                val skippableContent: a0.a_2 = W_2.i(modifier)
                if (composerImpl.a !is S.d_2) {
                    S.r_2.I()
                }
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.n0()
                }
                S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
                S.r_2.W(z0.i_2.e, composerImpl, localMap)
                val setCompositeKeyHash: z0.h_2 = z0.i_2.i
                if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, skippableContent, y0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.Z(103636788)
                // On a device DeviceUtils.isEinkDevice reports as e-ink, the top tab row is left
                // out and only the column and sub rows can appear.
                val einkDevice = DeviceUtils.isEinkDevice()
                val data = p1 as CategoryData?
                if (!einkDevice) {
                    // With null data, the top row shows index 0 as selected.
                    val selectedIndex = data?.selectedTabIndex ?: 0
                    val onTabSelect = TabSelectLambda(2, p2 as Function1<*, *>, data)
                    CategoryTabs.TopTabRow(receiver as List<*>, selectedIndex, onTabSelect, composerImpl, 6)
                }
                composerImpl.t(false)
                com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.f(modifier, 5))
                val emptyTabs = emptyList<CategoryItem>()
                val columnTabList: List<CategoryItem>?
                val tabColumns: Int
                // Picks the column tab items and column count from the selected top tab: 0 and 1
                // use fixed lists laid out in 4 columns, 2 uses the data's own list in 3 columns,
                // and anything else, including null data, gives an empty list in 4 columns.
                when (data?.selectedTabIndex) {
                    0 -> {
                        columnTabList = listOf(
                            CategoryItem(null, "\u6700\u65b0"),
                            CategoryItem(null, "\u7279\u8f91"),
                            CategoryItem(null, "\u8fdb\u5ea6"),
                            CategoryItem(null, "\u603b\u76ee"),
                        )
                        tabColumns = 4
                    }
                    1 -> {
                        columnTabList = listOf(
                            CategoryItem(null, "\u6700\u65b0"),
                            CategoryItem(null, "\u7cbe\u9009"),
                            CategoryItem(null, "\u8fdb\u5ea6"),
                        )
                        tabColumns = 4
                    }
                    2 -> {
                        // Reaching this branch means data?.selectedTabIndex was 2, so data is not
                        // null here.
                        columnTabList = data!!.columnTabList
                        tabColumns = 3
                    }
                    else -> {
                        columnTabList = emptyTabs
                        tabColumns = 4
                    }
                }
                // This default label survives only where a branch below leaves it unchanged: top
                // tab 0 with first index 0, top tab 2, and first index 3 sets it again explicitly.
                var checkLabel: String? = "\u4ec5\u6807\u9898"
                val subTabList: List<CategoryItem>?
                when (data?.selectedTabIndex) {
                    // Under top tab 0, the first-row index chooses the sub list; index 1 sets it
                    // to null, so no sub row is drawn and no check label is shown.
                    0 -> when (data!!.firstSelectedTabIndex) {
                        0 -> subTabList = data.latestTabList
                        1 -> {
                            subTabList = null
                            checkLabel = null
                        }
                        2 -> {
                            subTabList = listOf(
                                CategoryItem("1", "\u5728\u8bfb"),
                                CategoryItem("2", "\u6536\u85cf"),
                                CategoryItem("3", "\u8bfb\u5b8c"),
                                CategoryItem("4", "\u5df2\u4e0b\u8f7d"),
                            )
                            checkLabel = null
                        }
                        3 -> {
                            subTabList = data.totalTabList
                            checkLabel = "\u4ec5\u6807\u9898"
                        }
                        else -> {
                            subTabList = emptyTabs
                            checkLabel = null
                        }
                    }
                    1 -> {
                        val firstSelectedTabIndex = data!!.firstSelectedTabIndex
                        // Under top tab 1, any first index other than 0 clears the check label,
                        // and an index outside 1..2 gives an empty sub list.
                        if (firstSelectedTabIndex != 0) {
                            subTabList = when (firstSelectedTabIndex) {
                                1 -> data.readRecommendTabList
                                2 -> listOf(
                                    CategoryItem("1", "\u5728\u8bfb"),
                                    CategoryItem("2", "\u6536\u85cf"),
                                    CategoryItem("3", "\u8bfb\u5b8c"),
                                    CategoryItem("4", "\u5df2\u4e0b\u8f7d"),
                                )
                                else -> emptyTabs
                            }
                            checkLabel = null
                        } else {
                            // Index 0 under top tab 1 uses the read-latest list with its own check
                            // label.
                            subTabList = data.readLatestTabList
                            checkLabel = "\u53ea\u770b\u53ef\u9605\u8bfb"
                        }
                    }
                    // Top tab 2 never shows a sub row but keeps the default check label for the
                    // column row.
                    2 -> subTabList = null
                    else -> {
                        subTabList = emptyTabs
                        checkLabel = null
                    }
                }
                composerImpl.Z(103641516)
                val onCategoryClick = p5 as Function1<*, *>
                // columnTabList is null only when top tab 2 is selected and data.columnTabList is
                // null; then the column row is not drawn.
                if (columnTabList != null) {
                    val firstSelected = data?.firstSelectedTabIndex ?: 0
                    val checkState = p4 as S.W_2<Any?>
                    val checked = CategoryCheckState.isChecked(checkState)
                    // The click and check-change callbacks both receive data, onCategoryClick and
                    // checkState.
                    val onColumnClick = ColumnTabClickLambda(data, onCategoryClick, checkState, 5)
                    val onCheckChange = ColumnCheckChangeLambda(data, onCategoryClick, checkState, 6)
                    // The last argument packs bits of the stored flags; for example, changed =
                    // 0x10 gives (0x10 shr 3) and 0xe = 2, so 0x42 is passed.
                    CategoryTabBars.ColumnTabRow(
                        p3 as F_2, columnTabList, tabColumns, firstSelected, checkLabel, checked,
                        onColumnClick, onCheckChange, composerImpl, ((changed shr 3) and 0xe) or 0x40,
                    )
                }
                composerImpl.t(false)
                composerImpl.Z(957571920)
                // The sub row and the d_2.f(modifier, 9) call before it are skipped together when
                // subTabList is null; the selected index falls back to 0 for null data.
                if (subTabList != null) {
                    com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.f(modifier, 9))
                    CategoryTabBars.SubTabRow(
                        subTabList, data?.secondSelectedTabIndex ?: 0, TabSelectLambda(3, onCategoryClick, data),
                        composerImpl, 8,
                    )
                }
                kotlin.jvm.internal.k_2.C(composerImpl, false, false, true, false)
                composerImpl.t(false)
                return Unit
            }
            // Variant 5 also has no secondary constructor and forwards all five slots to the
            // a0.a_2 stored in receiver.
            5 -> {
                (receiver as a0.a_2).invoke(p1, p2, p3, p4, p5, composer, S.r_2.Y(changed) or 1)
                return Unit
            }
            else -> {
                // Handles variant 6 and any other unmatched value, casting the slots back in the
                // order of the variant 6 constructor.
                androidx.compose.animation.a_2.c(
                    receiver as x.g0_2, p1 as Function1<*, *>, p5 as e0.m, p2 as w.B_2, p3 as w.C_2,
                    p4 as Function3<*, *, *, *>, composer, S.r_2.Y(changed or 1),
                )
                return Unit
            }
        }
    }
}
