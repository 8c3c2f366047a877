/*
 * Single click listener reused by several screens. Kind picks a static handler, and owner, holder
 * and item are cast to the types that handler takes. The three slots hold different things for
 * each kind, so the values a caller passes must match the kind it chooses.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

import io.legado.app.base.adapter.ItemViewHolder;
import io.legado.app.data.entities.Bookmark;
import io.legado.app.data.entities.NoteData;
import io.legado.app.share.BaseBottomSheetDialog;
import io.legado.app.ui.book.popup.SettingPopupItem;
import io.legado.app.ui.book.popup.SettingPopupWindow$Adapter;
import io.legado.app.ui.book.read.MoreMenuDialog;
import io.legado.app.ui.book.read.MoreMenu$Adapter;
import io.legado.app.ui.book.read.PopupDismissHandler;
import io.legado.app.ui.book.read.ReadBookActivity;
import io.legado.app.ui.book.read.SearchResultAdapter;
import io.legado.app.ui.book.read.SearchResultItem;
import io.legado.app.ui.book.read.TextActionMenu$Adapter;
import io.legado.app.ui.widget.PopupActionItem;
import io.legado.app.ui.widget.PopupAction$Adapter;

public final class MultiActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object owner;
   public final Object holder;
   public final Object item;

    /**
     * Arguments come in the order owner, holder, item, then kind. No types are checked here, so a
     * mismatch only shows up as a ClassCastException when the view is clicked.
     */
    public MultiActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.holder = obj2;
        this.item = obj3;
    }

    @Override public final void onClick(View v) {
        switch (kind) {
            // Here owner is a NoteData and holder is the BookMarkDetailActivity, not an adapter
            // and a row holder.
            case 0: BookMarkDetailActivity.onShareClick((NoteData) owner, (BookMarkDetailActivity) holder, (Bookmark) item, v); return;
            case 1: BookMarkDialog.onEditCommentClick((androidx.activity.ComponentActivity) owner, (BaseBottomSheetDialog) holder, (String) item, v); return;
            case 2: SettingPopupWindow$Adapter.onItemClick((SettingPopupWindow$Adapter) owner, (ItemViewHolder) holder, (SettingPopupItem) item, v); return;
            case 3: MoreMenu$Adapter.onItemClick((MoreMenu$Adapter) owner, (ItemViewHolder) holder, (MoreMenuDialog) item, v); return;
            case 4: TextActionMenu$Adapter.onItemClick((TextActionMenu$Adapter) owner, (ItemViewHolder) holder, (PopupDismissHandler) item, v); return;
            // Kind 5 swaps the usual roles: owner is the ReadBookActivity and holder is the
            // SearchResultAdapter.
            case 5: SearchResultAdapter.onResultClicked((ReadBookActivity) owner, (SearchResultAdapter) holder, (SearchResultItem) item, v); return;
            default: PopupAction$Adapter.onItemClick((PopupAction$Adapter) owner, (ItemViewHolder) holder, (PopupActionItem) item, v);
        }
    }
}
