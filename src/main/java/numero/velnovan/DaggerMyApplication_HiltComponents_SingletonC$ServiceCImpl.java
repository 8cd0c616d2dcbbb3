package numero.velnovan;

import android.app.Service;

final class DaggerMyApplication_HiltComponents_SingletonC$ServiceCImpl extends MyApplication_HiltComponents$ServiceC {
    private final DaggerMyApplication_HiltComponents_SingletonC$ServiceCImpl serviceCImpl = this;
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Public entry point; the marker argument only selects this overload.
     */
    public DaggerMyApplication_HiltComponents_SingletonC$ServiceCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, Service service, ComponentMarker componentMarker) {
        this(singletonCImpl, service);
    }

    /**
     * The service is not stored, because no service-scoped bindings exist.
     */
    private DaggerMyApplication_HiltComponents_SingletonC$ServiceCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, Service service) {
        this.singletonCImpl = singletonCImpl;
    }
}
