/*
 * Binds the share menu's nine buttons and texts to one-letter fields under a LinearLayout root. It
 * is usually built by ActivityShareImgBinding.bind over that screen's shareMenu view, not inflated
 * on its own. bind looks each child up by id within the given view and passes them by position to
 * the constructor.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

/**
 * View binding for layout view_share_img_menu (the share menu of the poster screen). The fields
 * keep the one-letter names ShareImgActivity reads them by.
 */
public final class ViewShareImgMenuBinding implements ViewBinding {
  public final LinearLayout root;

  /** cancel text, cancel button, save button, save text */
  public final TextView b;

  /**
   * c and d are the two LinearLayout buttons of the first group; the texts are b and e.
   */
  public final LinearLayout c;

  public final LinearLayout d;

  public final TextView e;

  /** timeline button, timeline text, title, WeChat button, WeChat text */
  public final LinearLayout f;

  public final TextView g;

  /**
   * h is the menu title text, found by the shareTitle id.
   */
  public final TextView h;

  public final LinearLayout i;

  public final TextView j;

  /**
   * Each single-letter parameter goes to the field of the same letter. The view it gets is the one
   * bind passes in that position, so the id order in bind defines what each letter means.
   */
  public ViewShareImgMenuBinding(LinearLayout rootView, TextView b, LinearLayout c, LinearLayout d,
      TextView e, LinearLayout f, TextView g, TextView h, LinearLayout i, TextView j) {
    this.root = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * There is no parentless inflate shorthand here; callers pass parent, or null with
   * attachToParent false. The root is attached only after parent has supplied layout params.
   */
  public static ViewShareImgMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_img_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be non-null, since findViewById is called on it. Its children are looked up only
   * within it, and ids not found leave null fields.
   */
  public static ViewShareImgMenuBinding bind(View rootView) {
    return new ViewShareImgMenuBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.shareCancelText),
        rootView.findViewById(R.id.shareCancel),
        rootView.findViewById(R.id.shareSave),
        rootView.findViewById(R.id.shareSaveText),
        rootView.findViewById(R.id.shareTimeline),
        rootView.findViewById(R.id.shareTimelineText),
        rootView.findViewById(R.id.shareTitle),
        rootView.findViewById(R.id.shareWx),
        rootView.findViewById(R.id.shareWxText));
  }
}
