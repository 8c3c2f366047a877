/*
 * Starts a reload of the feedback history: when run, it sets the loading flag to true and launches
 * FeedbackHistoryLoadBlock in the view model's coroutine scope, then returns without waiting for
 * that work. The loading state comes in from outside, so anything observing it sees true from
 * before the launch onward.
 */
package app.navigation2;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.feedback.FeedbackHistoryLoadBlock;

import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class FeedbackHistoryLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeedbackHistoryViewModel viewModel;

    public final MutableState loading;

    public FeedbackHistoryLoadLambda(FeedbackHistoryViewModel feedbackHistoryViewModel, MutableState loading, Continuation completion) {
        super(2, completion);
        this.viewModel = feedbackHistoryViewModel;
        this.loading = loading;
    }

    /**
     * Builds a fresh copy around the same view model and loading state; the value argument is
     * ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FeedbackHistoryLoadLambda(viewModel, loading, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FeedbackHistoryLoadLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Finishes in one step and never suspends, so the first call already returns Unit. The
     * launched job belongs to the view model's scope, not to this coroutine, so cancelling this
     * coroutine does not stop the load.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the flag is touched.
        ResultKt.throwOnFailure(result);
        loading.setValue(true);
        // Starts loading the feedback history in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedbackHistoryLoadBlock(viewModel, true, null));
        return Unit.INSTANCE;
    }
}
