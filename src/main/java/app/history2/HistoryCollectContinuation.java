/*
 * Resumption record for MappingFlowCollector.emit: it keeps the latest result, flags label and
 * calls emit again with null and this object as the continuation.
 */
package app.history2;

import app.datastore.impl.MappingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HistoryCollectContinuation extends ContinuationImpl {
    public final MappingFlowCollector collector;
    public Object result;
    public int label;

    public HistoryCollectContinuation(MappingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes here; the other bits of label are kept.
        this.label |= Integer.MIN_VALUE;

        Object emit = collector.emit(null, this);
        return emit;
    }
}
