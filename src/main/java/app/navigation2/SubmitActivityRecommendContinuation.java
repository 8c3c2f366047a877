/*
 * Holds the resume state for a suspended BookInterfaceImpl.submitActivityRecommend call, with
 * result and label. invokeSuspend re-enters that call with this object.
 */
package app.navigation2;

import app.book.impl.BookInterfaceImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitActivityRecommendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookInterfaceImpl service;

    public SubmitActivityRecommendContinuation(BookInterfaceImpl service, Continuation<Object> continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value is stored before re-entry so it is already in result during the call.
        this.result = obj;
        // Sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // 0 is passed as the first argument; the return value, including a suspension marker, is
        // passed straight through.
        return service.submitActivityRecommend(0, this);
    }
}
