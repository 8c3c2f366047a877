/*
 * Runs one of several unrelated actions through a single four-argument callback, chosen by kind.
 * The needed object comes from target, and the arguments are cast to the types that branch
 * expects. Kinds 0 and 4 start navigation from the main activity, 1 draws an optional image, 2
 * resolves a typeface, 3 stores a picked date, 5 binds query arguments and builds a SQLite cursor,
 * and any other kind ends the process. Kinds 2 and 5 return their result directly; the rest fall
 * through to Unit.
 */
package app.main.tasks

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import android.os.Process
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import session.UserSession
import cn.belvolix.ui.activity.MainActivity
import com.umeng.analytics.MobclickAgent
import io.legado.app.ui.book.read.ReadBookActivity
import java.net.URLEncoder
import kotlin.jvm.internal.Lambda

/**
 * Kind is fixed at construction, so an instance always runs the same branch. A target or argument
 * of the wrong type for that kind fails with a ClassCastException at its cast.
 */
class ActionHandler(val kind: Int, val target: Any?) :
    Lambda<Any?>(4),
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val secondCategoryId = p1 as String
                val name = p2 as String?
                val intro = p3 as String?
                val coverUrl = p4 as String?
                with(target as MainActivity) {
                    // Only the intro is URL-encoded; a null intro stays null, and the id, name and
                    // cover URL pass through unchanged.
                    navigationActions.feedbackHistoryAction(
                        secondCategoryId,
                        name,
                        intro?.let { URLEncoder.encode(it) },
                        coverUrl,
                    )
                }
            }

            1 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                // When the change flags show no relevant input changed and the composer allows
                // skipping, the previous output is kept; otherwise the image is emitted again.
                if ((changed and 0x281) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@androidx.compose.runtime.Composable {
                    // A null target emits nothing, leaving the slot empty instead of failing.
                    val resId = target as Int?
                    resId?.let {
                        Image(
                            painter = painterResource(it),
                            contentDescription = null,
                        )
                    }
                    } as (Composer, Int) -> Unit)(composer, 0)
                }
            }

            2 -> {
                val fontFamily = p1 as FontFamily?
                val fontWeight = p2 as FontWeight
                val fontStyle = p3 as FontStyle
                val fontSynthesis = p4 as FontSynthesis
                val intrinsics = target as P0.c_2
                // The style and synthesis are passed as their raw values, not as the wrapper
                // types.
                val result = (intrinsics.e as M0.p_2).b(
                    fontFamily,
                    fontWeight,
                    fontStyle.value,
                    fontSynthesis.value,
                )
                // Mutable results are tracked in a linked holder so later changes can be detected
                if (result !is M0.I_2) {
                    // The current j is handed to the new holder before j is replaced by it, so
                    // every result taking this path adds one more holder in front of the earlier
                    // ones.
                    val holder = H4.g_2(result, intrinsics.j)
                    intrinsics.j = holder
                    return holder.d as Typeface
                }
                return result.a as Typeface
            }

            3 -> {
                // The middle value is shifted by one and nothing is zero-padded, so p2 = 7, p3 =
                // 0, p4 = 3 gives "7-1-3".
                val date = "${p2 as Int}-${(p3 as Int) + 1}-${p4 as Int}"
                @Suppress("UNCHECKED_CAST")
                val birthDate = target as MutableState<String>
                // The state is written first and its value is then copied into the session user
                // info; with no user info, only the state changes.
                birthDate.value = date
                UserSession.userInfo?.birthDate = birthDate.value
            }

            4 -> {
                val bookId = p1 as String
                val markChapterIndex = p2 as Int
                val markChapterPos = p3 as Int
                val searchQuery = p4 as String?
                with(target as Activity) {
                    // Only a MainActivity target launches the reader; any other activity makes
                    // this branch a no-op.
                    if (this is MainActivity) {
                        // The user id is read from the session at launch time rather than taken
                        // from the arguments.
                        this.startActivity(
                            Intent(this, ReadBookActivity::class.java)
                                .putExtra("bookId", bookId)
                                .putExtra("userId", UserSession.userId)
                                .putExtra("markChapterIndex", markChapterIndex)
                                .putExtra("marChapterPos", markChapterPos)
                                .putExtra("searchQuery", searchQuery),
                        )
                    }
                }
            }

            5 -> {
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                (target as SupportSQLiteQuery).bindTo(
                    FrameworkSQLiteProgram(
                        query!!,
                    ),
                )
                return SQLiteCursor(driver, editTable, query)
            }

            else -> {
                // A null target skips the analytics call and finish, but the process is still
                // killed.
                with(target as Activity?) {
                    this?.let {
                        // The analytics session is closed before finishing, while the process is
                        // still alive to record it.
                        MobclickAgent.onKillProcess(it)
                        it.finish()
                    }
                }
                // Killing the own pid ends the app immediately, so the return below is never
                // reached from this branch.
                Process.killProcess(Process.myPid())
            }
        }
        return Unit
    }
}
