package numero.velnovan;

import android.view.View;

final class DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl extends MyApplication_HiltComponents$ViewWithFragmentC {
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Public entry point; the marker argument only selects this overload.
     */
    public DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl, DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl, View view, ComponentMarker componentMarker) {
        this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    /**
     * Stores every parent scope but not the view itself, because nothing here injects the view.
     */
    private DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl, DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl, View view) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
    }
}
