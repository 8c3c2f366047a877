/*
 * Click listener for sending a reply. It captures everything BookMarkDialog.onSendReplyClick needs
 * when it is built, then on every tap passes all of it along with the clicked view.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import io.legado.app.ui.book.read.SheetViewBinder;

public final class BookMarkReplyClickListener implements View.OnClickListener {
   public final BookMarkDialog.ReplyListener replyListener;
   public final kotlin.Lazy lazyValue;
   public final kotlin.Lazy viewModelLazy;
   public final androidx.activity.ComponentActivity owner;
   public final String text;
   public final String extraText;
   public final SheetViewBinder sheetViewBinder;

   /**
    * Takes its values in the same order onSendReplyClick expects them; the ViewModelLazy is stored
    * under the wider kotlin.Lazy type.
    */
   public BookMarkReplyClickListener(SheetViewBinder sheetviewbinder, String s, String s1, androidx.activity.ComponentActivity owner, ViewModelLazy viewmodellazy, BookMarkDialog.ReplyListener replylistener, kotlin.Lazy lazyvalue) {
      sheetViewBinder = sheetviewbinder;
      text = s;
      extraText = s1;
      this.owner = owner;
      viewModelLazy = viewmodellazy;
      replyListener = replylistener;
      lazyValue = lazyvalue;
   }

   /**
    * Only the view is new at click time; the captured Lazy values are handed over without being
    * forced here.
    */
   @Override public final void onClick(View v) {
      BookMarkDialog.ReplyListener replylistener = replyListener;
      kotlin.Lazy lazyvalue = lazyValue;
      BookMarkDialog.onSendReplyClick(sheetViewBinder, text, extraText, owner, viewModelLazy, replylistener, lazyvalue, v);
   }
}
