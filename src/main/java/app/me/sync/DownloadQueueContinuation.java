/*
 * Keeps the state of a suspended DownloadViewModel.fetchReadPermission call: two object slots, a
 * saved ResultEmitter, the result and the label.
 */
package app.me.sync;

import request.ResultEmitter;

import cn.belvolix.viewmodel.me.DownloadViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadQueueContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public ResultEmitter savedCollector;
   public Object result;
   public int label;
   public final DownloadViewModel viewModel;

   public DownloadQueueContinuation(DownloadViewModel viewModel, Continuation completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   /**
    * On resume, stores the result, marks label with Integer.MIN_VALUE and calls
    * fetchReadPermission again with this continuation.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.fetchReadPermission(null, this);
   }
}
