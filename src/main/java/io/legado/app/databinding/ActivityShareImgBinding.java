/*
 * Binds the poster screen's root, loading image, status bar, poster image and share menu. The
 * share menu is not a plain view: bind wraps its subtree in its own ViewShareImgMenuBinding, so
 * its buttons are reached as d's fields. inflate builds the tree, then calls bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.share.view.PosterImageView;
import io.legado.app.ui.widget.OptimizedGifImageView;

/**
 * View binding for layout activity_share_img (the poster screen). ShareImgActivity reads the
 * status bar as e, the loading image as b and the share menu as d; its subclasses read posterImage.
 */
public final class ActivityShareImgBinding implements ViewBinding {
  public final LinearLayout root;

  public final OptimizedGifImageView b;

  /**
   * Built by ViewShareImgMenuBinding.bind over the shareMenu child, so its fields are looked up
   * within that subtree only.
   */
  public final ViewShareImgMenuBinding d;

  /**
   * Kept as a plain View, so the status bar view in the layout can be of any type.
   */
  public final View e;

  public final PosterImageView posterImage;

  public ActivityShareImgBinding(LinearLayout rootView, OptimizedGifImageView b,
      ViewShareImgMenuBinding d, View e, PosterImageView posterImage) {
    this.root = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
    this.posterImage = posterImage;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityShareImgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityShareImgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The shareMenu view must be present. The nested bind calls findViewById on the view it is
   * given, so a null there throws instead of leaving d's fields null.
   */
  public static ActivityShareImgBinding bind(View rootView) {
    return new ActivityShareImgBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.progressBar),
        ViewShareImgMenuBinding.bind(rootView.findViewById(R.id.shareMenu)),
        rootView.findViewById(R.id.statusBar),
        rootView.findViewById(R.id.posterImage));
  }
}
