/*
 * Wraps a ServiceLocator so one object can serve as the music component, music player provider and
 * generated component.
 */
package app.navigation2;

import app.music.MusicComponent;
import app.music.MusicPlayerProvider;
import dagger.hilt.internal.GeneratedComponent;

public final class AppComponentHolder implements MusicComponent, MusicPlayerProvider, GeneratedComponent {
    /**
     * Shared locator that all lookups through this holder go through.
     */
    public final ServiceLocator component;

    public AppComponentHolder(ServiceLocator component) {
        this.component = component;
    }
}
