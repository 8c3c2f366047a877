/*
 * Coroutine body that makes the special view model search for key, but only when the State's
 * current EditUiState has no list yet. create and invoke copy the view model, key and state into a
 * fresh instance and run it at once.
 */
package app.home.ui;

import androidx.compose.runtime.State;

import app.favorites.EditUiState;

import cn.belvolix.viewmodel.home.SpecialViewModel;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SpecialLoadJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SpecialViewModel viewModel;
    public final String key;
    /**
     * Read once per run. Its value must be an EditUiState, or the cast throws.
     */
    public final State state;

    public SpecialLoadJob(SpecialViewModel specialViewModel, String str, State composeState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = specialViewModel;
        this.key = str;
        this.state = composeState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SpecialLoadJob(this.viewModel, this.key, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SpecialLoadJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The check is for null, not for emptiness. An empty list already counts as loaded and is
        // not fetched again, while a state that has never held a list triggers search(key, null).
        if (((EditUiState) this.state.getValue()).getList() == null) {
            this.viewModel.search(this.key, null);
        }
        return Unit.INSTANCE;
    }
}
