/*
 * Keeps the resume state of one suspended MappingFlowCollector.emit call: the result delivered on
 * resume and the label.
 */
package app.me.sync;

import app.datastore.impl.MappingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookEmitContinuation extends ContinuationImpl {
   public Object result;
   public final MappingFlowCollector collector;
   public int label;

   public BookEmitContinuation(MappingFlowCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   /**
    * On resume, stores the result, sets label's top bit (Integer.MIN_VALUE) and calls emit again
    * with this object.
    */
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit((Object)null, (Continuation)this);
   }
}
