/*
 * Coroutine body that, when started, reads the progress list from the home view model's current UI
 * state and hands it to ReadBook.getBookProgress. create makes a fresh instance per start, invoke
 * builds one and runs it at once, and invokeSuspend does the work without suspending.
 */
package app.home2;

import app.nativeweb.DispatchLambda;

import cn.belvolix.viewmodel.home.HomeViewModel;

import io.legado.app.model.ReadBook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BookProgressSyncLambda extends SuspendLambda implements Function2 {
    public final HomeViewModel viewModel;

    public BookProgressSyncLambda(HomeViewModel viewModel, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BookProgressSyncLambda(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        BookProgressSyncLambda lambda =
                (BookProgressSyncLambda) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure when resumed with a failed result.
        ResultKt.throwOnFailure(result);
        List progressList = ((HomeUiState) viewModel.uiState.flow.getValue()).progressList;
        Collection collection = progressList;
        // A null or empty list skips the call entirely, so getBookProgress is never invoked with
        // nothing to process.
        if (collection != null && !collection.isEmpty()) {
            ArrayList progressResults = new ArrayList<>();
            // A new empty result list is passed along with the source list, the view model and the
            // constant 5.
            ReadBook.INSTANCE.getBookProgress(new DispatchLambda(progressList, progressResults, viewModel, 5));
        }
        return Unit.INSTANCE;
    }
}
