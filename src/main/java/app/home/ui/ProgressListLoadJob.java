/*
 * Coroutine body that starts a search on the progress list view model with no keywords each time
 * it runs. create and invoke make a fresh copy bound to the new continuation and run it at once,
 * without suspending.
 */
package app.home.ui;

import cn.belvolix.viewmodel.home.ProgressListViewModel;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressListLoadJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ProgressListViewModel viewModel;

    public ProgressListLoadJob(ProgressListViewModel progressListViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = progressListViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ProgressListLoadJob(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProgressListLoadJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // An empty array, not null, is passed as the variadic argument, so the search receives
        // zero terms.
        this.viewModel.search(new String[0]);
        return Unit.INSTANCE;
    }
}
