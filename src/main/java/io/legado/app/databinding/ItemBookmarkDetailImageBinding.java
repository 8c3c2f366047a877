package io.legado.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.legado.app.ui.widget.image.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemBookmarkDetailImageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final GlideImageView image;

  /**
   * Both views are stored as passed; getRoot returns the root given here, never a different view.
   */
  public ItemBookmarkDetailImageBinding(ConstraintLayout rootView,
      GlideImageView image) {
    this.root = rootView;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
