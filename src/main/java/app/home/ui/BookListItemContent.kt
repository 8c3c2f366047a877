/*
 * Composes one of three screens from a single five-argument function object, picked by `kind`,
 * which each constructor sets. The constructors store captured callbacks and state in shared
 * fields whose runtime types differ per constructor, and `invoke` casts them back, so a field
 * means something different in each branch. For kinds 0 and 1 the arguments are an index, a
 * `Book`, the `Composer` and changed flags. Those branches pick a row, grid, rank, cover, audio,
 * video or short-video item from the category's tabs, the layout state or the book's content type.
 * For kind 2 the first argument is a refreshing flag, and the branch builds tab names from the
 * home state, remembers shared values and hosts a list that renders `VideoListContent`.
 */
package app.home.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.books.AudioBookItem
import app.books.BookGridItem
import app.books.BookListItem
import app.books.BookRankItem
import app.books.CoverBookItem
import app.books.ShortVideoItem
import app.books.VideoItem
import app.books.refreshModifier
import app.books.rememberRefreshState
import app.category.CategoryClickAction
import app.home.HomeUiState
import app.home.callbacks.ForwardAction
import app.home.cards.BookRankBadge
import app.home.cards.CoverContent
import app.home.cards.CoverOverlay
import app.home.cards.RefreshAction
import app.support.parseImageSize
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.Book
import cn.belvolix.data.CategoryData
import cn.belvolix.data.HomeData
import cn.belvolix.data.ShowBookCategorySecond
import cn.belvolix.viewmodel.home.VideoViewModel
import io.legado.app.utils.SystemUtils
import kotlin.jvm.internal.Lambda
import k0.d
import S.*

/**
 * Composable content shared by three screens, chosen by [kind]:
 * 0 renders a category list item, 1 renders an item by its content type,
 * 2 renders the video page with its tab list.
 */
class BookListItemContent : Lambda<Unit>, Function5<Any?, Any?, Any?, Any?, Any?, Unit> {
    // Only 0 and 1 have their own branches in `invoke`, and every other value takes the video-page
    // branch. The value is fixed by which constructor runs: the `CategoryData` one sets 0, the
    // first one sets 1, and the `VideoViewModel` one sets 2.
    @JvmField val kind: Int
    @JvmField val onAction: Function1<*, *>
    @JvmField val onMore: Function1<*, *>
    // Changed flags of the enclosing call, shifted into child calls. Examples are `(outerChanged
    // shr 6) and 0x380` for the cover item, `outerChanged and 0x1c00` for the video item, and
    // `(outerChanged shl 3) and 0x70` for the list host.
    @JvmField val outerChanged: Int
    @JvmField val onPermission: Function1<*, *>
    // Holds a `Function1` for kind 0, a `HomeItemAction` used as a `Function1` for kind 1, and a
    // `D.F_2` for kind 2. Any cast in `invoke` must match what the matching constructor stored
    // here, or it throws at composition time.
    @JvmField val listState: Any?
    @JvmField val model: Any?
    @JvmField val state: Any?
    @JvmField val option: Any?
    @JvmField val onOpen: Function<*>

