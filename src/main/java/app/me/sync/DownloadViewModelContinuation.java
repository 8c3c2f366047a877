/*
 * Keeps the state of a suspended DownloadViewModel.fetchPage call, including a saved view model
 * reference, one object slot, the result and the label.
 */
package app.me.sync;

import cn.belvolix.viewmodel.me.DownloadViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadViewModelContinuation extends ContinuationImpl {
   public DownloadViewModel savedViewModel;
   public Object savedObject;
   public Object result;
   public int label;
   public final DownloadViewModel viewModel;

   public DownloadViewModelContinuation(DownloadViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   /**
    * Resuming stores the result, sets label's top bit and calls fetchPage again with this object.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.fetchPage(0, null, this);
   }
}
