/*
 * Binds one tile of item_image: the picture, its delete button and the add button, all under a
 * FrameLayout root. bind finds the three views by id, and inflate builds the tree before
 * delegating to bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.image.GlideImageView;

/** View binding for layout item_image (a picked image, or the add tile, of the note editor). */
public final class ItemImageBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * Typed GlideImageView, so the imageView id must name one in this layout.
   */
  public final GlideImageView imageView;

  public final ImageView deleteButton;

  public final ImageView addImageButton;

  /**
   * The three views are stored by position. deleteButton and addImageButton are both ImageView, so
   * swapping them compiles but binds each to the other's view.
   */
  public ItemImageBinding(FrameLayout rootView, GlideImageView imageView, ImageView deleteButton, ImageView addImageButton) {
    this.root = rootView;
    this.imageView = imageView;
    this.deleteButton = deleteButton;
    this.addImageButton = addImageButton;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ItemImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The tile is inflated without attaching so parent can give it layout params; attaching only
    // happens below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root. Missing ids leave null fields.
   */
  public static ItemImageBinding bind(View rootView) {
    return new ItemImageBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.imageView),
        rootView.findViewById(R.id.deleteButton),
        rootView.findViewById(R.id.addImageButton));
  }
}
