package numero.velnovan;

import android.view.View;

final class DaggerMyApplication_HiltComponents_SingletonC$ViewCImpl extends MyApplication_HiltComponents$ViewC {
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ViewCImpl viewCImpl = this;

    /**
     * Public entry point; the marker argument only selects this overload.
     */
    public DaggerMyApplication_HiltComponents_SingletonC$ViewCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl, View view, ComponentMarker componentMarker) {
        this(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    /**
     * The view is not stored, because no view-scoped bindings read it.
     */
    private DaggerMyApplication_HiltComponents_SingletonC$ViewCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl, View view) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }
}
