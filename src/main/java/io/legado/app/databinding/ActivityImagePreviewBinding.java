/*
 * Binds the image preview layout's close button, page indicator and ViewPager2 to typed fields.
 * The views are looked up once in bind and kept for the binding's lifetime. inflate builds the
 * tree and delegates to bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.legado.app.R;

/**
 * View binding for layout activity_image_preview. The constructor takes the views in the order
 * ImagePreviewBindingInflater passes them (closeButton, pageIndicator, viewPager); the fields
 * carry the names ImagePreviewActivity reads.
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView btnClose;

  public final AppCompatTextView tvPageIndicator;

  public final ViewPager2 viewPager;

  /**
   * Each argument is stored by position; the close button goes to btnClose and the indicator to
   * tvPageIndicator.
   */
  public ActivityImagePreviewBinding(ConstraintLayout rootView, AppCompatImageView closeButton,
      AppCompatTextView pageIndicator, ViewPager2 viewPager) {
    this.root = rootView;
    this.btnClose = closeButton;
    this.tvPageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityImagePreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because addView is called on
   * parent otherwise.
   */
  public static ActivityImagePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached here even when attachToParent is true, so that parent provides layout params
    // first and addView below performs the attach.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root. An id missing from the tree gives a null field rather than
   * an exception.
   */
  public static ActivityImagePreviewBinding bind(View rootView) {
    return new ActivityImagePreviewBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.closeButton), rootView.findViewById(R.id.pageIndicator),
        rootView.findViewById(R.id.viewPager));
  }
}
