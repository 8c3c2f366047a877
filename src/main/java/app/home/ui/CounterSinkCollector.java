/*
 * Copies each number emitted into the flow into sink, but only while source reads 0. emit does its
 * work at once, never suspends, and returns Unit.
 */
package app.home.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CounterSinkCollector implements FlowCollector {
    /**
     * Chooses the switch branch in emit. Every value, 0 or any other, ends up applying the same
     * copy rule.
     */
    public final int mode;
    public final MutableIntState source;
    public final MutableIntState sink;

    public CounterSinkCollector(MutableIntState mutableIntState, MutableIntState mutableIntState2, int i) {
        this.mode = i;
        this.source = mutableIntState;
        this.sink = mutableIntState2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // With source at 0, emitting 7 sets sink to 7. With source at 3, emitting 7 leaves sink
        // unchanged. An emission that is not a Number fails the cast and throws.
        switch (mode) {
            case 0:
                int newValue = ((Number) obj).intValue();
                if (this.source.getIntValue() == 0) {
                    this.sink.setIntValue(newValue);
                }
                return Unit.INSTANCE;
            default:
                int newValue2 = ((Number) obj).intValue();
                if (this.source.getIntValue() == 0) {
                    this.sink.setIntValue(newValue2);
                }
                return Unit.INSTANCE;
        }
    }
}
