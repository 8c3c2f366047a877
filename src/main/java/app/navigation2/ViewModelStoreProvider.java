package app.navigation2;

import d7.RetainedStore;
import dagger.internal.Provider;

/**
 * Builds a new RetainedStore on every get, with nothing shared.
 */
public final class ViewModelStoreProvider implements Provider<RetainedStore> {
    @Override
    public final RetainedStore get() {
        return new RetainedStore();
    }
}
