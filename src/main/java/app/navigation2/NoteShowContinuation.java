/*
 * Holds the resume state for a suspended BookInterfaceImpl.noteShow call, with result and label.
 * invokeSuspend re-enters noteShow with this object.
 */
package app.navigation2;

import app.book.impl.BookInterfaceImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoteShowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookInterfaceImpl service;

    public NoteShowContinuation(BookInterfaceImpl service, Continuation<Object> continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value is stored before re-entry so it is in result when noteShow runs again.
        this.result = obj;
        // Sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Null and 0 are passed as the arguments; the return value, including a suspension marker,
        // is passed straight through.
        return service.noteShow(null, 0, this);
    }
}
