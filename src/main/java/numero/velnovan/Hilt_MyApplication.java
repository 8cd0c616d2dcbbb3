/*
 * Base of MyApplication that builds the app-wide Hilt component lazily through the component
 * manager. It injects MyApplication once in onCreate, before super.onCreate, so the injected
 * fields are set before the subclass's onCreate code runs.
 */
package numero.velnovan;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Generated-code piece of the app's Hilt graph, written by hand: the base of MyApplication that owns the singleton component. */
public abstract class Hilt_MyApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * The supplier runs only when the manager first asks for the component, and it binds this
     * application as the graph's application context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerMyApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // The flag limits injection to a single run, even if hiltInternalInject is called more
        // than once.
        if (!injected) {
            injected = true;
            ((MyApplicationEntryPoint) generatedComponent()).injectMyApplication((MyApplication) this);
        }
    }
}
