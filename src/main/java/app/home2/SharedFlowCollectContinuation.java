/*
 * Resumption state for MappingFlowCollector.emit when it is reached from a shared flow collection
 * path.
 */
package app.home2;

import app.datastore.impl.MappingFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedFlowCollectContinuation extends ContinuationImpl {
    public final MappingFlowCollector collector;
    public Object value;
    public int labelBits;

    public SharedFlowCollectContinuation(MappingFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Saves the resumed value, sets the top bit of labelBits, then re-enters emit(null, this)
        // and returns whatever emit gives back.
        this.value = value;
        this.labelBits |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
