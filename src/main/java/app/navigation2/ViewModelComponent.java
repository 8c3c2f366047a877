package app.navigation2;

import d7.RetainedStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import e7.PlayerBinding;
import e7.PlayerComponent;
import g7.ComponentAccess;

public final class ViewModelComponent implements PlayerComponent, PlayerBinding, ComponentAccess {
    public final ViewModelComponent self;
    public final ServiceLocator component;
    public final Provider<RetainedStore> provider;

    public ViewModelComponent(ServiceLocator serviceLocator) {
        this.self = this;
        this.component = serviceLocator;
        // DoubleCheck memoizes the factory, so every get on provider returns one RetainedStore per
        // component.
        this.provider = DoubleCheck.provider(new ViewModelStoreProvider());
    }
}
