package app.navigation2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of AppRepository.fetchText. Each resume re-enters fetchText with
 * this object.
 */
public final class ServiceACallContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final AppRepository service;

    public ServiceACallContinuation(AppRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored first so the re-entered call reads the new result.
        this.result = result;
        // The sign bit tells the service method that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.service.fetchText(null, this);
    }
}
