/*
 * Supplies a new RetainedLifecycleImpl on each get(); sharing one instance depends on the caller
 * wrapping this provider, as ViewModelComponent does with DoubleCheck.
 */
package app.navigation2;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class ViewModelStoreProvider implements Provider<RetainedLifecycleImpl> {
    @Override
    public final RetainedLifecycleImpl get() {
        return new RetainedLifecycleImpl();
    }
}
