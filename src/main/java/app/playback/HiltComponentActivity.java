/*
 * Base activity for BasePlayerActivity that connects it to Hilt. It lazily creates one
 * ActivityComponentManager and exposes that manager's component through generatedComponent. It
 * also supplies a view-model factory that wraps the platform default. onCreate ties the manager's
 * SavedStateHandleHolder to this activity and onDestroy clears it. Subclasses provide inject.
 */
package app.playback;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import activity.ComponentActivity;
import args.ViewModelArgs;
import common.BaseResponse;
import dagger.hilt.internal.GeneratedComponentManager;
import listeners.ContextListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.navigation2.ViewModelRegistry;
import viewmodels.ViewModelEntryPoint;
import viewmodels.ViewModelFactoryCallback;

public abstract class HiltComponentActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public SavedStateHandleHolder holder;

    public HiltComponentActivity() {
        // Because of this cast, every concrete subclass must be a BasePlayerActivity, or
        // construction fails with ClassCastException.
        this.addOnContextAvailableListener(new ContextListener((BasePlayerActivity) this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public abstract void inject();

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets the unlocked first test see a fully
        // built manager, and the second test under the lock stops two threads from each creating
        // one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The entry point is the result of c_2.y for ViewModelEntryPoint, cast to
        // ViewModelRegistry. Its keys, component and provider configure the wrapping factory
        // around the default one.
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
        // The holder is set up only when the Application itself is a GeneratedComponentManager.
        // Otherwise it stays null and onDestroy skips clearing it.
        if (app instanceof GeneratedComponentManager) {
            ActivityComponentManager cm = this.getComponentManager();

            this.holder = cm.getSavedStateHandleHolder();
            // Extras are filled only while invalid, so an existing value is kept.
            if (this.holder.isInvalid()) {
                this.holder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.holder != null) {
            this.holder.clear();
        }
    }
}
