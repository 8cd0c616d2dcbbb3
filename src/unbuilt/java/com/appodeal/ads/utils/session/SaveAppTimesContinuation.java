/*
 * Persists one AppTimes snapshot and one Session through the interactor's SessionsStorage. The
 * three timing values go straight into the default preferences. The session is handed to
 * SaveSessionContinuation together with the StorageManager behind those preferences. invoke builds
 * a fresh instance through create, runs invokeSuspend once and returns unit.
 */
package com.appodeal.ads.utils.session;

import ca0.f0_2;

import com.appodeal.ads.storage.PreferencesStorage;
import com.appodeal.ads.storage.SaveSessionContinuation;
import com.appodeal.ads.storage.StorageManager;
import com.appodeal.ads.storage.StorageType;

import interactor.SessionsInteractor;

import kotlin.coroutines.Continuation;

import repository.SessionsStorage;

import x60.e0_2;

public final class SaveAppTimesContinuation extends d70.i_2 implements l70.m {

    public final SessionsInteractor this$0;
    public final AppTimes $appTimes;
    public final Session $session;

    public SaveAppTimesContinuation(
        SessionsInteractor interactor,
        AppTimes appTimes,
        Session session,
        Continuation cb
    ) {
        super(2, cb);
        this.this$0 = interactor;
        this.$appTimes = appTimes;
        this.$session = session;
    }

    @Override
    public final Continuation create(Object input, Continuation cb) {
        return new SaveAppTimesContinuation(this.this$0, this.$appTimes, this.$session, cb);
    }

    @Override
    public final Object invoke(Object arg, Object cb) {
        SaveAppTimesContinuation continuation = (SaveAppTimesContinuation) create(arg, (Continuation) cb);
        e0_2 unit = e0_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        c70.a_2 suspended = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(input);
        AppTimes appTimes = this.$appTimes;
        PreferencesStorage preferences =
            (PreferencesStorage) ((SessionsStorage) this.this$0.storage).preferences;
        // appTimes must be non-null, since its fields are read directly. sessionsAmount is an int
        // widened to long and stored under "session_id"; firstLaunchTime is not written here.
        preferences.storage
            .getPreferences(StorageType.Default)
            .edit()
            .putLong("app_uptime", appTimes.appUptimeMs)
            .putLong("app_uptime_m", appTimes.appUptimeMonoMs)
            .putLong("session_id", appTimes.sessionsAmount)
            .apply();
        // The same preferences field is read again here. The session save is started only after
        // the apply call, using the StorageManager's own scope.
        PreferencesStorage sessionPreferences =
            (PreferencesStorage) ((SessionsStorage) this.this$0.storage).preferences;
        StorageManager storageManager = sessionPreferences.storage;
        f0_2.F(storageManager.getScope(), null, null, new SaveSessionContinuation(storageManager, this.$session, null), 3);
        return e0_2.a;
    }
}
