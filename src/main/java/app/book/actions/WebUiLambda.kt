/*
 * Wraps several composable calls behind one Function2<Composer, Int, Unit>, chosen by kind and fed
 * by up to four untyped stored arguments. The general constructors take kind from the caller,
 * while the first constructor fixes kind 6 for web content. invoke casts the stored values back to
 * each target's parameter types and passes the stored changedFlags on. For web content it reads a
 * url and a source tag from the entry and decodes the url. It then shows plain http links in
 * WebPage and every other address in NativeWebPage, inside one replaceable group.
 */
package app.book.actions

import D.F_2
import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle
import app.books.CountryGroups
import app.search.ui.SearchHistorySection
import app.ui.common.UiUtils
import d3.H_2
import d3.n_2
import grouping.GroupingState
import io.legado.app.data.entities.BookDetail
import java.net.URLDecoder
import nativeweb.NativeWebPage
import navigation.AppNavigator
import navigation.NavigatorActions
import routing.NavControllerActions
import weblinks.WebLinkActions
import webview.NativeWebState
import widgets.WebPage

class WebUiLambda : Function2<Composer, Int, Unit> {
    /**
     * Values 0 to 5 each select a fixed composable; 6 and any other value select the web content
     * branch.
     */
    private val kind: Int
    /**
     * The meaning of subject, callback, second and third depends on kind; a value of the wrong
     * type makes invoke throw ClassCastException.
     */
    private val subject: Any?
    private val callback: Any?
    private val changedFlags: Int
    private val second: Any?
    private val third: Any?

    constructor(entry: n_2, webState: NativeWebState, changedFlags: Int, navController: H_2, navigator: AppNavigator) {
        this.kind = 6
        this.subject = entry
        this.callback = webState
        this.changedFlags = changedFlags
        this.second = navController
        this.third = navigator
    }

    /**
     * Fills the same fields as the next constructor, but callback comes fourth and must be a
     * Function1; the next one takes it second as Any?.
     */
    constructor(subject: Any?, second: Any?, third: Any?, callback: Function1<*, *>, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.second = second
        this.third = third
        this.callback = callback
        this.changedFlags = changedFlags
    }

    constructor(subject: Any?, callback: Any?, second: Any?, third: Any?, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.callback = callback
        this.second = second
        this.third = third
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> BookDetailScreens.bookDetailCard(
                subject as BookDetail,
                callback as (String) -> Unit,
                second as (String) -> Unit,
                third as (String) -> Unit,
                composer = composer,
                changed = updateChangedFlags(changedFlags or 1),
            )
            1 -> BookDetailScreens.commentSection(
                subject as List<Any?>,
                second as () -> Unit,
                third as () -> Unit,
                callback as (String) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            2 -> UiUtils.SettingsItem(
                subject as String,
                second as String,
                third as TextStyle?,
                callback as (String) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            3 -> CountryGroups(
                subject as GroupingState,
                second as F_2,
                third as String,
                callback as (String) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            4 -> SearchHistorySection(
                subject as String,
                second as List<String>,
                third as () -> Unit,
                callback as (String) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
            // Forwards callback, second and third to the stored ComposableLambda; here bit 0 is
            // set after updateChangedFlags rather than before.
            5 -> {
                (subject as ComposableLambda).invoke(callback, second, third, composer, updateChangedFlags(changedFlags) or 1)
            }
            else -> {
                // Skips when nothing changed. With changed = 2, 2 and 11 gives 2, so the body is
                // not run if the composer is skipping; with changed = 3, the result is 3 and the
                // body runs.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                val entry = subject as n_2
                // A missing url becomes an empty string, which later fails the http test and goes
                // to NativeWebPage; a missing from becomes "normal".
                var str = entry.a()?.getString("url") ?: ""
                val fromParam = entry.a()?.getString("from") ?: "normal"

                // 解码url参数，处理被编码的URL
                try {
                    str = URLDecoder.decode(str, "UTF-8")
                } catch (e: Exception) {
                    // 解码失败时使用原始字符串
                }

                // 包含特定参数或来自banner时为特殊URL
                val isSpecialUrl = str.contains("activityId") || str.contains("answer") || str.contains("quiz") || fromParam == "banner"
                val navController = second as H_2
                if (str.startsWith("http") && !isSpecialUrl) {
                    // 普通http链接，使用WebUI
                    composer.startReplaceableGroup(-552004898)
                    Log.i("------------>", "WebUI : $str")
                    WebPage(str, WebLinkActions(12, fromParam, navController), composer, 0)
                } else {
                    // 特殊URL或非http链接，使用NativeWebUI
                    composer.startReplaceableGroup(-552004079)
                    Log.i("------------>", "NativeWebUI $str")
                    val navigatorActions = NavigatorActions(third as AppNavigator, 12)
                    val navControllerActions = NavControllerActions(navController, 6)
                    // ORs 0x40 with bits 7 to 9 of changedFlags moved down to bits 4 to 6; for
                    // example, changedFlags = 0x80 gives 0x10 and then 0x50.
                    val flags = 0x40 or (changedFlags shr 3 and 0x70)
                    NativeWebPage(
                        str,
                        callback as NativeWebState,
                        navigatorActions,
                        navControllerActions,
                        null,
                        composer,
                        flags,
                        16,
                    )
                }
                composer.endReplaceableGroup()
            }
        }
    }
}
