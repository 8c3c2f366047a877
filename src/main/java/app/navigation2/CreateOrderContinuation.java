/*
 * Holds the suspended state of BookInterfaceImpl.createOrder; each resume stores the incoming
 * result and re-enters createOrder with this object. The other arguments go in as 0, 0 and null,
 * so they carry no real values on re-entry.
 */
package app.navigation2;

import app.book.impl.BookInterfaceImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateOrderContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final BookInterfaceImpl service;

    public CreateOrderContinuation(BookInterfaceImpl service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the service method that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.service.createOrder(0, 0, null, this);
    }
}
