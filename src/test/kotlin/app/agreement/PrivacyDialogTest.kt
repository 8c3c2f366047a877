/*
 * Shows showWebPrivacyDialog in a Robolectric activity with callbacks that record each call as a
 * string. The test then finds the dialog's own window, taps three labelled nodes in order, and
 * compares the recorded calls. The link label takes its URL from UserSession.configData, so the
 * test sets that first and clears it afterwards.
 */
package app.agreement

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.belvolix.data.AllConfigData
import cn.belvolix.ui.showWebPrivacyDialog
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import session.UserSession
import app.testing.end

// The first-start privacy dialog the splash shows: its body (AgreementContent) opens the protocol
// links and routes the two buttons to disagree / agree.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyDialogTest {

    /**
     * UserSession is set by class name, so its value outlives a test unless it is cleared here.
     */
    @After
    fun reset() { UserSession.configData = null }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Collects every node that has an OnClick action, in tree order.
     */
    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config }) + node.children.flatMap(::clickables)

    /**
     * Checks the view itself, then searches its children depth first, returning the first
     * ViewRootForTest found or null.
     */
    private fun root(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    @Test
    fun linksAndButtonsReachTheirCallbacks() {
        // Only db_user_protocol is set, and it is the URL the link callback receives.
        UserSession.configData = Gson().fromJson("""{"db_user_protocol":"https://h/u"}""", AllConfigData::class.java)
        val calls = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent { showWebPrivacyDialog({ calls += "web $it" }, { calls += "disagree" }, { calls += "agree" }) }
        activity.setContentView(view)
        ShadowLooper.idleMainLooper()
        // The dialog has its own window apart from the activity's view, so its compose root is
        // looked up from the latest dialog's decor view.
        val dialogRoot = root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // Each label picks the first clickable whose subtree holds that text. A missing label
        // makes first throw.
        for (label in listOf("《用户协议》", "取消", "删除")) {
            clickables(dialogRoot).first { label in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        assertEquals(listOf("web https%3A%2F%2Fh%2Fu", "disagree", "agree"), calls)
        controller.end()
    }
}
