/*
 * Keeps the state of a suspended CollectViewModel.fetchPage call, with books, songs and an int of
 * flags besides result and label.
 */
package app.me.sync;

import cn.belvolix.viewmodel.me.CollectViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
   public Object books;
   public int flags;
   public Object result;
   public int label;
   public Object songs;
   public final CollectViewModel this$0;

   public CollectContinuation(CollectViewModel viewModel, Continuation completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   /**
    * On resume, records the result, sets label's top bit and calls fetchPage again with this
    * object.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchPage(0, null, this);
   }
}
