package app.playback;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import activity.ComponentActivity;
import args.ViewModelArgs;
import common.BaseResponse;
import generated.GeneratedComponent;
import listeners.ContextListener;
import managers.ComponentFactory;
import managers.ComponentHolder;
import managers.ComponentManager;
import managers.SavedHolderViewModel;
import managers.ViewModelHolder;
import app.navigation2.ViewModelRegistry;
import viewmodels.ViewModelEntryPoint;
import viewmodels.ViewModelFactoryCallback;

public abstract class HiltComponentActivity extends ComponentActivity implements GeneratedComponent {
    public volatile ComponentManager componentManager;
    public final Object lock = new Object();
    public ViewModelHolder holder;

    public HiltComponentActivity() {
        // Casts this to BasePlayerActivity, so every subclass must be one, or construction throws
        // ClassCastException.
        this.addOnContextAvailableListener(new ContextListener((BasePlayerActivity) this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public abstract void inject();

    /**
     * Double-checked locking. The volatile field publishes the manager to other threads, and the
     * inner check stops two threads from each creating one.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        ViewModelRegistry entryPoint = (ViewModelRegistry) com.bumptech.glide.c_2.y(ViewModelEntryPoint.class, this);

        BaseResponse keys = entryPoint.keys();
        ViewModelArgs args = new ViewModelArgs(4, entryPoint.component, entryPoint.provider);

        return new ViewModelFactoryCallback(
                keys,
                Objects.requireNonNull(defaultFactory),
                args
        );
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);
        Application app = this.getApplication();
        // The holder is set only when the application is a GeneratedComponent. Otherwise it stays
        // null, which onDestroy allows for.
        if (app instanceof GeneratedComponent) {
            ComponentManager cm = this.getComponentManager();
            ComponentHolder holderFactory = cm.componentHolder;
            ComponentActivity activity = holderFactory.activity;

            // The holder sits in a ViewModel scoped to the activity, so the same holder is
            // returned after the activity is recreated.
            SavedHolderViewModel vm = new ViewModelProvider(
                    activity,
                    new ComponentFactory(holderFactory.source)
            ).get(SavedHolderViewModel.class);

            this.holder = vm.holder;
            // Extras are filled only while null, so an existing value is kept.
            if (this.holder.extras == null) {
                this.holder.extras = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.holder != null) {
            // Cleared so the retained holder keeps nothing from this destroyed instance. The next
            // onCreate fills it again because it is null.
            this.holder.extras = null;
        }
    }
}
