/*
 * Exposes a ServiceLocator together with a lazily created, memoized RetainedLifecycleImpl under
 * the player component and binding interfaces.
 */
package app.navigation2;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import e7.PlayerBinding;
import e7.PlayerComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelComponent implements PlayerComponent, PlayerBinding, GeneratedComponent {
    public final ViewModelComponent self;
    public final ServiceLocator component;
    public final Provider<RetainedLifecycleImpl> provider;

    public ViewModelComponent(ServiceLocator serviceLocator) {
        // A self reference lets code holding this component reach it through the self field.
        this.self = this;
        this.component = serviceLocator;
        // DoubleCheck memoizes the provider, so the first get() builds one RetainedLifecycleImpl
        // and later calls return that same object.
        this.provider = DoubleCheck.provider(new ViewModelStoreProvider());
    }
}
