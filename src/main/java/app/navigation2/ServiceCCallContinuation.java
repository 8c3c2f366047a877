/*
 * Holds the suspended state of AppRepository.fetchAudioBookInfo; each resume stores the incoming
 * result and re-enters fetchAudioBookInfo with this object. Its other argument goes in as null, so
 * only this object carries values.
 */
package app.navigation2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCCallContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final AppRepository service;

    public ServiceCCallContinuation(AppRepository service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the service method that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.service.fetchAudioBookInfo(null, this);
    }
}
