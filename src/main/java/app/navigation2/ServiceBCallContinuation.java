/*
 * Holds the suspended state of AppRepository.fetchBookShareData; each resume stores the incoming
 * result and re-enters fetchBookShareData with this object. The other arguments go in as null and
 * 0, carrying no real values.
 */
package app.navigation2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceBCallContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final AppRepository service;

    public ServiceBCallContinuation(AppRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the service method that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.service.fetchBookShareData(null, 0, this);
    }
}
