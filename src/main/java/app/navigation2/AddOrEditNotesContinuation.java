/*
 * Holds the suspended state of BookInterfaceImpl.addOrEditNotes; each resume stores the incoming
 * result and re-enters addOrEditNotes with this object. Its other argument goes in as null, so on
 * re-entry only this object carries values.
 */
package app.navigation2;

import app.book.impl.BookInterfaceImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddOrEditNotesContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final BookInterfaceImpl service;

    public AddOrEditNotesContinuation(BookInterfaceImpl service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the service method that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.service.addOrEditNotes(null, this);
    }
}
