/*
 * Builds the home tab as one LazyColumn whose items come in a fixed order: quote, continue-reading
 * row, banner row, then one item per category section that has books. Each block is left out when
 * its data is null or empty. Every tap ends in one of the caller's callbacks, usually
 * openBookArchive with an id that prefers bookIdStr over bookId. The outer list scrolls on
 * scrollState and the progress row on historyListState, while each section's inner row remembers a
 * state of its own.
 */
package app.home.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.home2.HomeUiState
import app.ui.components.UiHelpers
import app.ui.widget.LoadingView
import cn.belvolix.viewmodel.home.HomeViewModel
import io.legado.app.data.entities.BookProgress
import coil.compose.AsyncImage

/**
 * The home tab's list on [scrollState]: the quote, the books in progress on [historyListState]
 * ([progressListUI] opens them all), the banners, then one titled row of books per category
 * section. A banner with an h5Url opens it in [openWeb], a book or banner book opens by id in
 * [openBookArchive]; a section's title hands its category to [onCategoryClick].
 */
@Composable
fun HomeContent(
    model: HomeViewModel,
    uiState: HomeUiState,
    scrollState: LazyListState,
    modifier: Modifier,
    onRetry: (Context) -> Unit,
    openWeb: (String, String) -> Unit,
    onExit: () -> Unit,
    openBookArchive: (String) -> Unit,
    listState: LazyListState,
    historyListState: LazyListState,
    progressListUI: () -> Unit,
    onCategoryClick: (String, String?, String?, String?) -> Unit,
    navController: NavHostController,
    onBack: () -> Unit,
    retryInContext: () -> Unit
) {
    val homeData = uiState.homeData
    // Nothing loaded yet (or offline with no cache): the loading view until the data comes.
    if (homeData == null) {
        // Returning here also hides the quote and progress row, although they come from uiState
        // rather than homeData.
        LoadingView()
        return
    }
    LazyColumn(modifier.fillMaxSize(), state = scrollState) {
        uiState.quoteInfo?.let { quote ->
            item {
                // The tap prefers bookIdStr and falls back to bookId; when both are null nothing
                // opens.
                Column(Modifier.padding(18.dp).clickable { (quote.bookIdStr ?: quote.bookId)?.let(openBookArchive) }) {
                    Text(quote.title.orEmpty(), color = Color(0xFF000000), fontSize = 18.sp)
                    quote.subTitle?.let { Text(it, color = Color(0x993C3C43), fontSize = 13.sp) }
                }
            }
        }
        // Continue reading: the books in progress (their title and how far), "全部" opens the list.
        uiState.progressList?.filterIsInstance<BookProgress>()?.takeIf { it.isNotEmpty() }?.let { progress ->
            item {
                // The header and its "全部" are one Text, so a tap anywhere on the line opens the
                // full progress list.
                Text("继续阅读  全部", Modifier.padding(18.dp, 9.dp).clickable { progressListUI() }, color = Color(0xFF000000), fontSize = 16.sp)
                LazyRow(state = historyListState, contentPadding = PaddingValues(horizontal = 18.dp)) {
                    // Here bookIdStr is non-null, so the fallback to bookId happens when it is
                    // empty rather than when it is null.
                    items(progress) { book ->
                        Column(Modifier.width(120.dp).padding(end = 9.dp).clickable { openBookArchive(book.bookIdStr.ifEmpty { book.bookId }) }) {
                            Text(book.bookName, color = Color(0xFF000000), fontSize = 13.sp, maxLines = 1)
                            // progress is taken as a fraction, scaled and truncated: 0.456 becomes
                            // 45.6, shown as 45%.
                            Text("${(book.progress * 100).toInt()}%", color = Color(0x993C3C43), fontSize = 11.sp)
                        }
                    }
                }
            }
        }
        // An empty banner list adds no item, just as null does.
        homeData.bannerList?.takeIf { it.isNotEmpty() }?.let { banners ->
            item {
                LazyRow(contentPadding = PaddingValues(horizontal = 18.dp)) {
                    items(banners) { banner ->
                        AsyncImage(banner.imageUrl, null, Modifier.width(300.dp).height(150.dp).padding(end = 9.dp)
                            .clip(RoundedCornerShape(8.dp)).clickable {
                                // A non-empty h5Url wins, always opened with the label "banner".
                                // Only a null or empty url falls back to the banner's bookId, and
                                // with neither set the tap does nothing.
                                val url = banner.h5Url
                                if (!url.isNullOrEmpty()) openWeb(url, "banner") else banner.bookId?.let(openBookArchive)
                            }, contentScale = ContentScale.Crop)
                    }
                }
            }
        }
        // Sections keep their list order; a null section list adds no rows.
        homeData.showBookCategorySecondList.orEmpty().forEach { section ->
            val books = section.bookList.orEmpty()
            // A section with a null or empty bookList is skipped whole, title included.
            if (books.isNotEmpty()) item {
                Column(Modifier.clickable {
                    // The category id becomes an empty string when null, while name, cover and
                    // description are passed through even when null.
                    onCategoryClick(section.secondCategoryId.orEmpty(), section.secondCategoryName, section.coverImage, section.description)
                }) {
                    // The state is remembered inside the item, so each section's row keeps its own
                    // scroll position while that item stays composed.
                    UiHelpers.CategoryGrid(section.secondCategoryName.orEmpty(), books, rememberLazyListState()) {
                        // Cards open the same way as the quote: bookIdStr first, then bookId,
                        // nothing when both are null.
                        items(books) { book ->
                            UiHelpers.BookCard(book, 90.dp) { (it.bookIdStr ?: it.bookId)?.let(openBookArchive) }
                        }
                    }
                }
            }
        }
    }
}
