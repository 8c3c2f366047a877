/*
 * Builds the bookmark detail screen's ActivityBookmarkDetailBinding by hand and acts as a
 * Function0 producer for it. invoke inflates the layout detached from any parent, then looks up
 * each required child id under the root. It throws NullPointerException naming the resource as
 * soon as one id is missing, so a layout edit that drops an id fails on first inflation rather
 * than later on use. The found views go positionally into the binding constructor, and the root
 * becomes the activity's content only when the flag asks for it. Each call inflates a fresh view
 * tree.
 */
package io.legado.app.ui.book.bookmark

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import io.legado.app.R
import io.legado.app.databinding.ActivityBookmarkDetailBinding
import io.legado.app.ui.widget.DashedLineView
import io.legado.app.ui.widget.OptimizedGifImageView
import io.legado.app.ui.widget.TitleBar
import io.legado.app.ui.widget.image.CircleImageView
import io.legado.app.ui.widget.image.GlideImageView

/**
 * setContentView decides whether invoke also installs the inflated root on activityContext; with
 * false the caller gets a binding whose views are not yet on screen.
 */
class BookmarkDetailBindingInflater(
    private val activityContext: AppCompatActivity,
    private val setContentView: Boolean,
) : Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        // The activity's own inflater is used, so the inflated views pick up the activity's theme.
        val layoutInflater: LayoutInflater = activityContext.getLayoutInflater()
        val i = R.layout.activity_bookmark_detail

        // A null parent with attachToRoot false returns the layout's top view unattached; it is
        // not added to any hierarchy here.
        val root: View = layoutInflater.inflate(i, null, false)

        // Lookups run in a fixed order and stop at the first missing id, so the exception reports
        // only the earliest absent view in this sequence.
        val i2 = R.id.book_author
        // findChildViewById searches below root and returns null instead of throwing, which is why
        // every lookup is followed by an explicit null check.
        val bookAuthor = ViewBindings.findChildViewById<AppCompatTextView>(root, i2)

        if (bookAuthor == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the
            // exception message says which view is absent.
            val resourceName = root.getResources().getResourceName(i2)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val i3 = R.id.book_img

        val glideImageView = ViewBindings.findChildViewById<GlideImageView>(root, i3)

        if (glideImageView == null) {
            val resourceName2 = root.getResources().getResourceName(i3)
            throw NullPointerException("Missing required view with ID: " + resourceName2)
        }

        val i4 = R.id.book_name

        val bookName = ViewBindings.findChildViewById<AppCompatTextView>(root, i4)

        if (bookName == null) {
            val resourceName3 = root.getResources().getResourceName(i4)
            throw NullPointerException("Missing required view with ID: " + resourceName3)
        }

        val i5 = R.id.commentCount

        val commentCount = ViewBindings.findChildViewById<AppCompatTextView>(root, i5)

        if (commentCount == null) {
            val resourceName4 = root.getResources().getResourceName(i5)
            throw NullPointerException("Missing required view with ID: " + resourceName4)
        }

        val i6 = R.id.commentRoot

        // commentRoot is typed as LinearLayout here; the declared type must match the binding
        // constructor's parameter at the same position or the call will not compile.
        val commentRoot = ViewBindings.findChildViewById<LinearLayout>(root, i6)

        if (commentRoot == null) {
            val resourceName5 = root.getResources().getResourceName(i6)
            throw NullPointerException("Missing required view with ID: " + resourceName5)
        }

        val i7 = R.id.date

        // The view for R.id.date is held as textView2 and passed as the seventh argument to the
        // binding, in the date slot.
        val textView2 = ViewBindings.findChildViewById<AppCompatTextView>(root, i7)

        if (textView2 == null) {
            val resourceName6 = root.getResources().getResourceName(i7)
            throw NullPointerException("Missing required view with ID: " + resourceName6)
        }

        val i8 = R.id.edit_book_text

        val bookText = ViewBindings.findChildViewById<AppCompatTextView>(root, i8)

        if (bookText == null) {
            val resourceName7 = root.getResources().getResourceName(i8)
            throw NullPointerException("Missing required view with ID: " + resourceName7)
        }

        val i9 = R.id.edit_content
        val editContent = ViewBindings.findChildViewById<AppCompatTextView>(root, i9)

        if (editContent == null) {
            val resourceName8 = root.getResources().getResourceName(i9)
            throw NullPointerException("Missing required view with ID: " + resourceName8)
        }

        val i10 = R.id.gifView
        val gifView = ViewBindings.findChildViewById<OptimizedGifImageView>(root, i10)

        if (gifView == null) {
            val resourceName9 = root.getResources().getResourceName(i10)
            throw NullPointerException("Missing required view with ID: " + resourceName9)
        }

        val i11 = R.id.ic_like
        val icLike = ViewBindings.findChildViewById<AppCompatImageView>(root, i11)
        if (icLike == null) {
            val resourceName10 = root.getResources().getResourceName(i11)
            throw NullPointerException("Missing required view with ID: " + resourceName10)
        }

        val i12 = R.id.img
        val imgAvatar = ViewBindings.findChildViewById<CircleImageView>(root, i12)
        if (imgAvatar == null) {
            val resourceName11 = root.getResources().getResourceName(i12)
            throw NullPointerException("Missing required view with ID: " + resourceName11)
        }

        // Required in the layout, but not kept in the binding
        val i13 = R.id.likeCommentConstraintLayout
        // The result is only null-checked and then dropped, so removing this id from the layout
        // still makes inflation throw even though no binding field refers to it.
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, i13) == null) {
            val resourceName12 = root.getResources().getResourceName(i13)
            throw NullPointerException("Missing required view with ID: " + resourceName12)
        }

        val i14 = R.id.likeCount
        val likeCount = ViewBindings.findChildViewById<AppCompatTextView>(root, i14)
        if (likeCount == null) {
            val resourceName13 = root.getResources().getResourceName(i14)
            throw NullPointerException("Missing required view with ID: " + resourceName13)
        }

        val i15 = R.id.likeRoot
        val likeRoot = ViewBindings.findChildViewById<LinearLayout>(root, i15)
        if (likeRoot == null) {
            val resourceName14 = root.getResources().getResourceName(i15)
            throw NullPointerException("Missing required view with ID: " + resourceName14)
        }

        val i16 = R.id.line1
        // line1 and line2 follow the same check-and-discard pattern: their absence throws, yet
        // neither is handed to the binding.
        if (ViewBindings.findChildViewById<DashedLineView>(root, i16) == null) {
            val resourceName15 = root.getResources().getResourceName(i16)
            throw NullPointerException("Missing required view with ID: " + resourceName15)
        }

        val i17 = R.id.line2
        if (ViewBindings.findChildViewById<DashedLineView>(root, i17) == null) {
            val resourceName16 = root.getResources().getResourceName(i17)
            throw NullPointerException("Missing required view with ID: " + resourceName16)
        }

        val i18 = R.id.name
        val name2 = ViewBindings.findChildViewById<AppCompatTextView>(root, i18)
        if (name2 == null) {
            val resourceName17 = root.getResources().getResourceName(i18)
            throw NullPointerException("Missing required view with ID: " + resourceName17)
        }

        val i19 = R.id.nestedScrollView
        val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(root, i19)
        if (nestedScrollView == null) {
            val resourceName18 = root.getResources().getResourceName(i19)
            throw NullPointerException("Missing required view with ID: " + resourceName18)
        }

        val i20 = R.id.noteImageRecyclerView
        // The RecyclerView is passed on as found; no adapter or layout manager is attached here,
        // so it shows nothing until the caller sets them.
        val noteImageRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, i20)
        if (noteImageRecyclerView == null) {
            val resourceName19 = root.getResources().getResourceName(i20)
            throw NullPointerException("Missing required view with ID: " + resourceName19)
        }

        val i21 = R.id.selectImageView
        val selectImageView = ViewBindings.findChildViewById<GlideImageView>(root, i21)
        if (selectImageView == null) {
            val resourceName20 = root.getResources().getResourceName(i21)
            throw NullPointerException("Missing required view with ID: " + resourceName20)
        }

        val i22 = R.id.sourceImageView
        // selectImageView and sourceImageView share the GlideImageView type with book_img, so the
        // compiler cannot catch a swap among these three positions in the constructor call.
        val sourceImageView = ViewBindings.findChildViewById<GlideImageView>(root, i22)
        if (sourceImageView == null) {
            val resourceName21 = root.getResources().getResourceName(i22)
            throw NullPointerException("Missing required view with ID: " + resourceName21)
        }

        val i23 = R.id.tool_bar
        // The TitleBar is only stored in the binding; it is not installed as the activity's action
        // bar here.
        val toolbar = ViewBindings.findChildViewById<TitleBar>(root, i23)
        if (toolbar == null) {
            val resourceName22 = root.getResources().getResourceName(i23)
            throw NullPointerException("Missing required view with ID: " + resourceName22)
        }

        // The cast requires the layout's top element to be a ConstraintLayout; any other root
        // class throws ClassCastException here, after every id check has already passed.
        val root1 = root as ConstraintLayout

        // Arguments are positional: the root followed by nineteen child views, leaving out
        // likeCommentConstraintLayout, line1 and line2. Reordering two text views of the same type
        // would still compile but would swap their contents on screen.
        val bookmarkDetailBinding = ActivityBookmarkDetailBinding(
            root1, bookAuthor, glideImageView, bookName, commentCount, commentRoot, textView2, bookText, editContent,
            gifView, icLike, imgAvatar, likeCount, likeRoot, name2, nestedScrollView,
            noteImageRecyclerView, selectImageView, sourceImageView, toolbar
        )

        // Content is installed only after the binding is fully built, so a missing view throws
        // before the activity shows a partial screen.
        if (this.setContentView) {
            this.activityContext.setContentView(root1)
        }

        // Returned as ViewBinding to satisfy Function0; callers that need the concrete fields must
        // cast back to ActivityBookmarkDetailBinding.
        return bookmarkDetailBinding
    }
}
