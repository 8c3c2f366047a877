/*
 * Binds a view that is already inflated: the root is cast to ConstraintLayout, and the PhotoView
 * with id photoView is looked up, giving null if it is absent.
 */
package io.legado.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.legado.app.ui.widget.image.PhotoView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class ItemImagePreviewBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final PhotoView photoView;

  public ItemImagePreviewBinding(ConstraintLayout rootView, PhotoView photoView) {
    this.root = rootView;
    this.photoView = photoView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * There is no inflate method, so callers inflate the layout themselves and pass its root here.
   */
  public static ItemImagePreviewBinding bind(View rootView) {
    return new ItemImagePreviewBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.photoView));
  }
}
