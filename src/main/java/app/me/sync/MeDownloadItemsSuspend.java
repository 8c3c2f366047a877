/*
 * Keeps the state of a suspended PurchasedBooksViewModel.fetchPage call, with books, songs and an
 * int of flags besides result and label.
 */
package app.me.sync;

import cn.belvolix.viewmodel.me.PurchasedBooksViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MeDownloadItemsSuspend extends ContinuationImpl {
   public Object books;
   public int flags;
   public Object result;
   public int label;
   public Object songs;
   public final PurchasedBooksViewModel this$0;

   public MeDownloadItemsSuspend(PurchasedBooksViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   /**
    * On resume, records the result, sets label's sign bit and re-enters fetchPage with this
    * continuation.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchPage(0, null, this);
   }
}
