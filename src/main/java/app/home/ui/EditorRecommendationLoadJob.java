/*
 * Coroutine body that asks the editor recommendation view model to search for key. It does this
 * every time it runs and does not check whether data is already loaded. create copies the captured
 * view model and key into a fresh instance, and invoke runs that copy right away with Unit as its
 * input.
 */
package app.home.ui;

import cn.belvolix.viewmodel.home.EditorRecommendationListViewModel;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EditorRecommendationLoadJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EditorRecommendationListViewModel viewModel;
    /**
     * Passed unchanged as the first argument of search. The second argument is always null.
     */
    public final String key;

    public EditorRecommendationLoadJob(EditorRecommendationListViewModel editorRecommendationListViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorRecommendationListViewModel;
        this.key = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new EditorRecommendationLoadJob(this.viewModel, this.key, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((EditorRecommendationLoadJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the value resumed into this body is a failure, so search is reached only on
        // a normal start. The body has no suspension point, so it finishes on its first run.
        ResultKt.throwOnFailure(obj);
        this.viewModel.search(this.key, null);
        return Unit.INSTANCE;
    }
}
