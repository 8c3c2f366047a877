/*
 * Selects the first feedback after a load: when run while the loading flag is true and the
 * feedback list is non-empty, it passes the first entry's id to the note option action and clears
 * the flag. The flag and the list state both come in from outside, so this only does work once
 * something else has set loading to true.
 */
package app.navigation2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.feedback.FeedbackHistoryUiState;

import cn.belvolix.data.Feedback;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FeedbackSelectionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavActions2 viewModel;

    public final MutableState loading;

    /**
     * Read twice: once to check that the list has entries and once to take the first one.
     */
    public final State feedbacks;

    public FeedbackSelectionLambda(NavActions2 feedbackSelectionViewModel, MutableState loading, State feedbacks, Continuation completion) {
        super(2, completion);
        this.viewModel = feedbackSelectionViewModel;
        this.loading = loading;
        this.feedbacks = feedbacks;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FeedbackSelectionLambda(viewModel, loading, feedbacks, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FeedbackSelectionLambda)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // After a load, open the first feedback of the list once
        if ((Boolean)loading.getValue()) {
            if (!((Collection)((FeedbackHistoryUiState)feedbacks.getValue()).getFeedbackList()).isEmpty()) {
                Feedback feedback = (Feedback)CollectionsKt.first(((FeedbackHistoryUiState)feedbacks.getValue()).getFeedbackList());
                int id = feedback.getId();
                // The id is boxed because the action is invoked with an Object.
                viewModel.getNoteOptionAction().invoke(new Integer(id));
                loading.setValue(false);
            }
        }
        return Unit.INSTANCE;
    }
}
