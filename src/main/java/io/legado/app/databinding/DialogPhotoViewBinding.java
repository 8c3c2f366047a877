/*
 * Holds the picture popup's FrameLayout root and its single image view. bind finds the view by id
 * once, and the inflate methods build the tree before calling bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

/** View binding for layout dialog_photo_view (the picture popup); its callers use photoView as an ImageView. */
public final class DialogPhotoViewBinding implements ViewBinding {
  public final FrameLayout root;

  /**
   * Typed as ImageView, so any ImageView subclass placed under the photoView id passes the cast in
   * bind.
   */
  public final ImageView photoView;

  public DialogPhotoViewBinding(FrameLayout rootView, ImageView photoView) {
    this.root = rootView;
    this.photoView = photoView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static DialogPhotoViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhotoViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false defers attaching until after parent has supplied layout params; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root. A missing photoView id leaves photoView null.
   */
  public static DialogPhotoViewBinding bind(View rootView) {
    return new DialogPhotoViewBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.photoView));
  }
}
