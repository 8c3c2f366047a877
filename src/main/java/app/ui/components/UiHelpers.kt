package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.widget.LoadingMoreView
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Alignment
import cn.belvolix.data.Book
import cn.belvolix.data.ReadingHistory
import cn.belvolix.data.SearchAllResponse
import cn.belvolix.data.SearchAuthorItem
import cn.belvolix.data.SearchBookItem
import cn.belvolix.data.SearchCategoryItem
import coil.compose.AsyncImage
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.books.CaptchaScreenContent

/**
 * Screens the decompiled route tables call in compiled form (composer, changed and default masks):
 * the phone-login confirm dialog (route Check/{phone}) and the gender picker (route Sex/{sex});
 * and the shared book card, titled book row and paging-list footer the lists call.
 */
object UiHelpers {
    /**
     * The phone login's captcha page (route Check/{phone}): the captcha web page for [phone]; a passed
     * check runs [viewModel] (on to the code page) and sends the SMS code; back runs [onDismiss].
     */
    fun PhoneLoginDialog(viewModel: () -> Unit, onDismiss: () -> Unit, phone: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        (@Composable {
            BackHandler(onBack = onDismiss)
            CaptchaScreenContent(remember { mutableStateOf(false) }, LocalContext.current as ComponentActivity, viewModel, hiltViewModel(), phone)
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Lists 男 (1) and 女 (2), marking [sex]; picking one hands its code to [onBack]. */
    fun GenderSelector(sex: Int, onBack: (Int) -> Unit, composer: Composer, changed: Int) {
        (@Composable {
            Column {
                listOf(1 to "男", 2 to "女").forEach { (code, name) ->
                    Text(if (code == sex) "✓ $name" else name, Modifier.clickable { onBack(code) }.padding(16.dp))
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A book card: the cover ([padding] wide), title and authors; tapping hands the book to [onSelect]. */
    @Composable
    fun BookCard(book: Book, padding: Dp, onSelect: (Book) -> Unit) {
        Column(Modifier.width(padding).clickable { onSelect(book) }) {
            AsyncImage(book.coverImage, book.title, Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
            Text(book.title.orEmpty(), Modifier.padding(top = 6.dp), color = Color(0xFF000000), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            val authors = book.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(",")
            if (authors.isNotEmpty()) Text(authors, color = Color(0x993C3C43), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /** [BookCard] as the compiled lists call it (the width as a Float of dp). */
    @Suppress("UNCHECKED_CAST")
    fun BookCard(book: Book, padding: Float, onSelect: Function1<*, *>, composer: Composer, changed: Int) {
        (@Composable { BookCard(book, padding.dp, onSelect as (Book) -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A titled row of books: [title] above a horizontal list on [state] filled by [content]. */
    @Composable
    fun CategoryGrid(title: String, books: List<Book>, state: LazyListState, content: LazyListScope.() -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            Text(title, Modifier.padding(horizontal = 18.dp, vertical = 9.dp), color = Color(0xFF000000), fontSize = 16.sp)
            LazyRow(state = state, contentPadding = PaddingValues(horizontal = 18.dp), horizontalArrangement = Arrangement.spacedBy(9.dp), content = content)
        }
    }

    /** A paging list's loading footer as the compiled lists call it. */
    fun defaultContent(composer: Composer, changed: Int) {
        (@Composable { LoadingMoreView() } as (Composer, Int) -> Unit)(composer, changed)
    }

    /** A search section's heading: [title] and the match [total]; "更多" runs [onMore] when more than [shown] matched. */
    @Composable
    private fun SectionHeader(title: String, total: Int, shown: Int, onMore: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 9.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("$title($total)", Modifier.weight(1f), color = Color(0xFF000000), fontSize = 16.sp)
            if (total > shown) Text("更多", Modifier.clickable(onClick = onMore), color = Color(0xFFC30D23), fontSize = 13.sp)
        }
    }

    /** One matched item: [image] (none when null), [title] and [subtitle]; a tap runs [onClick]. */
    @Composable
    private fun SearchRow(image: String?, title: String?, subtitle: String?, onClick: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 18.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            if (image != null) AsyncImage(image, null, Modifier.width(40.dp).aspectRatio(3f / 4f).clip(RoundedCornerShape(4.dp)), contentScale = ContentScale.Crop)
            Column(Modifier.padding(start = 9.dp)) {
                Text(title.orEmpty(), color = Color(0xFF000000), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (!subtitle.isNullOrEmpty()) Text(subtitle, color = Color(0x993C3C43), fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }

    @Composable
    private fun SearchBooks(title: String, books: List<*>, total: Int, onMore: () -> Unit, onBook: (String) -> Unit) {
        Column {
            SectionHeader(title, total, books.size, onMore)
            books.filterIsInstance<SearchBookItem>().forEach { book ->
                val authors = book.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(" ")
                SearchRow(book.coverImage, book.title, authors, { onBook(book.bookIdStr ?: book.bookId?.toString().orEmpty()) })
            }
        }
    }

    /** The books matched by title; a tap opens the book ([onOpenBook] with its id). */
    @Suppress("UNUSED_PARAMETER")
    fun TitleBookList(
        books: List<*>, query: String, total: Int, onContinueReading: (ReadingHistory?, String) -> Unit, onOpenBook: (String) -> Unit,
        onAuthor: (String) -> Unit, onTag: (String) -> Unit, onMore: () -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) {
        (@Composable { SearchBooks("书名", books, total, onMore, onOpenBook) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The books matched by content; a tap reads on in the book ([onContinueReading] with no history and its id). */
    @Suppress("UNUSED_PARAMETER")
    fun BookList(
        books: List<*>, query: String, total: Int, onContinueReading: (ReadingHistory?, String) -> Unit, onOpenBook: (String) -> Unit,
        onAuthor: (String) -> Unit, onTag: (String) -> Unit, onMore: () -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) {
        (@Composable { SearchBooks("内容", books, total, onMore) { onContinueReading(null, it) } } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The matched authors; a tap hands (id, name, avatar) to [onAuthorClick]. */
    @Suppress("UNUSED_PARAMETER")
    fun AuthorList(items: List<*>, total: Int, onAuthorClick: ((String?, String?, String?) -> Unit)?, onMore: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        (@Composable {
            Column {
                SectionHeader("作者", total, items.size, onMore)
                items.filterIsInstance<SearchAuthorItem>().forEach { author ->
                    val id = author.userIdStr ?: author.userId?.toString()
                    SearchRow(author.avatar, author.userName, author.introduction, { onAuthorClick?.invoke(id, author.userName, author.avatar) })
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The matched categories; a tap hands (id, name, description, cover) to [onPick], "更多" runs [onMore]. */
    @Suppress("UNUSED_PARAMETER")
    fun CategoryList(items: List<*>, total: Int, onMore: () -> Unit, onPick: (Any?, Any?, Any?, Any?) -> Unit, onRetry: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        (@Composable {
            Column {
                SectionHeader("专题", total, items.size, onMore)
                items.filterIsInstance<SearchCategoryItem>().forEach { category ->
                    SearchRow(category.coverImage, category.secondCategoryName, category.description) {
                        onPick(category.secondCategoryId?.toString(), category.secondCategoryName, category.description, category.coverImage)
                    }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * All of [response]'s sections: categories, books by title, books by content, authors ("更多" asks
     * [onLoadMore] for section 0..3); nothing matched shows a hint.
     */
    @Suppress("UNUSED_PARAMETER")
    fun SearchResultsContent(
        response: SearchAllResponse, query: String, onFirstSelect: (Int) -> Unit, onBookClick: (ReadingHistory?, String) -> Unit,
        onSuggestion: (String) -> Unit, onSearchAgain: (String) -> Unit, onRetry: () -> Unit, onHistoryPick: (Any?, Any?, Any?, Any?) -> Unit,
        onAuthorClick: ((String?, String?, String?) -> Unit)?, onLoadMore: (Int) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) {
        (@Composable {
            val categories = response.categories?.list.orEmpty()
            val byTitle = response.booksByTitle?.list.orEmpty()
            val byContent = response.booksByContent?.list.orEmpty()
            val authors = response.authors?.list.orEmpty()
            LazyColumn(Modifier.fillMaxWidth()) {
                if (categories.isEmpty() && byTitle.isEmpty() && byContent.isEmpty() && authors.isEmpty()) {
                    item { Text("没有找到相关内容", Modifier.fillMaxWidth().padding(36.dp), color = Color(0x993C3C43), fontSize = 14.sp) }
                }
                if (categories.isNotEmpty()) item {
                    SectionHeader("专题", response.categories?.total ?: 0, categories.size) { onLoadMore(0) }
                    categories.forEach { c ->
                        SearchRow(c.coverImage, c.secondCategoryName, c.description) {
                            onHistoryPick(c.secondCategoryId?.toString(), c.secondCategoryName, c.description, c.coverImage)
                        }
                    }
                }
                if (byTitle.isNotEmpty()) item { SearchBooks("书名", byTitle, response.booksByTitle?.total ?: 0, { onLoadMore(1) }, onSuggestion) }
                if (byContent.isNotEmpty()) item { SearchBooks("内容", byContent, response.booksByContent?.total ?: 0, { onLoadMore(2) }) { onBookClick(null, it) } }
                if (authors.isNotEmpty()) item {
                    SectionHeader("作者", response.authors?.total ?: 0, authors.size) { onLoadMore(3) }
                    authors.forEach { a ->
                        SearchRow(a.avatar, a.userName, a.introduction) {
                            onAuthorClick?.invoke(a.userIdStr ?: a.userId?.toString(), a.userName, a.avatar)
                        }
                    }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
