package numero.velnovan;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

final class DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl extends MyApplication_HiltComponents$ActivityRetainedC {
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;
    private Provider provideActivityRetainedLifecycleProvider;
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Public entry point; the marker argument only selects this overload.
     */
    public DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolder, ComponentMarker componentMarker) {
        this(singletonCImpl, savedStateHandleHolder);
    }

    private DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolder) {
        this.singletonCImpl = singletonCImpl;
        initialize(savedStateHandleHolder);
    }

    /**
     * The saved state holder is passed in but not used by any binding here.
     */
    private void initialize(SavedStateHandleHolder savedStateHandleHolder) {
        // DoubleCheck makes sure the lifecycle is created once per retained component, so every
        // call to get returns the same instance.
        this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // New activity components share this retained component, so they live through
        // configuration changes.
        return new ActivityCBuilder(this.singletonCImpl, this.activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // This cast depends on RetainedLifecycleProvider returning an ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) this.provideActivityRetainedLifecycleProvider.get();
    }
}
