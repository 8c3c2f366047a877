/*
 * Resumption state for ProgressListViewModel.fetchPage, holding the view model and public slots
 * for values kept across the suspension.
 */
package app.home2;

import cn.belvolix.viewmodel.home.ProgressListViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgressListLoadContinuation extends ContinuationImpl {
    public final ProgressListViewModel viewModel;
    public Object savedArg;
    public int savedCount;
    public Object savedState;
    public Object result;
    public int labelBits;

    public ProgressListLoadContinuation(ProgressListViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed value in result, sets the top bit of labelBits, then re-enters
        // fetchPage(0, null, this) and returns what it returns.
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return viewModel.fetchPage(0, null, this);
    }
}
