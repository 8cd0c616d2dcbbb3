package numero.velnovan;

import android.app.Activity;

import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.coinscenter.MainViewModel_HiltModules;
import com.zensavan.coinscenter.ui.notifications.NotificationsViewModel_HiltModules;
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInViewModel_HiltModules;
import com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel_HiltModules;
import com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendViewModel_HiltModules;
import com.zensavan.coinscenter.ui.screens.offers.OffersViewModel_HiltModules;
import com.zensavan.coinscenter.ui.screens.profile.ProfileViewModel_HiltModules;
import com.zensavan.coinscenter.ui.screens.registering.RegisteringCoinsCenterViewModel_HiltModules;
import com.zensavan.coinscenter.ui.screens.scratchToWin.ScratchViewModel_HiltModules;
import com.zensavan.coinscenter.ui.screens.spinWheel.WheelViewModel_HiltModules;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import dagger.internal.MapBuilder;

final class DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl extends MyApplication_HiltComponents$ActivityC {
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl = this;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Public entry point; the marker argument only selects this overload and is then dropped.
     */
    public DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, Activity activity, ComponentMarker componentMarker) {
        this(singletonCImpl, activityRetainedCImpl, activity);
    }

    /**
     * The activity is accepted but not stored, because no binding in this component reads it.
     */
    private DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder that carries the same three parent components.
        return new FragmentCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
    }

    /**
     * Left empty because the activity has no fields to inject.
     */
    @Override
    public void injectCoinsCenterActivityNew(CoinsCenterActivityNew coinsCenterActivityNew) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key set and the view model builder have to list the same view models, or the factory
        // will not find a provider for a key.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl);
    }

    /**
     * Returns the ten view model class names that the Hilt view model factory is allowed to
     * create.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // The expected size has to match the number of put calls below. Add or remove an entry and
        // this count must change with it.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
        // Every key here needs a matching entry in ViewModelCImpl.getHiltViewModelMap, with the
        // same string.
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.checkIn.CheckInViewModel", CheckInViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel", CoinsCenterViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendViewModel", InviteFriendViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.zensavan.coinscenter.MainViewModel", MainViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.zensavan.coinscenter.ui.notifications.NotificationsViewModel", NotificationsViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.offers.OffersViewModel", OffersViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.profile.ProfileViewModel", ProfileViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.registering.RegisteringCoinsCenterViewModel", RegisteringCoinsCenterViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.scratchToWin.ScratchViewModel", ScratchViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.spinWheel.WheelViewModel", WheelViewModel_HiltModules.KeyModule.provide());
        Map map = mapBuilder.build();
        return LazyClassKeyMap.of(map);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // A view component here is assembled from the activity-level parents.
        return new ViewCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
    }
}
