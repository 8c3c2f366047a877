/*
 * Binds one reply row of item_replay: the avatar image, the name, owner and reply texts, and the
 * date. bind finds each child by an id equal to its field name and passes them in order to the
 * constructor. inflate builds the row and delegates to bind.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.image.GlideImageView;

/** View binding for layout item_replay (a reply of a note's comment list). */
public final class ItemReplayBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Unlike img in ItemBookmarkBinding, this one is typed GlideImageView, so the img view in
   * item_replay must be a GlideImageView or bind throws ClassCastException.
   */
  public final GlideImageView img;

  public final TextView name;

  public final TextView owner;

  public final TextView markText;

  public final TextView date;

  /**
   * Four of the five views are TextView, so the order here and in bind must agree or the texts
   * bind to the wrong views.
   */
  public ItemReplayBinding(LinearLayout rootView, GlideImageView img, TextView name, TextView owner, TextView markText, TextView date) {
    this.root = rootView;
    this.img = img;
    this.name = name;
    this.owner = owner;
    this.markText = markText;
    this.date = date;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemReplayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReplayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for layout params but not attached; attachToParent true adds it
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root. Ids not present leave their fields null.
   */
  public static ItemReplayBinding bind(View rootView) {
    return new ItemReplayBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.img),
        rootView.findViewById(R.id.name),
        rootView.findViewById(R.id.owner),
        rootView.findViewById(R.id.markText),
        rootView.findViewById(R.id.date));
  }
}
