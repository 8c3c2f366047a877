/*
 * Holds the suspended state of BookInterfaceImpl.bookInfo; each resume stores the incoming result
 * and re-enters bookInfo with this object. The other arguments go in as null and three falses, so
 * they carry no call's real values on re-entry.
 */
package app.navigation2;

import app.book.impl.BookInterfaceImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookInfoContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final BookInterfaceImpl service;

    public BookInfoContinuation(BookInterfaceImpl service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the service method that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.service.bookInfo(null, false, false, false, this);
    }
}
