/*
 * Coroutine body that makes the video list view model search for key only while the State's
 * EditUiState has no list. Re-running the job after data has arrived therefore does nothing.
 * create and invoke copy the captured values into a fresh instance and run it at once.
 */
package app.home.ui;

import androidx.compose.runtime.State;

import app.favorites.EditUiState;

import cn.belvolix.viewmodel.home.VideoListViewModel;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VideoListLoadJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VideoListViewModel viewModel;
    public final String key;
    /**
     * Read once per run. Its value must be an EditUiState, or the cast throws.
     */
    public final State state;

    public VideoListLoadJob(VideoListViewModel videoListViewModel, String str, State composeState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = videoListViewModel;
        this.key = str;
        this.state = composeState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new VideoListLoadJob(this.viewModel, this.key, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((VideoListLoadJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Only a null list triggers a search. If an earlier search left an empty list, that list
        // is non-null, so no new request is made.
        if (((EditUiState) this.state.getValue()).getList() == null) {
            this.viewModel.search(this.key, null);
        }
        return Unit.INSTANCE;
    }
}
