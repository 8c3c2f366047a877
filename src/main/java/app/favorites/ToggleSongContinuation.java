/*
 * Coroutine body that toggles item in the selected list of a FavoritesViewModel's uiState. It
 * copies the current selection, removes item if present or appends it otherwise, and stores a copy
 * of EditState with the new list, leaving the other ten fields as read. create makes a fresh
 * instance with the same view model and item, and invoke runs it once with Unit; the body never
 * suspends.
 */
package app.favorites;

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

    public final FavoritesViewModel viewModel;
    /**
     * Matched by equals. Because it is typed Object, ArrayList.remove(Object) is chosen, which
     * drops the first equal entry rather than removing by index.
     */
    public final Object item;

    public ToggleSongContinuation(FavoritesViewModel favoritesViewModel, Object obj, Continuation continuation) {
        super(2, continuation);
        this.viewModel = favoritesViewModel;
        this.item = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleSongContinuation(viewModel, item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // The first argument must be a CoroutineScope, or this cast throws ClassCastException.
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
        final FavoritesViewModel favoritesViewModel = viewModel;
        MutableStateFlow mutableStateFlow1;
        Object current;
        // The toggled list is rebuilt from uiState on each retry, until it accepts the copy.
        do {
            mutableStateFlow1 = favoritesViewModel.uiState;
            current = mutableStateFlow1.getValue();
            // A fresh list per attempt keeps a failed attempt's toggle from carrying into the
            // retry.
            arrayList = new ArrayList();

            List selected = ((EditState) current).getSelected();

            if (selected != null) {
                arrayList.addAll(selected);
            }
            Object obj2 = item;
            // Example: selected [a, b] with item b gives [a], and with item c gives [a, b, c]; a
            // null selection with item a gives [a].
            if (arrayList.contains(obj2)) {
                arrayList.remove(obj2);
            } else {
                arrayList.add(obj2);
            }
        } while (!mutableStateFlow1.compareAndSet(current, ((EditState) current).copy(((EditState) current).getIndex(), ((EditState) current).getRequest(), ((EditState) current).getRequestFinish(), ((EditState) current).getLoading(), ((EditState) current).getRefreshing(), ((EditState) current).getDelete(), ((EditState) current).getLoadMore(), ((EditState) current).getList(), ((EditState) current).isEdit(), arrayList, ((EditState) current).getData())));
        return Unit.INSTANCE;
    }
}
