package io.legado.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class TocMenuBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Only the root is kept; getRoot returns the LinearLayout passed here, whatever the other
   * arguments are.
   */
  public TocMenuBinding(LinearLayout rootView, RecyclerView chapterListView,
      AppCompatTextView txtChapterName, RecyclerView recyclerView,
      AppCompatTextView txtDurChapterInfo) {
    this.root = rootView;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
