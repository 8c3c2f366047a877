package app.ui.actions

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.home.ui.BookShareLauncher
import app.navigation2.AppModule
import cn.belvolix.data.Book
import cn.belvolix.ui.activity.MainActivity
import io.legado.app.data.entities.Author
import io.legado.app.data.entities.CollectBody
import io.legado.app.ui.book.read.ReadBookActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import session.UserSession

/**
 * The screens' merged helper bag: intents with one extra, the book actions of a book item (detail,
 * read, share, add to the shelf), list keys and LazyListScope.item as the compiled lists call it.
 */
object IntentFactory {
    /** An intent for [cls] carrying [value] under [key]. */
    @JvmStatic
    fun createIntent(context: Context, cls: Class<*>, key: String, value: String?): Intent =
        Intent(context, cls).putExtra(key, value)

    @JvmStatic
    fun create(context: Context, cls: Class<*>, key: String, value: String?): Intent = createIntent(context, cls, key, value)

    /** The list key of an author row: [prefix] and the author's id. */
    @JvmStatic
    fun create(author: Author, prefix: String): Any = prefix + author.userId

    @JvmStatic
    fun createUrlPrefix(prefix: String): StringBuilder = StringBuilder(prefix)

    /** Opens the book's detail page (route BookArchive/{bookId}) in the main activity's navigation. */
    @JvmStatic
    fun openDetail(activity: ComponentActivity, book: Book) {
        val id = book.bookIdStr ?: return
        (activity as? MainActivity)?.navControllerWrapper?.navController?.navigate("BookArchive/$id")
    }

    /** Opens the reader on the book, for the signed-in user. */
    @JvmStatic
    fun read(activity: ComponentActivity, book: Book) {
        val id = book.bookIdStr ?: return
        activity.startActivity(createIntent(activity, ReadBookActivity::class.java, "bookId", id).putExtra("userId", UserSession.userId))
    }

    /** Shares the book as the app does (BookShareLauncher: the book's share image). */
    @JvmStatic
    fun share(activity: ComponentActivity, book: Book) {
        activity.lifecycleScope.launch(block = BookShareLauncher(book, activity))
    }

    /** Adds the book to the favourites (favorite/addOrUpdate with status 1). */
    @JvmStatic
    fun addToShelf(activity: ComponentActivity, book: Book) {
        val id = book.bookIdStr ?: return
        activity.lifecycleScope.launch {
            runCatching { AppModule.provideApi(activity.applicationContext).collect(CollectBody(id, 1)) }
                .onFailure {
                    if (it !is CancellationException) {
                        Toast.makeText(activity.applicationContext, it.message ?: it.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }

    /**
     * LazyListScope.item(key, content) with a compiled item lambda (LazyItemScope, Composer, Int);
     * [defaults] is the compiled call's default mask.
     */
    @JvmStatic
    fun addItem(scope: LazyListScope, key: Any?, content: Any, defaults: Int) {
        @Suppress("UNCHECKED_CAST")
        scope.item(key = key, content = content as @Composable LazyItemScope.() -> Unit)
    }

    @JvmStatic
    fun addSection(scope: LazyListScope, content: Any) = addItem(scope, null, content, 3)
}
