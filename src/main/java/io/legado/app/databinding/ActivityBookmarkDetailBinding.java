/*
 * Gives the bookmark detail screen typed access to nineteen child views plus the root of
 * activity_bookmark_detail. The views are found once by id in bind, passed to the constructor in a
 * fixed order and kept in final fields. Many field names differ from their layout ids, so the id
 * is what links a field back to the layout. The inflate methods build the tree first and then
 * reuse bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.OptimizedGifImageView;
import io.legado.app.ui.widget.TitleBar;
import io.legado.app.ui.widget.image.CircleImageView;
import io.legado.app.ui.widget.image.GlideImageView;

/**
 * View binding for layout activity_bookmark_detail. The constructor takes the views in the order
 * BookmarkDetailBindingInflater passes them (by layout id); the fields carry the names
 * BookMarkDetailActivity reads.
 */
public final class ActivityBookmarkDetailBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView tvAuthor;

  public final GlideImageView bookImg;

  public final AppCompatTextView tvBookName;

  public final AppCompatTextView tvContentReview;

  public final LinearLayout cvReview;

  public final AppCompatTextView tvSelectedNote;

  public final AppCompatTextView tvTextSource;

  public final AppCompatTextView tvContent;

  public final OptimizedGifImageView loadingAnim;

  public final AppCompatImageView imgLike;

  public final CircleImageView img;

  public final AppCompatTextView tvContentLike;

  public final LinearLayout cvLike;

  public final AppCompatTextView tvUserName;

  public final NestedScrollView customView;

  public final RecyclerView noteImageRecyclerView;

  public final GlideImageView selectImageView;

  public final GlideImageView sourceImageView;

  public final TitleBar titleBar;

  /**
   * Parameters are named after layout ids and land in the field at the same position, but their
   * names do not match the fields; for example, date goes to tvSelectedNote and commentRoot goes
   * to cvReview. Keep each pairing, and the order bind passes arguments in, when adding or moving
   * a view.
   */
  public ActivityBookmarkDetailBinding(ConstraintLayout rootView, AppCompatTextView bookAuthor,
      GlideImageView bookImg, AppCompatTextView bookName, AppCompatTextView commentCount,
      LinearLayout commentRoot, AppCompatTextView date, AppCompatTextView editBookText,
      AppCompatTextView editContent, OptimizedGifImageView gifView, AppCompatImageView icLike,
      CircleImageView img, AppCompatTextView likeCount, LinearLayout likeRoot,
      AppCompatTextView name, NestedScrollView nestedScrollView,
      RecyclerView noteImageRecyclerView, GlideImageView selectImageView,
      GlideImageView sourceImageView, TitleBar toolBar) {
    this.root = rootView;
    this.tvAuthor = bookAuthor;
    this.bookImg = bookImg;
    this.tvBookName = bookName;
    // Found by the commentCount id.
    this.tvContentReview = commentCount;
    this.cvReview = commentRoot;
    // Found by the date id, despite the field name.
    this.tvSelectedNote = date;
    this.tvTextSource = editBookText;
    // Found by the edit_content id.
    this.tvContent = editContent;
    // Found by the gifView id.
    this.loadingAnim = gifView;
    this.imgLike = icLike;
    this.img = img;
    this.tvContentLike = likeCount;
    this.cvLike = likeRoot;
    this.tvUserName = name;
    // Found by the nestedScrollView id.
    this.customView = nestedScrollView;
    this.noteImageRecyclerView = noteImageRecyclerView;
    this.selectImageView = selectImageView;
    this.sourceImageView = sourceImageView;
    this.titleBar = toolBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityBookmarkDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBookmarkDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent;
    // attaching is a separate step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bookmark_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ConstraintLayout. Each lookup's result is cast to the constructor parameter
   * type at that position, so a layout view of another type throws ClassCastException. A missing
   * id yields a null field.
   */
  public static ActivityBookmarkDetailBinding bind(View rootView) {
    return new ActivityBookmarkDetailBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.book_author),
        rootView.findViewById(R.id.book_img),
        rootView.findViewById(R.id.book_name),
        rootView.findViewById(R.id.commentCount),
        rootView.findViewById(R.id.commentRoot),
        rootView.findViewById(R.id.date),
        rootView.findViewById(R.id.edit_book_text),
        rootView.findViewById(R.id.edit_content),
        rootView.findViewById(R.id.gifView),
        rootView.findViewById(R.id.ic_like),
        rootView.findViewById(R.id.img),
        rootView.findViewById(R.id.likeCount),
        rootView.findViewById(R.id.likeRoot),
        rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.nestedScrollView),
        rootView.findViewById(R.id.noteImageRecyclerView),
        rootView.findViewById(R.id.selectImageView),
        rootView.findViewById(R.id.sourceImageView),
        rootView.findViewById(R.id.tool_bar));
  }
}
