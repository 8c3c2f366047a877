/*
 * Holds the suspended state of BookInterfaceImpl.bookShare; each resume stores the incoming result
 * and re-enters bookShare with this object. Both other arguments go in as null, so on re-entry
 * only this object carries values.
 */
package app.navigation2;

import app.book.impl.BookInterfaceImpl;

import io.legado.app.data.entities.BookInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookShareContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    /**
     * This class itself never reads or writes bookInfo or param.
     */
    public BookInfo bookInfo;
    public String param;

    public final BookInterfaceImpl service;

    public BookShareContinuation(BookInterfaceImpl service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the service method that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.service.bookShare(null, null, this);
    }
}
