/*
 * Builds ActivityImagePreviewBinding on demand by inflating the image preview layout detached from
 * any parent. It requires the close button, page indicator and ViewPager2, throwing
 * NullPointerException with the resource name for the first one that is missing. It then sets the
 * root as the activity's content only when the flag is true.
 */
package io.legado.app.ui.book.bookmark

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import io.legado.app.R
import io.legado.app.databinding.ActivityImagePreviewBinding

class ImagePreviewBindingInflater(private val activityContext: AppCompatActivity, private val setContentView: Boolean) : Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        val layoutInflater: LayoutInflater = activityContext.getLayoutInflater()

        val root = layoutInflater.inflate(R.layout.activity_image_preview, null, false)

        // Each lookup returns null rather than throwing when the id is absent, so each one is
        // followed by its own check.
        val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.closeButton)
        if (closeButton == null) {
            val resourceName = root.getResources().getResourceName(R.id.closeButton)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val pageIndicator = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.pageIndicator)
        if (pageIndicator == null) {
            val resourceName2 = root.getResources().getResourceName(R.id.pageIndicator)
            throw NullPointerException("Missing required view with ID: " + resourceName2)
        }

        val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.viewPager)
        if (viewPager == null) {
            val resourceName3 = root.getResources().getResourceName(R.id.viewPager)
            throw NullPointerException("Missing required view with ID: " + resourceName3)
        }
        // The cast fails with ClassCastException unless the layout's top element is a
        // ConstraintLayout.
        val binding = ActivityImagePreviewBinding(
            root as ConstraintLayout,
            closeButton,
            pageIndicator,
            viewPager
        )

        if (this.setContentView) {
            // binding.root is the same view as the cast root, and content is set only after all
            // three lookups have succeeded.
            activityContext.setContentView(binding.root)
        }

        return binding
    }
}
