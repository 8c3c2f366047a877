/*
 * Holds typed references to the reader layout's views. inflate builds the view tree and calls
 * bind, and bind finds eight views by id and passes them to the constructor. The constructor then
 * finds the rest itself from the root.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.book.read.CollectView;
import io.legado.app.ui.book.read.DownloadView;
import io.legado.app.ui.book.read.ReadMenu;
import io.legado.app.ui.book.read.page.ReadView;
import io.legado.app.ui.widget.OptimizedGifImageView;

/** View binding for layout activity_book_read (the reader). */
public final class ActivityBookReadBinding implements ViewBinding {
  public final FrameLayout root;

  public final ImageView cursorLeft;

  public final ImageView cursorRight;

  public final OptimizedGifImageView gifView;

  public final View navigationBar;

  public final ReadMenu readMenu;

  public final ReadView readView;

  /** readView under the name the page-index updater reads. */
  public final ReadView read;

  public final View textMenuPosition;

  public final CollectView collectView;

  public final DownloadView downloadView;

  public final ProgressBar progressView;

  public final View searchContainer;

  public final EditText searchEdit;

  public final RecyclerView searchResultList;

  public final TextView emptyHint;

  public ActivityBookReadBinding(FrameLayout rootView, ImageView cursorLeft, ImageView cursorRight,
      OptimizedGifImageView gifView, View navigationBar, ReadMenu readMenu, ReadView readView,
      View textMenuPosition) {
    this.root = rootView;
    this.cursorLeft = cursorLeft;
    this.cursorRight = cursorRight;
    this.gifView = gifView;
    this.navigationBar = navigationBar;
    this.readMenu = readMenu;
    this.readView = readView;
    // read and readView hold the same view, so either name reaches it.
    this.read = readView;
    this.textMenuPosition = textMenuPosition;
    // Found by id anywhere under the root; findViewById gives null when the layout lacks the id,
    // and these fields then stay null.
    this.collectView = rootView.findViewById(R.id.collect_view);
    this.downloadView = rootView.findViewById(R.id.download_view);
    this.progressView = rootView.findViewById(R.id.progress_view);
    this.searchContainer = rootView.findViewById(R.id.search_container);
    this.searchEdit = rootView.findViewById(R.id.search_edit);
    this.searchResultList = rootView.findViewById(R.id.search_result_list);
    this.emptyHint = rootView.findViewById(R.id.empty_hint);
  }

  /**
   * Narrows the return type to FrameLayout.
   */
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ActivityBookReadBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityBookReadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards, so the layout root, not the parent, reaches bind,
    // while the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_book_read, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBookReadBinding bind(View rootView) {
    // The cast needs the layout's root to be a FrameLayout, or it throws ClassCastException.
    return new ActivityBookReadBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.cursor_left), rootView.findViewById(R.id.cursor_right),
        rootView.findViewById(R.id.gifView), rootView.findViewById(R.id.navigation_bar),
        rootView.findViewById(R.id.read_menu), rootView.findViewById(R.id.read_view),
        rootView.findViewById(R.id.text_menu_position));
  }
}