    // Builds the kind 1 variant. Here `model` serves as the select action, both in
    // `ContentItemAction` and passed straight to `ShortVideoItem`. `state`, `option` and `onOpen`
    // feed `BookRowAction` for content types 1 and 4.
    constructor(
        onAction: Function1<*, *>,
        onMore: Function1<*, *>,
        changed: Int,
        onPermission: CategoryClickAction,
        listState: HomeItemAction,
        model: Function1<*, *>,
        state: CategoryClickAction,
        option: Function1<*, *>,
        onOpen: Function1<*, *>,
    ) : super(5) {
        this.kind = 1
        this.onAction = onAction
        this.onMore = onMore
        this.outerChanged = changed
        this.onPermission = onPermission
        this.listState = listState
        this.model = model
        this.state = state
        this.option = option
        this.onOpen = onOpen
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, index: Any?, item: Any?, composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                // The receiver argument is not read in this branch. The index arrives boxed and is
                // unboxed through `Number`.
                val itemIndex = (index as Number).toInt()
                val book = item as Book
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                // Fills the index's three-bit slot (mask `0x70`) only when the caller left it
                // empty: 32 if the composer reports the index changed, otherwise 16. A caller that
                // already set any bit in that slot keeps its own value.
                var dirty = if ((changedFlags and 0x70) == 0) {
                    (if (composer.changed(itemIndex)) 32 else 16) or changedFlags
                } else {
                    changedFlags
                }
                // Does the same for the book's slot (mask `0x380`): 256 if the book changed, 128
                // if not. For example, flags 0 with neither argument changed give dirty 16 or 128
                // = 144.
                if ((changedFlags and 0x380) == 0) {
                    dirty = dirty or (if (composer.changed(book)) 256 else 128)
                }
                // Skips only when the masked bits equal `0x490`. That needs the "same" bits for
                // the index (`0x10`) and the book (`0x80`), plus `0x400`, which only the caller's
                // flags can supply. Bits `0x1`, `0x40`, `0x100`, `0x200` and `0x1000` must be
                // clear. With dirty 144 the result is 144, so this example still recomposes.
                if ((dirty and 0x16d1) == 1168 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // `model` may be null. `selectedTab` is then null, and the `else` branch emits
                    // an empty group.
                    val category = model as CategoryData?
                    val selectedTab: Int? = category?.selectedTabIndex
                    val layoutState = option as S.W_2<Boolean>
                    // Tab 0 shows grid or cover items, tab 1 shows rank items, tab 2 shows grid or
                    // row items, and any other value shows nothing.
                    when (selectedTab) {
                        0 -> {
                            composer.startReplaceableGroup(103653139)
                            val homeState = state as S.U0_2<*>
                            // The badge is built once for tab 0. It reaches `BookGridItem` only
                            // when `firstSelectedTabIndex` is 3, is cleared for the other grid
                            // case, and in list mode is wrapped by `CoverOverlay` when that index
                            // is 3.
                            var badge: a0.a_2? = a0.f_2.b(composer, -404331872, BookRankBadge(itemIndex, book, homeState))
                            if (isGridMode(layoutState)) {
                                composer.startReplaceableGroup(103656171)
                                val changedBits: Int
                                val defaults: Int
                                val action: BookItemAction
                                // `category` is non-null here, because a non-null `selectedTab`
                                // could only come from a non-null category.
                                if (category!!.firstSelectedTabIndex == 3) {
                                    composer.startReplaceableGroup(103656258)
                                    action = BookItemAction(book, onMore, onPermission, listState as Function1<*, *>, onOpen as (String, Int?) -> Unit, 1)
                                    // `(dirty shr 6) and 0xe` moves the book's bits from its slot
                                    // here into the first parameter slot of `BookGridItem`. For
                                    // example, 256 (book changed) becomes 4. The `0x180` marks the
                                    // badge's slot, because a badge is passed in this case.
                                    changedBits = 0 or 0x180 or ((dirty shr 6) and 0xe)
                                    defaults = 0
                                } else {
                                    composer.startReplaceableGroup(103657674)
                                    action = BookItemAction(book, onMore, onPermission, listState as Function1<*, *>, onOpen as (String, Int?) -> Unit, 2)
                                    changedBits = 0 or ((dirty shr 6) and 0xe)
                                    // Defaults mask 4 flags the third parameter, the badge, as
                                    // defaulted, which matches setting `badge` to null just below.
                                    defaults = 4
                                    badge = null
                                }
                                BookGridItem(book, action, badge, composer, changedBits, defaults)
                            } else {
                                composer.startReplaceableGroup(103659053)
                                if (category!!.firstSelectedTabIndex == 2) {
                                    composer.startReplaceableGroup(103659140)
                                    BookGridItem(
                                        book,
                                        BookItemAction(book, onMore, onPermission, listState as Function1<*, *>, onOpen as (String, Int?) -> Unit, 3),
                                        null,
                                        composer,
                                        0 or ((dirty shr 6) and 0xe),
                                        4
                                    )
                                } else {
                                    composer.startReplaceableGroup(103660481)
                                    // Stays the default cover unless `firstSelectedTabIndex` is 0
                                    // or 3. In this branch that index is never 2, so every other
                                    // value keeps the default.
                                    var cover: a0.a_2 = CategoryComposables.defaultCover
                                    val illustrationSize = parseImageSize(book.illustration)
                                    // Prefer the illustration; fall back to the cover image.
                                    val coverInfo = if (illustrationSize == null) {
                                        val coverSize = parseImageSize(book.coverImage)
                                        val coverImage = book.coverImage
                                        Pair(coverSize, coverImage)
                                    } else {
                                        val illustration = book.illustration
                                        Pair(illustrationSize, illustration)
                                    }
                                    // `imageSize` may still be null if neither image string
                                    // parses. The URL is taken from the same source as the size,
                                    // so the two always match.
                                    val imageSize = coverInfo.first
                                    val imageUrl = coverInfo.second
                                    if (category.firstSelectedTabIndex == 0) {
                                        // Index 0 wraps the chosen image in `CoverContent` with
                                        // 12, and index 3 overlays the rank badge via
                                        // `CoverOverlay`. Each has its own key so the two never
                                        // share remembered state.
                                        cover = a0.f_2.b(composer, -682884513, CoverContent(12, imageSize, imageUrl))
                                    } else if (category.firstSelectedTabIndex == 3) {
                                        cover = a0.f_2.b(composer, -1175266742, CoverOverlay(badge, imageSize, imageUrl, 3))
                                    }
                                    // Content type 4 is rendered as an audio item wired to the
                                    // permission callback with trailing 0. Every other type gets a
                                    // cover item that takes both a permission callback (trailing
                                    // 1) and a `BookItemAction`.
                                    if (book.contentType == 4) {
                                        composer.startReplaceableGroup(103663510)
                                        val openAction = onOpen as (String, Int?) -> Unit
                                        AudioBookItem(
                                            null,
                                            book,
                                            imageUrl,
                                            imageSize,
                                            PermissionCallbackAction(openAction, book, 0),
                                            true,
                                            cover,
                                            composer,
                                            (0 shl 3) or 0x30000 or ((dirty shr 3) and 0x70),
                                            1
                                        )
                                    } else {
                                        composer.startReplaceableGroup(103664281)
                                        val openAction = onOpen as (String, Int?) -> Unit
                                        val permissionAction = PermissionCallbackAction(openAction, book, 1)
                                        val itemAction = BookItemAction(book, onMore, onPermission, listState as Function1<*, *>, openAction, 4)
                                        // Combines the book's bits moved to slot 0, a fixed
                                        // `0x40000`, and bits of the enclosing call's flags moved
                                        // down into the `0x380` slot.
                                        val changedBits = ((dirty shr 6) and 0xe) or (0x40000 or 0) or ((outerChanged shr 6) and 0x380)
                                        CoverBookItem(book, permissionAction, onAction, itemAction, cover, coverInfo, composer, changedBits, 0)
                                    }
                                    // Closes whichever of the audio or cover groups was opened
                                    // above.
                                    composer.endReplaceableGroup()
                                }
                            }
                            // Three ends balance both tab 0 paths. Grid mode opens the tab, grid
                            // and tab-3-or-other groups. List mode opens the tab, list and
                            // tab-2-or-cover groups, and the cover path closes its own inner audio
                            // or cover group first.
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                        }
                        // Tab 1 always uses the rank layout, whatever the layout state holds.
                        1 -> {
                            composer.startReplaceableGroup(103666295)
                            BookRankItem(
                                null,
                                book,
                                BookItemAction(book, onMore, onPermission, listState as Function1<*, *>, onOpen as (String, Int?) -> Unit, 5),
                                composer,
                                (0 shl 3) or ((dirty shr 3) and 0x70),
                                1
                            )
                            composer.endReplaceableGroup()
                        }
                        // Tab 2 lets the layout state choose between a grid item and a row item.
                        // Unlike tab 0, neither variant gets a badge.
                        2 -> {
                            composer.startReplaceableGroup(103667509)
                            if (isGridMode(layoutState)) {
                                composer.startReplaceableGroup(103667561)
                                BookGridItem(
                                    book,
                                    BookItemAction(book, onMore, onPermission, listState as Function1<*, *>, onOpen as (String, Int?) -> Unit, 6),
                                    null,
                                    composer,
                                    0 or ((dirty shr 6) and 0xe),
                                    4
                                )
                            } else {
                                composer.startReplaceableGroup(103668825)
                                BookListItem(
                                    null,
                                    book,
                                    BookItemAction(book, onMore, onPermission, listState as Function1<*, *>, onOpen as (String, Int?) -> Unit, 0),
                                    composer,
                                    (0 shl 3) or ((dirty shr 3) and 0x70),
                                    1
                                )
                            }
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            // An empty group keeps the group structure stable when the selected
                            // tab is missing or out of range.
                            composer.startReplaceableGroup(103670144)
                            composer.endReplaceableGroup()
                        }
                    }
                }
            }
            1 -> {
                // Here the index is ignored. Only the book, composer and flags are read.
                val book = item as Book
                val composer = composerArg as Composer
                val changedFlags = (changedArg as Number).toInt()
                // Skips only when bit `0x80` (the book reported unchanged) is set, bits `0x200`
                // and `0x1` are clear, and the composer allows skipping.
                if ((changedFlags and 0x281) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Content type 2 gives a video item, 3 a short-video item, and 1 and 4 a book
                    // row. Anything else emits an empty group and returns.
                    when (book.contentType) {
                        2 -> {
                            composer.startReplaceableGroup(-1096245190)
                            // Item width is 148/360 of the screen width in pixels. For example, a
                            // 1080 px screen gives 444f.
                            val itemWidth = SystemUtils.getScreenWidthPx() * 148 / 360.0f
                            // Rebuilds the `ForwardAction` wrapper only when `onMore` changes
                            // identity or nothing is remembered yet. That keeps the callback
                            // passed to `VideoItem` stable across recompositions.
                            composer.startReplaceableGroup(1157296644)
                            val moreAction = onMore
                            val moreChanged = composer.changed(moreAction)
                            var moreSlot = composer.rememberedValue()
                            if (moreChanged || moreSlot === Composer.Empty) {
                                moreSlot = ForwardAction(moreAction, 14)
                                composer.updateRememberedValue(moreSlot)
                            }
                            composer.endReplaceableGroup()
                            VideoItem(
                                null,
                                book,
                                itemWidth,
                                onAction,
                                moreSlot as Function1<*, *>,
                                composer,
                                (0 shl 3) or (outerChanged and 0x1c00),
                                1
                            )
                        }
                        3 -> {
                            composer.startReplaceableGroup(-1096244668)
                            val selectAction = model as Function1<*, *>
                            val openAction = onOpen as Function1<*, *>
                            // `clickAction` is created anew on each composition. The two wrappers
                            // below are remembered, each keyed on its own underlying callback.
                            val clickAction = ContentItemAction(selectAction, book, openAction, 0)
                            // Same remember pattern as the video case, applied to `onPermission`.
                            // Each remember block has its own group, so the permission and list
                            // slots never overwrite each other.
                            composer.startReplaceableGroup(1157296644)
                            val permissionAction = onPermission
                            val permissionChanged = composer.changed(permissionAction)
                            var permissionSlot = composer.rememberedValue()
                            if (permissionChanged || permissionSlot === Composer.Empty) {
                                permissionSlot = ForwardAction(permissionAction, 15)
                                composer.updateRememberedValue(permissionSlot)
                            }
                            composer.endReplaceableGroup()
                            composer.startReplaceableGroup(1157296644)
                            val listAction = listState as Function1<*, *>
                            val listChanged = composer.changed(listAction)
                            var listSlot = composer.rememberedValue()
                            if (listChanged || listSlot === Composer.Empty) {
                                listSlot = ForwardAction(listAction, 16)
                                composer.updateRememberedValue(listSlot)
                            }
                            composer.endReplaceableGroup()
                            ShortVideoItem(
                                null,
                                book,
                                clickAction,
                                permissionSlot as Function1<*, *>,
                                listSlot as Function1<*, *>,
                                model as Function1<*, *>,
                                composer,
                                0 shl 3,
                                1
                            )
                        }
                        // Types 1 and 4 share the row layout. The action bundles the four
                        // callbacks given to the kind 1 constructor.
                        1, 4 -> {
                            composer.startReplaceableGroup(-1096246383)
                            BookListItem(
                                null,
                                book,
                                BookRowAction(
                                    book,
                                    model as Function1<*, *>,
                                    state as Function1<*, *>,
                                    option as Function1<*, *>,
                                    onOpen as Function1<*, *>,
                                    0
                                ),
                                composer,
                                0 shl 3,
                                1
                            )
                        }
                        else -> {
                            // Returns early because the empty group is already closed. Falling
                            // through would run the shared `endReplaceableGroup` below a second
                            // time.
                            composer.startReplaceableGroup(-1096243765)
                            composer.endReplaceableGroup()
                            return
                        }
                    }
                    // Closes the group that each content-type case opened at its start.
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                // In this branch the receiver is the refreshing flag, and the index and item
                // arguments are unused.
                val refreshing = receiver as Boolean
                val composer = composerArg as Composer
                var flags = (changedArg as Number).toInt()
                // The refreshing flag uses slot 0 (mask `0xe`): 4 if changed, 2 if not, unless the
                // caller already set that slot.
                if ((flags and 0xe) == 0) {
                    flags = flags or (if (composer.changed(refreshing)) 4 else 2)
                }
                // Skips only when the masked bits equal 18. That is the "same" bit for the flag
                // plus bit `0x10` from the caller, with bits `0x1`, `0x8` and `0x40` clear.
                if ((flags and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = model as VideoViewModel
                    // Only the flag's own slot bits are forwarded. The refresh action wraps the
                    // view model with 26.
                    val refreshState = rememberRefreshState(refreshing, RefreshAction(26, viewModel), composer, flags and 0xe)
                    var scopeHolder = x.j_2.c(composer, 773894976, -492369756)
                    // The holder is created from `S.r_2.B(composer)` only on first composition and
                    // then reused from the slot table.
                    if (scopeHolder === Composer.Empty) {
                        val scope = S.r_2.B(composer)
                        val holder = S.y_2(scope)
                        composer.updateRememberedValue(holder)
                        scopeHolder = holder
                    }
                    composer.endReplaceableGroup()
                    // This single value `a` is passed to both page actions and to
                    // `VideoListContent`, so they all use the same instance.
                    val coroutineScope = (scopeHolder as S.y_2).a
                    composer.endReplaceableGroup()
                    // The tab list is not remembered. It is rebuilt on every recomposition from
                    // the current home state.
                    val tabs = ArrayList<String>()
                    composer.startReplaceableGroup(-492369756)
                    var selectedSlot = composer.rememberedValue()
                    if (selectedSlot === Composer.Empty) {
                        // Remembered once at this position, created from 0, and later handed to
                        // `VideoListContent` as the selected-tab value.
                        selectedSlot = S.r_2.M(0)
                        composer.updateRememberedValue(selectedSlot)
                    }
                    composer.endReplaceableGroup()
                    val selectedTabState = selectedSlot as S.b0_2
                    composer.startReplaceableGroup(-492369756)
                    var pageSlot = composer.rememberedValue()
                    if (pageSlot === Composer.Empty) {
                        // Remembered once, created from 1. The same value goes to the page actions
                        // and to `VideoListContent`.
                        pageSlot = S.r_2.M(1)
                        composer.updateRememberedValue(pageSlot)
                    }
                    composer.endReplaceableGroup()
                    val pageState = pageSlot as S.b0_2
                    val homeState = state as S.U0_2<*>
                    val homeData: HomeData? = (homeState.value as HomeUiState).homeData
                    // A leading fixed tab is added only when the home data has a non-null tag
                    // list. When present, it sits before all category tabs.
                    if (homeData != null && homeData.tagList != null) {
                        tabs.add("\u70ed\u95e8")
                    }
                    val latestHomeData: HomeData? = (homeState.value as HomeUiState).homeData
                    if (latestHomeData != null) {
                        // The home state is read again here. A null home data or category list
                        // leaves only the optional leading tab.
                        val seconds: List<ShowBookCategorySecond>? = latestHomeData.showBookCategorySecondList
                        if (seconds != null) {
                            for (second in seconds) {
                                // Categories without a book list add no tab, so tab positions
                                // count only categories that have books.
                                if (second.bookList != null) {
                                    val secondCategoryName: String
                                    // A missing name has a fallback that depends on card size:
                                    // card size 4 falls back to an empty name, card size 5 to one
                                    // fixed label, and any other size to another.
                                    if (second.cardSize == 4) {
                                        secondCategoryName = second.secondCategoryName ?: ""
                                    } else {
                                        val cardSize = second.cardSize
                                        val name = second.secondCategoryName
                                        secondCategoryName = if (cardSize == 5) {
                                            name ?: "\u73b0\u573a"
                                        } else {
                                            name ?: "\u58a8\u97f5\u539f\u58f0"
                                        }
                                    }
                                    tabs.add(secondCategoryName)
                                }
                            }
                        }
                    }
                    composer.startReplaceableGroup(1497154851)
                    val fill: Modifier = androidx.compose.foundation.layout.d_2.c
                    val zero = 0f
                    var containerModifier: Modifier = androidx.compose.foundation.layout.a_2.k(fill, zero, 40f, zero, zero)
                    val utils = DeviceUtils
                    // Every Boox device gets this extra wrapping of the container modifier,
                    // whether or not it is e-ink.
                    if (utils.isBooxDevice()) {
                        containerModifier = androidx.compose.foundation.a_2.b(containerModifier, k0.r_2.d, k0.E_2.a)
                    }
                    // E-ink Boox devices page through the list instead of scrolling.
                    if (utils.isBooxDevice() && utils.isEinkDevice()) {
                        // Both `PageScrollAction`s share the list state, page value and scope.
                        // They differ only by their trailing 2 or 3.
                        val lazyState = listState as D.F_2
                        containerModifier = android.support.v4.media.session.b_2.k(
                            containerModifier,
                            PageScrollAction(coroutineScope, lazyState, pageState, 2),
                            PageScrollAction(coroutineScope, lazyState, pageState, 3),
                            composer
                        )
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = C.r_2.c(e0.a_2.a, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = z0.i_2.b
                    val skippableUpdate = x0.W_2.i(containerModifier)
                    // Composition continues only with an applier of type `S.d_2`. Otherwise this
                    // branch ends in an exception.
                    if (composer.applier !is S.d_2) {
                        S.r_2.I()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused, and its measure policy and locals are written again.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    S.r_2.W(z0.i_2.f, composer, measurePolicy)
                    S.r_2.W(z0.i_2.e, composer, localMap)
                    val setKeyHash = z0.i_2.i
                    // Writes the composite key hash on insert, or when it differs from the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        kotlin.jvm.internal.k_2.z(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, skippableUpdate, S.y0_2(composer), composer, 2058660585)
                    // `option` holds the caller's `Modifier` in this branch, combined with the
                    // refresh state so the list reacts to the refresh gesture.
                    val listModifier = refreshModifier(option as Modifier, refreshState)
                    // False on every Boox device. Boox e-ink devices rely on the page actions
                    // instead, while other Boox devices get neither page actions nor this flag set
                    // to true.
                    val scrollEnabled = !utils.isBooxDevice()
                    val lazyState = listState as D.F_2
                    // The content lambda receives the tab list and the remembered values built
                    // above. The enclosing flags are shifted into the list state's slot.
                    D.l_2.a(
                        listModifier,
                        lazyState,
                        null,
                        false,
                        null,
                        null,
                        null,
                        scrollEnabled,
                        VideoListContent(
                            lazyState,
                            selectedTabState,
                            outerChanged,
                            tabs,
                            coroutineScope,
                            pageState,
                            homeState,
                            onAction,
                            onMore,
                            onPermission,
                            onOpen as Function4<*, *, *, *, *>
                        ),
                        composer,
                        (outerChanged shl 3) and 0x70,
                        124
                    )
                    kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
                }
            }
        }
    }

    // Builds the kind 0 variant. `model` is the nullable `CategoryData` that drives tab selection,
    // and `option` is the layout state read for grid mode.
    constructor(
        data: CategoryData?,
        onAction: Function1<*, *>,
        changed: Int,
        state: S.U0_2<*>,
        option: S.W_2<Boolean>,
        onMore: Function1<*, *>,
        onPermission: Function1<*, *>,
        listState: Function1<*, *>,
        onOpen: Function2<*, *, *>,
    ) : super(5) {
        this.kind = 0
        this.model = data
        this.onAction = onAction
        this.outerChanged = changed
        this.state = state
        this.option = option
        this.onMore = onMore
        this.onPermission = onPermission
        this.listState = listState
        this.onOpen = onOpen
    }

    // Builds the kind 2 variant. `listState` must be the `D.F_2` and `option` the `Modifier`,
    // matching the casts in the video branch.
    constructor(
        model: VideoViewModel,
        state: S.U0_2<*>,
        listState: D.F_2,
        modifier: Modifier,
        changed: Int,
        onAction: Function1<*, *>,
        onMore: Function1<*, *>,
        onPermission: HomeItemAction,
        onOpen: Function4<*, *, *, *, *>,
    ) : super(5) {
        this.kind = 2
        this.model = model
        this.state = state
        this.listState = listState
        this.option = modifier
        this.outerChanged = changed
        this.onAction = onAction
        this.onMore = onMore
        this.onPermission = onPermission
        this.onOpen = onOpen
    }
}
