/*
 * Wraps the item_bookmark_detail_image layout, pairing its ConstraintLayout root with the
 * GlideImageView found under id image. Only the three-argument inflate exists.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.legado.app.ui.widget.image.GlideImageView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class ItemBookmarkDetailImageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final GlideImageView imageView;

  public ItemBookmarkDetailImageBinding(ConstraintLayout rootView,
      GlideImageView image) {
    this.root = rootView;
    this.imageView = image;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Inflating unattached returns the layout root itself, which bind needs. With attachToParent
   * true, parent must be non-null for addView.
   */
  public static ItemBookmarkDetailImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookmark_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * imageView is null if the layout has no view with id image.
   */
  public static ItemBookmarkDetailImageBinding bind(View rootView) {
    return new ItemBookmarkDetailImageBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.image));
  }
}
