/*
 * Holds the state for resuming one suspended MappingFlowCollector.emit call: the result received
 * and the label.
 */
package app.me.sync;

import app.datastore.impl.MappingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadEmitContinuation extends ContinuationImpl {
   public Object result;
   public final MappingFlowCollector collector;
   public int label;

   public DownloadEmitContinuation(MappingFlowCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   /**
    * Stores the resumed result, marks label with Integer.MIN_VALUE and re-enters emit with this
    * continuation.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, (Continuation)this);
   }
}
