package numero.velnovan;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

final class DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl extends MyApplication_HiltComponents$FragmentC {
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = this;
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Public entry point; the marker argument only selects this overload.
     */
    public DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl, Fragment fragment, ComponentMarker componentMarker) {
        this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    /**
     * The fragment is accepted but not stored, because nothing here injects it.
     */
    private DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl, Fragment fragment) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity, so fragments use the same view model keys and factory as
        // their host activity.
        return this.activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Passes the whole chain of parents, so views inside a fragment can reach bindings at
        // every outer scope.
        return new ViewWithFragmentCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragmentCImpl);
    }
}
