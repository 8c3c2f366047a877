/*
 * Packs the arguments of one of three composable calls so the call can be replayed later from a
 * Composer: SearchBar for kind 0, HomeScreen for kind 1 and showVideoList for any other kind. Each
 * public constructor scatters its arguments across shared untyped fields whose names do not
 * describe what they hold. invoke reads the same fields back, so each composable receives its
 * arguments in the constructor's order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.agreement

import J.d0_2
import app.home.ui.HomeScreen
import app.home.ui.showVideoList
import app.ui.common.UiUtils.Companion.SearchBar
import cn.belvolix.viewmodel.home.HomeViewModel
import cn.belvolix.viewmodel.home.VideoListViewModel
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import S.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

// Restart lambda that re-invokes the search bar (kind 0), the home screen (kind 1) or the video list
class HomeContentLambda private constructor(
    private val kind: Int,
    private val modifier: Any?, private val onOpen: (Any?) -> Unit, private val startIndex: Int,
    private val flagBits: Int, private val bookList: Any?, private val title: Any?,
    private val subtitle: Any?, private val tagLabel: Any?, private val onSelect: Any?,
    private val onMore: Any?, private val viewModel: Any?,
) : (Any, Any) -> Unit {
    /**
     * Kind 0 keeps rightInsets in modifier, text in bookList, the two styles in subtitle and
     * tagLabel, keyboard in onSelect, trailingIcon in onMore, onSearch in onOpen and onChange in
     * viewModel.
     */
    constructor(rightInsets: Modifier, text: TextFieldValue, title: String,
                onStyle: TextStyle, onSubtitle: TextStyle,
                keyboard: d0_2, trailingIcon: (Any?, Any?, Any?) -> Unit,
                onSearch: (Any?) -> Unit, onChange: (Any?) -> Unit,
                startIndex: Int, flags: Int)
        : this(0, rightInsets, onSearch, startIndex, flags, text, title, onStyle, onSubtitle,
            keyboard, trailingIcon, onChange)

    /**
     * Kind 1 keeps navController in bookList, the three list states in title, subtitle and
     * tagLabel, content in onSelect, onAction in onMore and the Modifier named flags in modifier;
     * lazyState2 and lazyState3 must be non-null by the time invoke casts them.
     */
    constructor(navController: d3.H_2?, lazyState: LazyListState,
                lazyState2: LazyListState?, lazyState3: LazyListState?,
                content: (Any?, Any?) -> Unit, onOpen: (Any?) -> Unit,
                onAction: () -> Unit,
                flags: Modifier,
                viewModel: HomeViewModel, startIndex: Int, flagBits: Int)
        : this(1, flags, onOpen, startIndex, flagBits, navController, lazyState, lazyState2, lazyState3,
        content, onAction, viewModel)

    /**
     * Kind 2 puts builderReg in startIndex, so builderReg, not flags, becomes the changed value in
     * invoke.
     */
    constructor(title: String, subtitle: String, tagLabel: String,
                category: String, onOpen: (Any?) -> Unit, onSelect: (Any?) -> Unit,
                onMore: (Any?) -> Unit, onAction: () -> Unit,
                viewModel: VideoListViewModel, builderReg: Int, flags: Int)
        : this(2, subtitle, onOpen, builderReg, flags, tagLabel, title, category, onMore,
        onAction, viewModel, onSelect)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any) {
        // Every branch passes startIndex with bit 0 set as the changed value, so 6 becomes 7.
        when (kind) {
            0 -> (@Composable { SearchBar(modifier as Modifier, bookList as TextFieldValue, title as String,
                subtitle as TextStyle, tagLabel as TextStyle, onSelect as d0_2,
                onMore as @Composable RowScope.() -> Unit, onOpen, viewModel as (Any?) -> Unit) } as (Composer, Int) -> Unit)(
                p1 as Composer, updateChangedFlags(startIndex or 1))
            1 -> (@Composable { HomeScreen(bookList as d3.H_2, title as LazyListState, subtitle as LazyListState,
                tagLabel as LazyListState, onSelect as (Any?, Any?) -> Unit, onOpen,
                onMore as () -> Unit, modifier as Modifier, viewModel as HomeViewModel) } as (Composer, Int) -> Unit)(
                p1 as Composer, updateChangedFlags(startIndex or 1))
            else -> (@Composable { showVideoList(title as String, modifier as String,
                bookList as String, subtitle as String, onOpen,
                viewModel as (Any?) -> Unit, tagLabel as (Any?) -> Unit,
                onSelect as () -> Unit, onMore as VideoListViewModel) } as (Composer, Int) -> Unit)(
                p1 as Composer, updateChangedFlags(startIndex or 1))
        }
    }
}
