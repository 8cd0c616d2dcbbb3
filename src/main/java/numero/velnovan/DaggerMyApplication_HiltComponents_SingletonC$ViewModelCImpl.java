package numero.velnovan;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import dagger.internal.MapBuilder;

final class DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl extends MyApplication_HiltComponents$ViewModelC {
    private Provider checkInViewModelProvider;
    private Provider coinsCenterViewModelProvider;
    private Provider inviteFriendViewModelProvider;
    private Provider mainViewModelProvider;
    private Provider notificationsViewModelProvider;
    private Provider offersViewModelProvider;
    private Provider profileViewModelProvider;
    private Provider registeringCoinsCenterViewModelProvider;
    private Provider scratchViewModelProvider;
    private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    private Provider wheelViewModelProvider;
    private final DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl = this;
    private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

    public DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle, ComponentMarker componentMarker) {
        this(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    private DaggerMyApplication_HiltComponents_SingletonC$ViewModelCImpl(DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        initialize(savedStateHandle, viewModelLifecycle);
    }

    /**
     * These providers are not wrapped in DoubleCheck, so each get call makes a new view model. The
     * ViewModelStore caches it.
     */
    private void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        // The ids 0 to 9 in group 1 must line up with ComponentProvider's view model switch and
        // with the map order below.
        this.checkInViewModelProvider = new ComponentProvider(this.singletonCImpl, 0, 1);
        this.coinsCenterViewModelProvider = new ComponentProvider(this.singletonCImpl, 1, 1);
        this.inviteFriendViewModelProvider = new ComponentProvider(this.singletonCImpl, 2, 1);
        this.mainViewModelProvider = new ComponentProvider(this.singletonCImpl, 3, 1);
        this.notificationsViewModelProvider = new ComponentProvider(this.singletonCImpl, 4, 1);
        this.offersViewModelProvider = new ComponentProvider(this.singletonCImpl, 5, 1);
        this.profileViewModelProvider = new ComponentProvider(this.singletonCImpl, 6, 1);
        this.registeringCoinsCenterViewModelProvider = new ComponentProvider(this.singletonCImpl, 7, 1);
        this.scratchViewModelProvider = new ComponentProvider(this.singletonCImpl, 8, 1);
        this.wheelViewModelProvider = new ComponentProvider(this.singletonCImpl, 9, 1);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No view model uses assisted injection, so this map is always empty.
        return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Ten is the count of the put calls below. Keep it equal to the entries here and to the
        // keys in ActivityCImpl.getViewModelKeys.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
        // Each key is the view model's fully qualified class name, and it must match the string
        // used in getViewModelKeys.
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.checkIn.CheckInViewModel", this.checkInViewModelProvider);
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel", this.coinsCenterViewModelProvider);
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendViewModel", this.inviteFriendViewModelProvider);
        mapBuilder.put("com.zensavan.coinscenter.MainViewModel", this.mainViewModelProvider);
        mapBuilder.put("com.zensavan.coinscenter.ui.notifications.NotificationsViewModel", this.notificationsViewModelProvider);
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.offers.OffersViewModel", this.offersViewModelProvider);
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.profile.ProfileViewModel", this.profileViewModelProvider);
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.registering.RegisteringCoinsCenterViewModel", this.registeringCoinsCenterViewModelProvider);
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.scratchToWin.ScratchViewModel", this.scratchViewModelProvider);
        mapBuilder.put("com.zensavan.coinscenter.ui.screens.spinWheel.WheelViewModel", this.wheelViewModelProvider);
        Map map = mapBuilder.build();
        return LazyClassKeyMap.of(map);
    }
}
