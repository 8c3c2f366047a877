/*
 * Keeps the state of a suspended BookNoteViewModel.fetchPage call: three saved object slots (one
 * typed RequestState), an int slot, the delivered result and the label.
 */
package app.me.sync;

import request.RequestState;

import cn.belvolix.viewmodel.me.BookNoteViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookNoteLoadContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public RequestState L$2;
   public int I$0;
   public Object result;
   public final BookNoteViewModel this$0;
   public int label;

   public BookNoteLoadContinuation(BookNoteViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   /**
    * Resuming stores the result, sets label's sign bit and re-enters fetchPage with this
    * continuation.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchPage(0, null, this);
   }
}
