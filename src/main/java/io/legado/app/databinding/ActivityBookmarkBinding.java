/*
 * Holds typed references to the views of the activity_bookmark layout, so callers reach them
 * without repeated lookups. Either inflate method builds the view tree and hands its root to bind,
 * or bind is called directly on a tree that already exists. bind finds each child by id once and
 * passes them to the constructor, whose final fields never change afterwards. root and clContent
 * hold the same top-level view.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.TitleBar;

/**
 * View binding for layout activity_bookmark. The constructor takes the views in the order
 * ActivityBookmarkBindingInflater passes them (by layout id); the fields carry the names
 * BookMarkActivity reads.
 */
public final class ActivityBookmarkBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value getRoot returns; bind also passes this same view as
   * clContent.
   */
  public final ConstraintLayout root;

  public final AppCompatImageView ivAddImage;

  public final AppCompatTextView tvQuote;

  public final ConstraintLayout constraintLayout;

  public final AppCompatEditText etContent;

  public final RecyclerView rvImages;

  public final LinearLayout llVisibility;

  public final AppCompatTextView tvVisibility;

  /**
   * The same object as root, not a separate child: bind passes the cast rootView for both
   * parameters.
   */
  public final ConstraintLayout clContent;

  public final TitleBar titleBar;

  /**
   * Stores each argument by position, so this parameter order must match the order bind passes the
   * views in. A swap between two views of the same type would compile and quietly bind the wrong
   * view.
   */
  public ActivityBookmarkBinding(ConstraintLayout rootView, AppCompatImageView addImg,
      AppCompatTextView bookText, ConstraintLayout constraintLayout,
      AppCompatEditText editContent, RecyclerView imageRecyclerView,
      LinearLayout publicFrameLayout, AppCompatTextView publicText, ConstraintLayout clContent,
      TitleBar toolBar) {
    this.root = rootView;
    this.ivAddImage = addImg;
    this.tvQuote = bookText;
    this.constraintLayout = constraintLayout;
    this.etContent = editContent;
    this.rvImages = imageRecyclerView;
    this.llVisibility = publicFrameLayout;
    this.tvVisibility = publicText;
    this.clContent = clContent;
    this.titleBar = toolBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view until the caller
   * adds it.
   */
  public static ActivityBookmarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent but false lets parent supply layout params for the root without adding it;
    // the add happens below only when asked. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout, so a root of another type fails here with
   * ClassCastException. findViewById returns null for an id that is not in the tree, which leaves
   * that field null instead of failing.
   */
  public static ActivityBookmarkBinding bind(View rootView) {
    return new ActivityBookmarkBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.addImg), rootView.findViewById(R.id.bookText),
        rootView.findViewById(R.id.constraintLayout), rootView.findViewById(R.id.edit_content),
        rootView.findViewById(R.id.imageRecyclerView),
        rootView.findViewById(R.id.publicFrameLayout), rootView.findViewById(R.id.publicText),
        (ConstraintLayout) rootView, rootView.findViewById(R.id.tool_bar));
  }
}
