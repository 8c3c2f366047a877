/*
 * Resumption state for SpecialViewModel.fetchPage, holding the view model and public slots,
 * including a ResultEmitter, for values kept across the suspension.
 */
package app.home2;

import request.ResultEmitter;

import cn.belvolix.viewmodel.home.SpecialViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SpecialLoadContinuation extends ContinuationImpl {
    public final SpecialViewModel viewModel;
    public Object savedArg;
    public ResultEmitter savedCollector;
    public int savedCount;
    public Object savedState;
    public Object result;
    public int labelBits;

    public SpecialLoadContinuation(SpecialViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed value in result, sets the top bit of labelBits, then calls
        // fetchPage(0, null, this) and returns its result unchanged.
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return viewModel.fetchPage(0, null, this);
    }
}
