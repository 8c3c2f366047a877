/*
 * Wraps the toc_menu layout: bind casts the root to LinearLayout and finds heading_recycler_view,
 * heading_text, recycler_view and toc_text, which the constructor stores in four public fields.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class TocMenuBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView headingRecyclerView;

  public final AppCompatTextView headingText;

  public final RecyclerView recyclerView;

  public final AppCompatTextView tocText;

  /**
   * The parameter names differ from the fields. By position, the second and third arguments fill
   * headingRecyclerView and headingText, and the fourth and fifth fill recyclerView and tocText.
   */
  public TocMenuBinding(LinearLayout rootView, RecyclerView chapterListView,
      AppCompatTextView txtChapterName, RecyclerView recyclerView,
      AppCompatTextView txtDurChapterInfo) {
    this.root = rootView;
    this.headingRecyclerView = chapterListView;
    this.headingText = txtChapterName;
    this.recyclerView = recyclerView;
    this.tocText = txtDurChapterInfo;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static TocMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TocMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toc_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Argument order must match the constructor. Two slots are RecyclerViews and two are text views,
   * so a swap can still compile and bind the wrong view without error.
   */
  public static TocMenuBinding bind(View rootView) {
    return new TocMenuBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.heading_recycler_view),
        rootView.findViewById(R.id.heading_text),
        rootView.findViewById(R.id.recycler_view),
        rootView.findViewById(R.id.toc_text));
  }
}
