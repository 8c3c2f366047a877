/*
 * Walks the app on a 360 by 740 dp screen along one fixed route of touches, from the home popup
 * through the reader and notes to the Me tab, and checks each screen it reaches. `touch` finds a
 * name in the topmost window that holds it and sends a down and an up to that window's root. It
 * then builds any activity the touch started, because Robolectric only records the start.
 * `shownActivities` is a stack of those activities and `left` holds the windows of ones closed by
 * `back`; `roots` reads both to pick the windows now on screen. `look` waits for the expected
 * names, then walks every window and adds any control that has no size, lies off screen or is
 * covered to `faults`. The test asserts `faults` is empty only at the end, so one run reports
 * every screen.
 */
package cn.belvolix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.testing.AppRun
import io.legado.app.data.entities.NoteContent
import io.legado.app.data.entities.NotesBody
import io.legado.app.data.entities.SourceContent
import io.legado.app.ui.book.read.page.ReadView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The screens on a phone of 360 by 740 dp, reached by touches from the start: each control that a
// screen's code shows has a size, lies on the screen and is not covered. `-Dshots=dir` also writes
// each screen's picture and its views' places there.
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmallPhoneTest {

    private val faults = mutableListOf<String>()
    private lateinit var app: AppRun
    private val shownActivities = mutableListOf<Activity>()
    /** The windows of the activities left by back, which Robolectric keeps. */
    private val left = mutableListOf<View>()
    /**
     * Null until the first activity is pushed, and roots, touch and back all dereference it, so
     * the test must seed shownActivities before its first look or touch.
     */
    private val shown: Activity? get() = shownActivities.lastOrNull()

    @Test
    fun eachScreenFromTheStartFitsAndTakesTouches() {
        app = AppRun("13800001342")
        shownActivities += app.activity
        try {
            // The note's text is the name that the last touch looks for on the book-notes screen,
            // so it must exist before the route starts.
            runBlocking { app.api.addOrEditNotes(NotesBody("1001", 0, 0, 4, 0, 0, 1, null, 3, NoteContent(text = "好句"), SourceContent(text = "山里的邮差"))) }
            // the reading event's popup first
            look("home", "关闭"); touch("关闭")
            touch("山间来信"); look("archive")
            // This touch starts a new activity, so touch waits until one is recorded before
            // building it.
            touch("开始阅读", opens = true); look("reader", "第一章 春雨  1/2")
            readerMenu(); look("reader-menu")
            touch("目录"); look("toc"); back()
            readerMenu(); touch("设置"); look("setting"); back()
            readerMenu(); touch("笔记"); look("notes")
            touch("写笔记", opens = true); look("note-editor")
            back(); back()
            touch("返回"); look("home-again", "me")
            touch("me"); look("me", "我的笔记")
            touch("我的笔记"); look("my-notes")
            touch("好句"); look("book-notes", "“好句”")
        } finally {
            // Printed in finally so the faults gathered so far still show when a touch fails with
            // an error.
            println(faults.joinToString("\n", "== faults\n"))
            app.close()
        }
        assertEquals(emptyList<String>(), faults)
    }

    /** The windows shown, the topmost last: the shown activity's, its dialogs' and popups'. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        // Reads the hidden mViews list of WindowManagerGlobal by reflection; it holds every added
        // window root in the order added, including windows of activities already finished.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Example: A starts B, B finishes by back, and A shows again; dropping everything before
        // A's decor view still keeps B's window, which comes after it, so the check against left
        // removes it.
        return views.drop(views.indexOf(shown!!.window.decorView)).filter { it.isShown && it !in left }
    }

    /** A tap on the page's centre shows the reader's menu when it is hidden. */
    private fun readerMenu() {
        // Taps only when no shown settings text exists, so calling this while the menu is already
        // open does not toggle it shut.
        if (roots().flatMap(app.start::views).none { it.isShown && (it as? TextView)?.text == "设置" }) touch("reader-centre")
    }

    /** The back key, to the topmost window; a finished activity leaves the screen to the one under it. */
    private fun back() {
        val root = roots().last()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        app.start.settle()
        // Only a finished activity is popped; a back that just closed a dialog or popup leaves the
        // stack as it is.
        if (shown!!.isFinishing) left += shownActivities.removeLast().window.decorView
    }

    /** Touches the centre of the topmost view or Compose node that shows or is described by [name], through its window. */
    private fun touch(name: String, opens: Boolean = false) {
        val activity = shown!!
        // Windows are searched topmost first, and the first one that has a spot for the name
        // receives the touch.
        val (root, x, y) = roots().reversed().firstNotNullOfOrNull { root -> spot(root, name)?.let { Triple(root, it.first, it.second) } }
            ?: error("nothing named $name on ${app.start.screenTexts(activity)}")
        val t = SystemClock.uptimeMillis()
        // Both events share downTime t, and the up comes 50 ms later; x and y are window
        // coordinates, matching what spot returns.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, it, x, y, 0)) }
        app.start.settle()
        if (opens) app.settleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The recorded intent is taken off the queue here; setup().visible() attaches the new
        // window so that roots can find it.
        shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { started ->
            @Suppress("UNCHECKED_CAST")
            shownActivities += Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<out Activity>, started).setup().visible().get()
            app.start.settle()
        }
    }

    private fun spot(root: View, name: String): Pair<Float, Float>? {
        // This name matches only the shown activity's own window and gives its centre, so a dialog
        // on top never takes this tap.
        if (name == "reader-centre") return if (root == shown!!.window.decorView) root.width / 2f to root.height / 2f else null
        // Compose is tried first: each root is laid out because nothing is drawn, and the chosen
        // node holds the name while none of its children do, so the innermost node wins.
        app.start.views(root).filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .lastOrNull { name in app.start.names(it) && it.children.none { c -> name in app.start.names(c) } }
            ?.let { return it.boundsInWindow.center.x to it.boundsInWindow.center.y }
        // This is the View fallback when no Compose node matches: the last view in tree order
        // whose text equals the name exactly, or whose content description does.
        return app.start.views(root).lastOrNull { it.isShown && (it as? TextView)?.text?.toString() == name || it.contentDescription == name }?.let { centre(it) }
    }

    private fun centre(view: View): Pair<Float, Float> {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return at[0] + view.width / 2f to at[1] + view.height / 2f
    }

    /** Checks the shown views of each window; with -Dshots, writes the picture and the views' places. */
    private fun look(screen: String, vararg shows: String) {
        app.settleUntil { shows.all { name -> roots().any { spot(it, name) != null } } }
        roots().forEachIndexed { i, root ->
            val w = root.width
            val h = root.height
            val dump = StringBuilder("$screen window $i ${w}x$h\n")
            fun walk(v: View, depth: Int, scrolled: Boolean) {
                if (!v.isShown) return
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                // Only positive ids can have resource names, and runCatching covers ids with no
                // resource entry.
                val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
                val text = (v as? TextView)?.text?.toString()?.take(20)
                dump.append("  ".repeat(depth)).append("${v.javaClass.simpleName} ${id ?: ""} [${at[0]},${at[1]} ${v.width}x${v.height}] ${text ?: ""}\n")
                val control = v.isClickable || !text.isNullOrEmpty() || (v is ImageView && v.drawable != null)
                // the bottom sheet's outside, which lies under the sheet
                if (control && id != null && id != "touch_outside" && !scrolled) {
                    // Only views with a resource id that are outside any scrolling container are
                    // checked, since content in a scroller may lie off screen.
                    val where = "$screen: ${v.javaClass.simpleName} $id ${text ?: ""} at [${at[0]},${at[1]} ${v.width}x${v.height}]"
                    // The checks run in order: size, then bounds, then cover. Example: a view at y
                    // 2301 with height 100 in a 2400 px window ends at 2401 > 2400 and is reported
                    // as off the screen.
                    if (v.width == 0 || v.height == 0) faults += "$where is 0 px"
                    else if (at[0] < 0 || at[1] < 0 || at[0] + v.width > w || at[1] + v.height > h) faults += "$where is off the ${w}x$h screen"
                    else if (v.isClickable && !reaches(root, v, at[0] + v.width / 2, at[1] + v.height / 2)) faults += "$where is covered"
                }
                // A ReadView's children are not walked, and the scrolled flag passes down to every
                // descendant of a scroller.
                if (v is ViewGroup && v !is ReadView) for (c in 0 until v.childCount) walk(v.getChildAt(c), depth + 1,
                    scrolled || v is ScrollView || v is NestedScrollView || v is RecyclerView || v is ViewPager2)
            }
            walk(root, 0, false)
            System.getProperty("shots")?.let { dir ->
                File(dir).mkdirs()
                File(dir, "$screen-$i.txt").writeText(dump.toString())
                // A window of zero width or height gets no picture, because Bitmap.createBitmap
                // rejects zero sizes.
                if (w > 0 && h > 0) File(dir, "$screen-$i.png").outputStream().use {
                    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { b -> root.draw(Canvas(b)) }.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
        }
    }

    /** Whether a touch at (x, y) of [root] lands on [target]: the topmost clickable view there is it, or inside it. */
    private fun reaches(root: View, target: View, x: Int, y: Int): Boolean {
        // Later children draw on top, so they are tried first. A child with no clickable view
        // under the point returns null and the search goes on to the siblings beneath it.
        fun top(v: View): View? {
            if (!v.isShown) return null
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            if (x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
            if (v is ViewGroup) for (c in v.childCount - 1 downTo 0) top(v.getChildAt(c))?.let { return it }
            return v.takeIf { it.isClickable }
        }
        var hit = top(root)
        // The check climbs from the hit view through its parents, so a tap that lands on a
        // clickable view inside the target still counts as reaching it.
        while (hit != null && hit != target) hit = hit.parent as? View
        return hit == target
    }
}
