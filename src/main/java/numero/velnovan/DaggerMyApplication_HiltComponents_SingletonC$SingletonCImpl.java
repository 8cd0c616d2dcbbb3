package numero.velnovan;

import com.zensavan.common.utils.networking.HeaderInterceptor;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;


final class DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl extends MyApplication_HiltComponents$SingletonC {
    Provider provideApiProvider;
    Provider provideLocalPreferenceProvider;
    Provider providePreferenceStateProvider;
    Provider provideRetrofitProvider;
    Provider providerHomeRepositoryProvider;
    Provider retrofitBuilderProvider;
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;
    final ApplicationContextModule applicationContextModule;

    public DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl(ApplicationContextModule applicationContextModule, ComponentMarker componentMarker) {
        this(applicationContextModule);
    }

    private DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        initialize(applicationContextModule);
    }

    /**
     * A new interceptor is built on every call; it is not cached.
     */
    final HeaderInterceptor headerInterceptor() {
        return new HeaderInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
    }

    private void initialize(ApplicationContextModule applicationContextModule) {
        // The second argument is the id that ComponentProvider switches on, and the third picks
        // the singleton group. The ids must stay in step with that switch.
        this.retrofitBuilderProvider = DoubleCheck.provider(new ComponentProvider(this.singletonCImpl, 3, 0));
        this.provideRetrofitProvider = DoubleCheck.provider(new ComponentProvider(this.singletonCImpl, 2, 0));
        this.provideApiProvider = DoubleCheck.provider(new ComponentProvider(this.singletonCImpl, 1, 0));
        // Every provider is wrapped in DoubleCheck, so each dependency is created at most once per
        // application.
        this.providerHomeRepositoryProvider = DoubleCheck.provider(new ComponentProvider(this.singletonCImpl, 0, 0));
        this.provideLocalPreferenceProvider = DoubleCheck.provider(new ComponentProvider(this.singletonCImpl, 4, 0));
        this.providePreferenceStateProvider = DoubleCheck.provider(new ComponentProvider(this.singletonCImpl, 5, 0));
    }

    @Override
    public void injectMyApplication(MyApplication myApplication) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(this.singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceCBuilder(this.singletonCImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
