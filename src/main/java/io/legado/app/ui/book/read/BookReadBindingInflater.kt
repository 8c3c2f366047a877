/*
 * Inflates the reading screen's layout and turns it into an ActivityBookReadBinding, acting as a
 * no-argument factory for any caller that expects () -> ViewBinding. Each required view is looked
 * up by ID. If one is missing, a NullPointerException naming the resource is thrown, so a layout
 * that doesn't match this code fails at inflation rather than later. Views inside the search
 * result bar, the search result top bar and the search view are looked up within those containers,
 * and the containers themselves are cast to ConstraintLayout. The finished binding is set as the
 * activity's content only when shouldSetContentView is true, and it is returned either way.
 */
package io.legado.app.ui.book.read

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import base.ActivityContext
import io.legado.app.R as AppResources
import io.legado.app.databinding.ActivityBookReadBinding
import io.legado.app.ui.book.read.page.ReadView
import io.legado.app.ui.widget.OptimizedGifImageView

/**
 * ActivityBookReadBindingInflater
 */
class BookReadBindingInflater(
    private val activity: ActivityContext,
    private val shouldSetContentView: Boolean
) : () -> ViewBinding {
    /**
     * Each call inflates a new view hierarchy, so two calls give two independent bindings; with
     * shouldSetContentView true, the second replaces the first on screen.
     */
    override fun invoke(): ViewBinding {
        // A null parent with attachToRoot false returns the layout root detached, so its XML
        // layout params are not resolved against any parent; attaching happens only through
        // setContentView below.
        val root = activity.layoutInflater.inflate(AppResources.layout.activity_book_read, null, false)
        // Inline bind logic for ActivityBookReadBinding
        val cursorLeft = root.findViewById<ImageView>(AppResources.id.cursor_left) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.cursor_left))
        // Every lookup here follows the same pattern: findViewById returns null for an absent ID,
        // and the Elvis branch turns that into an exception carrying the full resource name in
        // package:id/entry form.
        val cursorRight = root.findViewById<ImageView>(AppResources.id.cursor_right) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.cursor_right))
        val gifView = root.findViewById<OptimizedGifImageView>(AppResources.id.gifView) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.gifView))
        val navigationBar = root.findViewById<View>(AppResources.id.navigation_bar) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.navigation_bar))
        val readMenu = root.findViewById<ReadMenu>(AppResources.id.read_menu) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.read_menu))
        val readView = root.findViewById<ReadView>(AppResources.id.read_view) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.read_view))
        // The generic type is checked when the result is assigned, so a view of another class
        // throws ClassCastException instead of reaching the null check.
        val searchContainer = root.findViewById<CoordinatorLayout>(AppResources.id.search_container) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.search_container))
        val searchResultBar = root.findViewById<View>(AppResources.id.search_result_bar) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.search_result_bar))
        // This lookup searches from searchResultBar rather than root, so btn_all_results must be a
        // descendant of that bar; the next three lookups work the same way.
        val btnAllResults = searchResultBar.findViewById<AppCompatTextView>(AppResources.id.btn_all_results) ?: throw NullPointerException("Missing required view with ID: " + searchResultBar.resources.getResourceName(AppResources.id.btn_all_results))
        val btnNext = searchResultBar.findViewById<AppCompatTextView>(AppResources.id.btn_next) ?: throw NullPointerException("Missing required view with ID: " + searchResultBar.resources.getResourceName(AppResources.id.btn_next))
        val btnPrevious = searchResultBar.findViewById<AppCompatTextView>(AppResources.id.btn_previous) ?: throw NullPointerException("Missing required view with ID: " + searchResultBar.resources.getResourceName(AppResources.id.btn_previous))
        val divider = searchResultBar.findViewById<View>(AppResources.id.divider) ?: throw NullPointerException("Missing required view with ID: " + searchResultBar.resources.getResourceName(AppResources.id.divider))
        // Throws ClassCastException if the bar's root view is anything other than a
        // ConstraintLayout.
        val searchResultBarRoot = searchResultBar as ConstraintLayout
        val searchResultTopBar = root.findViewById<View>(AppResources.id.search_result_top_bar) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.search_result_top_bar))
        // Scoped to searchResultTopBar, so these three IDs must sit inside the top bar.
        val btnBack = searchResultTopBar.findViewById<AppCompatImageView>(AppResources.id.btn_back) ?: throw NullPointerException("Missing required view with ID: " + searchResultTopBar.resources.getResourceName(AppResources.id.btn_back))
        val btnClose = searchResultTopBar.findViewById<AppCompatImageView>(AppResources.id.btn_close) ?: throw NullPointerException("Missing required view with ID: " + searchResultTopBar.resources.getResourceName(AppResources.id.btn_close))
        val tvSearchResultCount = searchResultTopBar.findViewById<AppCompatTextView>(AppResources.id.tv_search_result_count) ?: throw NullPointerException("Missing required view with ID: " + searchResultTopBar.resources.getResourceName(AppResources.id.tv_search_result_count))
        val searchResultTopBarRoot = searchResultTopBar as ConstraintLayout
        val searchSheet = root.findViewById<ConstraintLayout>(AppResources.id.search_sheet) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.search_sheet))
        val searchView = root.findViewById<View>(AppResources.id.search_view) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.search_view))
        // The lookups down to tv_cancel are scoped to searchView, which is then cast to
        // ConstraintLayout like the two bars above.
        val clearButton = searchView.findViewById<FrameLayout>(AppResources.id.clear_button) ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(AppResources.id.clear_button))
        val clearIcon = searchView.findViewById<AppCompatImageView>(AppResources.id.clear_icon) ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(AppResources.id.clear_icon))
        val emptyHint = searchView.findViewById<AppCompatTextView>(AppResources.id.empty_hint) ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(AppResources.id.empty_hint))
        val searchEdit = searchView.findViewById<AppCompatEditText>(AppResources.id.search_edit) ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(AppResources.id.search_edit))
        val searchHeader = searchView.findViewById<ConstraintLayout>(AppResources.id.search_header) ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(AppResources.id.search_header))
        val searchIcon = searchView.findViewById<AppCompatImageView>(AppResources.id.search_icon) ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(AppResources.id.search_icon))
        val searchResultList = searchView.findViewById<RecyclerView>(AppResources.id.search_result_list) ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(AppResources.id.search_result_list))
        val tvCancel = searchView.findViewById<AppCompatTextView>(AppResources.id.tv_cancel) ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(AppResources.id.tv_cancel))
        val searchViewRoot = searchView as ConstraintLayout
        val textMenuPosition = root.findViewById<View>(AppResources.id.text_menu_position) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(AppResources.id.text_menu_position))
        // The root must be a FrameLayout or this cast throws; the arguments go to the binding's
        // constructor by position, so their order must follow its parameter order.
        val binding = ActivityBookReadBinding(root as FrameLayout, cursorLeft, cursorRight, gifView, navigationBar, readMenu, readView, textMenuPosition)
        // When this is false, the caller must attach binding.root itself; the binding is built and
        // returned in both cases.
        if (shouldSetContentView) activity.setContentView(binding.root)
        return binding
    }
}
