/*
 * Creates the app's Hilt graph. Builder takes the ApplicationContextModule and builds the
 * singleton component; ComponentProvider makes the singleton bindings (repository, API service,
 * Retrofit, preferences) and the coins-centre view models from that component's provider fields;
 * and the builders below collect the Android object and parent components that each lower
 * component needs. Every builder setter rejects null at once, and every build() rejects a required
 * value that was never set. All view-model bindings fetch the CoinsRepository first, so the
 * repository's chain of API service, Retrofit and RetrofitBuilder is in place before any view
 * model is made.
 */
package numero.velnovan;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.zensavan.coinscenter.MainViewModel_Factory;
import com.zensavan.coinscenter.data.remote.coinsCenter.repository.CoinsRepository;
import com.zensavan.coinscenter.data.remote.coinsCenter.service.ApiService;
import com.zensavan.coinscenter.di.NetworkingModule_ProvideApiFactory;
import com.zensavan.coinscenter.di.NetworkingModule_ProvideLocalPreferenceFactory;
import com.zensavan.coinscenter.di.NetworkingModule_ProvidePreferenceStateFactory;
import com.zensavan.coinscenter.di.NetworkingModule_ProvideRetrofitFactory;
import com.zensavan.coinscenter.di.RepositoryModule_ProviderHomeRepositoryFactory;
import com.zensavan.coinscenter.ui.notifications.NotificationsViewModel_Factory;
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInViewModel_Factory;
import com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel_Factory;
import com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendViewModel_Factory;
import com.zensavan.coinscenter.ui.screens.offers.OffersViewModel_Factory;
import com.zensavan.coinscenter.ui.screens.profile.ProfileViewModel_Factory;
import com.zensavan.coinscenter.ui.screens.registering.RegisteringCoinsCenterViewModel_Factory;
import com.zensavan.coinscenter.ui.screens.scratchToWin.ScratchViewModel_Factory;
import com.zensavan.coinscenter.ui.screens.spinWheel.WheelViewModel_Factory;
import com.zensavan.coinscenter.data.local.PreferenceState;
import com.zensavan.common.utils.networking.RetrofitBuilder;
import com.zensavan.common.utils.networking.RetrofitBuilder_Factory;

import android.content.Context;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Generated-code piece of the app's Hilt graph, written by hand: the entry of the singleton component and
 * the builders and providers that its component implementations (DaggerMyApplication_HiltComponents_SingletonC$*Impl) call.
 */
public final class DaggerMyApplication_HiltComponents_SingletonC {
    private DaggerMyApplication_HiltComponents_SingletonC() {
    }

    /**
     * Entry point: set the ApplicationContextModule on the returned Builder, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the one required module; nothing else can be set.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // checkNotNull throws at once for a null module, so build() never sees null.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public MyApplication_HiltComponents$SingletonC build() {
            // Throws IllegalStateException when applicationContextModule was never set.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // Each build() call creates a new singleton component, so two calls give two separate
            // graphs, each with its own providers; the trailing argument is passed as null.
            return new DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl(applicationContextModule, null);
        }
    }
}

/** Selects the public constructors of the component implementations. */
final class ComponentMarker {
    /**
     * The private constructor means no instance can exist outside this class, so a parameter of
     * this type can only ever receive null.
     */
    private ComponentMarker() {
    }
}

/** Makes one binding of the graph: {@code id} within {@code group} (0: singletons, 1: view models). */
final class ComponentProvider<T> implements Provider<T> {
    /**
     * Source of every provider field the bindings read, and of the application context module.
     */
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private final int id;
    /**
     * get() treats any group other than 0 as the view-model group.
     */
    private final int group;

    ComponentProvider(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id, int group) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
        this.group = group;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // The unchecked cast relies on the id matching the type the caller expects; a mismatch
        // surfaces as a ClassCastException where the caller uses the value.
        return (T) (group == 0 ? singleton() : viewModel());
    }

    private Object singleton() {
        DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl s = singletonCImpl;
        // The cases form a chain of types: the repository (0) needs an ApiService, the ApiService
        // (1) a Retrofit, and the Retrofit (2) a RetrofitBuilder, of the kind case 3 builds, plus
        // the header interceptor. The PreferenceState (5) needs the SharedPreferences that case 4
        // builds. Each step reads its input through a provider field of the singleton component,
        // and this method calls the factory on every get(), so any reuse of a value happens in
        // those fields, not here.
        switch (id) {
            case 0:
                return RepositoryModule_ProviderHomeRepositoryFactory.providerHomeRepository((ApiService) s.provideApiProvider.get());
            case 1:
                return NetworkingModule_ProvideApiFactory.provideApi((Retrofit) s.provideRetrofitProvider.get());
            case 2:
                // headerInterceptor() is called again for each Retrofit built.
                return NetworkingModule_ProvideRetrofitFactory.provideRetrofit((RetrofitBuilder) s.retrofitBuilderProvider.get(), s.headerInterceptor());
            case 3:
                return RetrofitBuilder_Factory.newInstance(context());
            case 4:
                // Built from the Application object, not from the context factory that context()
                // uses.
                return NetworkingModule_ProvideLocalPreferenceFactory.provideLocalPreference(ApplicationContextModule_ProvideApplicationFactory.provideApplication(s.applicationContextModule));
            case 5:
                return NetworkingModule_ProvidePreferenceStateFactory.providePreferenceState(prefs());
            default:
                // An id with no case is a wiring error and fails with an AssertionError carrying
                // the id.
                throw new AssertionError(id);
        }
    }

