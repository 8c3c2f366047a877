/*
 * Shared long-click listener in which kind chooses a static handler and how owner and target are
 * cast. Kinds 0 to 3 treat owner as a list adapter and target as its ItemViewHolder. Any other
 * kind treats owner as a Function1 and target as a View for MenuExtensionsKt.handleLongClick.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

import io.legado.app.base.adapter.ItemViewHolder;
import io.legado.app.ui.book.toc.ChapterListAdapter;
import io.legado.app.ui.book.toc.UnifiedTocAdapter;
import io.legado.app.utils.MenuExtensionsKt;

public final class AdapterLongClickListener implements View.OnLongClickListener {
   public final int kind;
   public final Object owner;
   public final Object target;

   public AdapterLongClickListener(int i, Object obj, Object obj2) { this.kind = i; this.owner = obj; this.target = obj2; }

   /**
    * Returns the handler's result, which tells Android whether the long click was consumed. An
    * owner or target of the wrong type throws ClassCastException.
    */
   @Override public final boolean onLongClick(View v) {
      switch (kind) {
         case 0: return BookMarkItemAdapter.onItemLongClick((BookMarkItemAdapter) owner, (ItemViewHolder) target, v);
         case 1: return ReplayItemAdapter.onItemLongClick((ReplayItemAdapter) owner, (ItemViewHolder) target, v);
         case 2: return ChapterListAdapter.onItemLongClick((ChapterListAdapter) owner, (ItemViewHolder) target, v);
         case 3: return UnifiedTocAdapter.onItemLongClick((UnifiedTocAdapter) owner, (ItemViewHolder) target, v);
         default: return MenuExtensionsKt.handleLongClick((kotlin.jvm.functions.Function1) owner, (View) target, v);
      }
   }
}
