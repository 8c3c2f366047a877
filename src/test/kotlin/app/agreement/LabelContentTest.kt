/*
 * Composes four LabelContent calls in a Column inside a Robolectric activity, then reads back
 * every text in the unmerged semantics tree. LabelContent returns a value that is invoked with
 * currentComposer and 0, so the call has to sit inside setContent. The expected list has three
 * texts: the empty label adds none, and the last argument (0, 1 or 2) must not hide or reorder a
 * non-empty text.
 */
package app.agreement

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import app.testing.end

// LabelContent is a decompiled piece (explicit composer, S.q_2 casts, the k_2 node sequences):
// composed in a ComposeView, its texts must show in the semantics tree.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelContentTest {

    /**
     * Walks depth first, taking each node's own Text values before its children's, so the
     * assertion checks order as well as presence.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    @Test
    fun labelsShowTheirTexts() {
        // setup drives the activity far enough that setContentView attaches the view.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent {
            Column {
                LabelContent("Chapter one", TextStyle(), 0, 0).invoke(currentComposer, 0)
                LabelContent("Padded", TextStyle(), 0, 1).invoke(currentComposer, 0)
                LabelContent("", TextStyle(), 0, 0).invoke(currentComposer, 0)
                LabelContent("Plain", TextStyle(), 0, 2).invoke(currentComposer, 0)
            }
        }
        activity.setContentView(view)
        // Composition runs only once the view is attached and the main looper has drained, so
        // semantics read any earlier would be empty.
        ShadowLooper.idleMainLooper()
        // The cast expects the ComposeView's first child to be its compose root and throws if it
        // is not.
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("Chapter one", "Padded", "Plain"), texts(root))
        controller.end()
    }
}
