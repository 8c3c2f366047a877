/*
 * Coroutine body that flips item in or out of the selection held by a HistoryStateViewModel's
 * uiState. It copies the current list, treating null as empty, removes item if present or appends
 * it otherwise, and writes back a copy that keeps isEdit from the same snapshot. create rebuilds
 * with the same view model and item, and invoke runs it once with Unit; it never suspends.
 */
package app.history2;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ToggleSongContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Compared by equals. The Object type makes remove pick remove(Object), so the first equal
     * entry goes, not an index.
     */
    public final Object item;
    public final HistoryStateViewModel viewModel;

    public ToggleSongContinuation(HistoryStateViewModel historyStateViewModel, Object obj, Continuation continuation) {
        super(2, continuation);
        this.viewModel = historyStateViewModel;
        this.item = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleSongContinuation(viewModel, item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // Throws ClassCastException unless the first argument is a CoroutineScope.
        ToggleSongContinuation continuation = (ToggleSongContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList;
        final HistoryStateViewModel historyStateViewModel = viewModel;
        MutableStateFlow mutableStateFlow;
        Object current;
        // The toggled list is rebuilt from uiState on each retry, until it accepts the copy.
        do {
            mutableStateFlow = historyStateViewModel.uiState;
            current = (EditState) mutableStateFlow.getValue();
            // Building the list anew on each attempt means a lost compareAndSet leaves no
            // half-applied toggle behind.
            arrayList = new ArrayList();

            List selected = ((EditState) current).getSelected();

            if (selected != null) {
                arrayList.addAll(selected);
            }
            Object obj2 = item;
            // Example: from [x], toggling x gives [] and toggling y gives [x, y].
            if (arrayList.contains(obj2)) {
                arrayList.remove(obj2);
            } else {
                arrayList.add(obj2);
            }
        } while (!mutableStateFlow.compareAndSet(current, ((EditState) current).copy(((EditState) current).isEdit(), arrayList)));
        return Unit.INSTANCE;
    }
}
