/*
 * Builds the additional-material screen for one book and a reusable book header.
 * BookAdditionalScreen collects the view model's uiState with lifecycle awareness and starts
 * loadAdditional for the book id. It then draws a title bar above BookAdditionalContent inside
 * ScreenScaffold, passing down the state, bottom inset padding and navigation callbacks. System
 * back and the title bar's back arrow both end in onBack. BookInfoSection stacks title, author
 * names and summary above a dashed divider, and the whole block reports the book id through
 * onAction when tapped.
 */
package app.book.actions

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.book.BookAdditionalViewModel
import screen.LocalAppWindowInsets as LocalSystemInsets
import io.legado.app.data.entities.Author
import navigation.Destinations
import app.navigation2.RouteContentWrapper as ScreenScaffold
import theme.BodyFontFamily
import theme.TitleFontFamily
import widget.TitleBar

object BookAdditionalScreens {
    @Composable
    fun BookAdditionalScreen(
        modifier: Modifier = Modifier,
        bookId: String,
        openWeb: (String) -> Unit,
        openBookArchive: (String) -> Unit,
        onBack: () -> Unit,
        viewModel: BookAdditionalViewModel = hiltViewModel(),
    ) {
        // Requires the composition's context to be a ComponentActivity; any other context makes
        // this cast throw ClassCastException.
        val activity = LocalContext.current as ComponentActivity
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Bottom padding of the current insets, passed on as the content's padding.
        val bottomPadding = LocalSystemInsets.current.asPaddingValues().calculateBottomPadding()
        val back = { onBack() }
        val onItemClick = BookActionHandler(activity, 4)

        BackHandler { back() }
        // Keyed on Unit, so the load runs once when the screen enters composition and is not
        // repeated on recomposition, nor when bookId changes.
        LaunchedEffect(Unit) {
            viewModel.loadAdditional(bookId)
        }
        Column {
            TitleBar(
                title = "特别加料",
                onBack = { back() }
            )
            // openBookArchive is passed as onAction and openWeb as onSelect, so the content's
            // parameter names differ from this screen's.
            ScreenScaffold(Destinations.bookAdditional.first) {
                BookAdditionalContent(
                    viewModel = viewModel,
                    listState = uiState,
                    padding = bottomPadding,
                    onItemClick = onItemClick,
                    onAction = openBookArchive,
                    onSelect = openWeb,
                    modifier = modifier,
                    bookId = bookId
                )
            }
        }
    }

    @Composable
    fun BookInfoSection(
        book: Book,
        onAction: (String) -> Unit,
    ) {
        // Click with no indication, so taps show no ripple; the interaction source is remembered
        // so it survives recomposition.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onAction(book.id) }
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
        ) {
            // A null title shows as an empty single line; longer titles are cut with an ellipsis.
            Text(
                text = book.title ?: "",
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp)
            )
            // authorJoinLabel has kind 7, which falls to the mapper's else branch and yields each
            // Author's userName; two authors A and B give "A,B" with no space, and a null list
            // gives an empty string.
            @Suppress("UNCHECKED_CAST")
            val authorText = book.authorInfo?.joinToString(
                ",",
                transform = BookMetaMapper.authorJoinLabel as (Author) -> CharSequence
            ) ?: ""
            // The author row is left out when there are no names, so the spacer follows the title
            // directly.
            if (authorText.isNotEmpty()) {
                Text(
                    text = authorText,
                    color = Color(0xFF4C4C4C),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp)
                )
            }
            Spacer(modifier = Modifier.height(14.dp))

            Text(
                text = book.summary ?: "",
                color = Color(0xFF4C4C4C),
                fontWeight = FontWeight.Normal,
                style = TextStyle(fontSize = 11.sp, fontFamily = BodyFontFamily, lineHeight = 15.sp)
            )
            Spacer(modifier = Modifier.height(18.dp))
            BookDetailScreens.DashedDivider(Modifier.fillMaxSize())
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}
