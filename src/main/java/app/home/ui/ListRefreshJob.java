/*
 * Coroutine body that replaces the contents of a Compose snapshot list with the list currently
 * held in a State. Composition can then read target while source changes elsewhere. create and
 * invoke rebuild the job with the same two references and run it at once, with no suspension.
 */
package app.home.ui;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ListRefreshJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Mutated in place rather than swapped, so anything reading this list instance sees the new
     * items.
     */
    public final SnapshotStateList target;
    /**
     * Its value must be a List, or the cast below throws.
     */
    public final State source;

    public ListRefreshJob(SnapshotStateList contentScope, State composeState, Continuation continuation) {
        super(2, continuation);
        this.target = contentScope;
        this.source = composeState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ListRefreshJob(this.target, this.source, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ListRefreshJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Cleared first so the result mirrors source instead of adding to it. If source holds [a,
        // b] and target held [x], target ends as [a, b].
        this.target.clear();
        this.target.addAll((List) this.source.getValue());
        if (((List) this.source.getValue()).isEmpty()) {
        }
        return Unit.INSTANCE;
    }
}