    private Object viewModel() {
        // Fetched before the switch because every view model takes it, so an unknown id still
        // builds the repository before failing.
        CoinsRepository repository = (CoinsRepository) singletonCImpl.providerHomeRepositoryProvider.get();
        switch (id) {
            case 0:
                // Argument order follows each factory's own signature and differs between them:
                // MainViewModel takes state before context and prefs last, while
                // InviteFriendViewModel takes only the repository.
                return CheckInViewModel_Factory.newInstance(repository, prefs(), context(), state());
            case 1:
                return CoinsCenterViewModel_Factory.newInstance(repository, prefs(), context(), state());
            case 2:
                return InviteFriendViewModel_Factory.newInstance(repository);
            case 3:
                return MainViewModel_Factory.newInstance(repository, state(), context(), prefs());
            case 4:
                return NotificationsViewModel_Factory.newInstance(repository, prefs(), state());
            case 5:
                return OffersViewModel_Factory.newInstance(repository, prefs());
            case 6:
                return ProfileViewModel_Factory.newInstance(repository, prefs(), state());
            case 7:
                return RegisteringCoinsCenterViewModel_Factory.newInstance(repository, prefs(), state());
            case 8:
                return ScratchViewModel_Factory.newInstance(repository, prefs(), state());
            case 9:
                return WheelViewModel_Factory.newInstance(repository, prefs(), context(), state());
            default:
                throw new AssertionError(id);
        }
    }

    private Context context() {
        // The application context, read from the module on every call rather than stored.
        return ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
    }

    private SharedPreferences prefs() {
        // The cast assumes this provider field yields SharedPreferences; prefs() and state() both
        // go through provider fields, so they get whatever reuse those fields apply.
        return (SharedPreferences) singletonCImpl.provideLocalPreferenceProvider.get();
    }

    private PreferenceState state() {
        return (PreferenceState) singletonCImpl.providePreferenceStateProvider.get();
    }
}

/** Gives each retained component its own lifecycle. */
final class RetainedLifecycleProvider implements Provider<Object> {
    /**
     * Takes no input: the lifecycle comes from the factory alone, not from the singleton
     * component.
     */
    @Override
    public Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}

/**
 * Collects the SavedStateHandleHolder needed to create an activity-retained component; that setter
 * must be called with a non-null value before build().
 */
final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    /**
     * Set once through savedStateHandleHolder(...) and handed to the new component in build().
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // A null holder fails here with NullPointerException; every setter below has the same
        // checkNotNull guard, so a null never reaches build().
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Throws IllegalStateException if savedStateHandleHolder was never set.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder, null);
    }
}

/**
 * Builds a service component from the singleton component and the Service alone; no activity-level
 * parent is involved.
 */
final class ServiceCBuilder implements ServiceComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private Service service;

    ServiceCBuilder(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new DaggerMyApplication_HiltComponents_SingletonC$ServiceCImpl(singletonCImpl, service, null);
    }
}

/**
 * The activity component sits under both the singleton and the activity-retained component, so it
 * is created from an ActivityRetainedCImpl plus the Activity.
 */
final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    private Activity activity;

    ActivityCBuilder(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // The parents given at construction pass to the new component together with the activity,
        // so every component built from one ActivityCBuilder shares the same parents.
        return new DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity, null);
    }
}

/**
 * Adds the activity component as a third parent; the fragment is the only value callers set.
 */
final class FragmentCBuilder implements FragmentComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    private Fragment fragment;

    FragmentCBuilder(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment, null);
    }
}

/**
 * Takes the same three parents as the fragment builder, with a View in place of the Fragment.
 */
final class ViewCBuilder implements ViewComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    private View view;

    ViewCBuilder(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponent build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new DaggerMyApplication_HiltComponents_SingletonC$ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view, null);
    }
}

/**
 * Needs all four parent components, ending with the fragment component, plus the View.
 */
final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl;
    private View view;

    ViewWithFragmentCBuilder(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl, DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view, null);
    }
}

/**
 * View-model components sit under the singleton and activity-retained components only, not under
 * an activity, and need both a SavedStateHandle and a ViewModelLifecycle.
 */
final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * The setters may be called in any order, each returning this for chaining; calling one twice
     * keeps the last value.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Both requirements are checked in this order, so when neither was set the error names
        // SavedStateHandle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle, null);
    }
}
