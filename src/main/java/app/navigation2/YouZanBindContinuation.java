/*
 * Holds the resume state for a suspended BookInterfaceImpl.youZanBind call, with result and label.
 * invokeSuspend re-enters youZanBind with this object.
 */
package app.navigation2;

import app.book.impl.BookInterfaceImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class YouZanBindContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookInterfaceImpl service;

    public YouZanBindContinuation(BookInterfaceImpl service, Continuation<Object> continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value is stored before re-entry so it is in result during the call.
        this.result = obj;
        // Sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Null is passed for both arguments; the return value, including a suspension marker, is
        // passed straight through.
        return service.youZanBind(null, null, this);
    }
}
