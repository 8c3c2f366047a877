/*
 * Holds the suspended state of AppRepository.submitCollect; each resume stores the incoming result
 * and re-enters submitCollect with this object. Its other argument goes in as null, so only this
 * object carries values on re-entry.
 */
package app.navigation2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceDCallContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final AppRepository service;

    public ServiceDCallContinuation(AppRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the service method that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.service.submitCollect(null, this);
    }
}
