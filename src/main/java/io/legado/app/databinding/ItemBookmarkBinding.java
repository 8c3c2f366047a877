/*
 * Binds one note row of item_bookmark: the avatar, texts, note image, and the comment and like
 * areas with their counts. bind looks up each child by an id that matches its field name and
 * passes them to the constructor in a fixed order. inflate builds the tree and delegates to bind,
 * so adapters can create rows with either method.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.image.CircleImageView;
import io.legado.app.ui.widget.image.GlideImageView;

/** View binding for layout item_bookmark (a note of the page's note list). */
public final class ItemBookmarkBinding implements ViewBinding {
  /**
   * The row's top-level view, returned by getRoot; bind requires it to be a LinearLayout.
   */
  public final LinearLayout root;

  /**
   * Typed CircleImageView, so the view with id img in this layout must be one, or bind throws
   * ClassCastException.
   */
  public final CircleImageView img;

  public final TextView name;

  public final TextView owner;

  public final TextView markText;

  public final GlideImageView glideImageView;

  public final TextView date;

  /**
   * commentRoot and likeRoot are typed LinearLayout, separate from the count texts commentCount
   * and likeCount.
   */
  public final LinearLayout commentRoot;

  public final TextView commentCount;

  public final LinearLayout likeRoot;

  public final ImageView icLike;

  public final TextView likeCount;

  /**
   * The twelve arguments are stored by position in the same order bind finds them. Six of them are
   * TextView, so a reorder compiles but binds the wrong text.
   */
  public ItemBookmarkBinding(LinearLayout rootView, CircleImageView img, TextView name, TextView owner, TextView markText, GlideImageView glideImageView, TextView date, LinearLayout commentRoot, TextView commentCount, LinearLayout likeRoot, ImageView icLike, TextView likeCount) {
    this.root = rootView;
    this.img = img;
    this.name = name;
    this.owner = owner;
    this.markText = markText;
    this.glideImageView = glideImageView;
    this.date = date;
    this.commentRoot = commentRoot;
    this.commentCount = commentCount;
    this.likeRoot = likeRoot;
    this.icLike = icLike;
    this.likeCount = likeCount;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemBookmarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so a RecyclerView parent can supply layout
    // params; passing attachToParent true would add it here, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups that miss leave a null field. A view of the wrong type throws ClassCastException when
   * it is passed into the constructor.
   */
  public static ItemBookmarkBinding bind(View rootView) {
    return new ItemBookmarkBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.img),
        rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.owner),
        rootView.findViewById(R.id.markText),
        rootView.findViewById(R.id.glideImageView),
        rootView.findViewById(R.id.date),
        rootView.findViewById(R.id.commentRoot),
        rootView.findViewById(R.id.commentCount),
        rootView.findViewById(R.id.likeRoot),
        rootView.findViewById(R.id.icLike),
        rootView.findViewById(R.id.likeCount));
  }
}
