/*
 * Resumption state for ReadViewModel.fetchPage, keeping the view model and public slots, including
 * an index and a flag, for values held across the suspension.
 */
package app.home2;

import cn.belvolix.viewmodel.home.ReadViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadLoadContinuation extends ContinuationImpl {
    public final ReadViewModel viewModel;
    public Object savedArg;
    public Object savedCollector;
    public int savedFlag;
    public int savedIndex;
    public Object savedCount;
    public Object savedState;
    public Object result;
    public int labelBits;

    public ReadLoadContinuation(ReadViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value, sets the top bit of labelBits, then calls fetchPage(0, null,
        // this) and passes its return value straight back.
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return viewModel.fetchPage(0, null, this);
    }
}
