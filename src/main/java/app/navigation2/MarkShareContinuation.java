/*
 * Holds the resume state for a suspended BookInterfaceImpl.markShare call. The result field keeps
 * the value delivered on resume, label tracks the step, and invokeSuspend re-enters markShare with
 * this object.
 */
package app.navigation2;

import io.legado.app.data.entities.Book;
import io.legado.app.data.entities.Bookmark;

import app.book.impl.BookInterfaceImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkShareContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookInterfaceImpl service;
    /**
     * Nothing in this class writes book or bookmark; only markShare can fill them while the call
     * is suspended.
     */
    public Book book;
    public Bookmark bookmark;

    public MarkShareContinuation(BookInterfaceImpl service, Continuation<Object> continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before re-entry so it is already in result during the call.
        this.result = obj;
        // Sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Null is passed for both entity arguments. markShare's return value, including a
        // suspension marker, goes straight back to the coroutine machinery.
        return service.markShare((Bookmark) null, (Book) null, this);
    }
}
