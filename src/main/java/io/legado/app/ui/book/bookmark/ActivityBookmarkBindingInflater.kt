/*
 * Inflates the bookmark layout, finds each required child view in a fixed order, and builds an
 * ActivityBookmarkBinding from them, optionally setting the root as the activity's content view.
 * The lookups are nested, so the binding is only built when every lookup succeeds. If any lookup
 * returns null, control falls out of the nesting to throw a NullPointerException that names the
 * view that failed. That name comes from viewId, which always holds the id of the last lookup
 * tried.
 */
package io.legado.app.ui.book.bookmark

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import h1.l_2
import io.legado.app.R
import io.legado.app.databinding.ActivityBookmarkBinding
import io.legado.app.ui.widget.TitleBar

private class ActivityBookmarkBindingInflater(
    private val activity: l_2,
    private val setContentView: Boolean
) : () -> ActivityBookmarkBinding {
    override fun invoke(): ActivityBookmarkBinding {
        // The layout is inflated with a null parent and attachToRoot false, so it stays detached
        // until setContentView below attaches it, if it is asked to.
        val root = activity.layoutInflater.inflate(
            R.layout.activity_bookmark,
            null,
            false
        )
        // viewId is set before each lookup so the error path can name the view that was missing.
        // For example, if addImg is found but bookText is not, viewId still holds R.id.bookText
        // when the exception is built.
        var viewId = R.id.addImg
        val addImg = ViewBindings.findChildViewById<AppCompatImageView>(root, viewId)
        if (addImg != null) {
            viewId = R.id.bookText
            val bookText = ViewBindings.findChildViewById<AppCompatTextView>(root, viewId)
            if (bookText != null) {
                viewId = R.id.clImgList
                // 仅校验存在，不传入绑定
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, viewId) != null) {
                    viewId = R.id.constraintLayout
                    val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, viewId)
                    if (constraintLayout != null) {
                        viewId = R.id.edit_content
                        val editContent = ViewBindings.findChildViewById<AppCompatEditText>(root, viewId)
                        if (editContent != null) {
                            viewId = R.id.imageRecyclerView
                            val imageRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, viewId)
                            if (imageRecyclerView != null) {
                                viewId = R.id.nsvContent
                                // 仅校验存在，不传入绑定
                                if (ViewBindings.findChildViewById<NestedScrollView>(root, viewId) != null) {
                                    viewId = R.id.publicFrameLayout
                                    val publicFrameLayout = ViewBindings.findChildViewById<LinearLayout>(root, viewId)
                                    if (publicFrameLayout != null) {
                                        viewId = R.id.publicText
                                        val publicText = ViewBindings.findChildViewById<AppCompatTextView>(root, viewId)
                                        if (publicText != null) {
                                            // The cast only runs after all the earlier children
                                            // were found; if the layout root were not a
                                            // ConstraintLayout this would throw
                                            // ClassCastException, not the missing-view error.
                                            val rootView = root as ConstraintLayout
                                            viewId = R.id.tool_bar
                                            val toolBar = ViewBindings.findChildViewById<TitleBar>(root, viewId)
                                            if (toolBar != null) {
                                                // The argument order must match the
                                                // ActivityBookmarkBinding constructor; rootView
                                                // fills both the first and the ninth argument, and
                                                // the two presence-only views are not passed.
                                                val binding = ActivityBookmarkBinding(
                                                    rootView,
                                                    addImg,
                                                    bookText,
                                                    constraintLayout,
                                                    editContent,
                                                    imageRecyclerView,
                                                    publicFrameLayout,
                                                    publicText,
                                                    rootView,
                                                    toolBar
                                                )

                                                // When setContentView is false the view is only
                                                // inflated and bound, and the caller must attach the
                                                // root itself.
                                                if (setContentView) {
                                                    activity.setContentView(rootView)
                                                }

                                                return binding
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        val missingId = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
