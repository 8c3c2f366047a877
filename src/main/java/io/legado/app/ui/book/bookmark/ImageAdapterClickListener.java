/*
 * Click listener bound to one ImageAdapter row holder. Kind 0 sends the tap to onImageClick and
 * any other value to onDeleteClick; each gets the adapter, the holder and the view.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

import io.legado.app.base.adapter.ItemViewHolder;

public final class ImageAdapterClickListener implements View.OnClickListener {
   public final int kind;
   public final ImageAdapter adapter;
   public final ItemViewHolder holder;

   public ImageAdapterClickListener(ImageAdapter imageadapter, ItemViewHolder holder, int i) { this.kind = i; this.adapter = imageadapter; this.holder = holder; }

   @Override public final void onClick(View v) {
      switch (kind) {
         case 0: ImageAdapter.onImageClick(adapter, holder, v); return;
         default: ImageAdapter.onDeleteClick(adapter, holder, v);
      }
   }
}
