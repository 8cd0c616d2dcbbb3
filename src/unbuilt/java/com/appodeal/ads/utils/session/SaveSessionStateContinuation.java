/*
 * Persists a whole SessionInfo in three parts: its AppTimes go to the default preferences, its
 * previous sessions go through SessionsStorage.saveSessions, and its active session goes through
 * SaveSessionContinuation on the StorageManager's scope. invoke builds a fresh instance through
 * create, runs invokeSuspend once and returns unit.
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

public final class SaveSessionStateContinuation extends d70.i_2 implements l70.m {

    public final SessionsInteractor this$0;
    public final SessionInfo $sessionState;

    public SaveSessionStateContinuation(
        SessionsInteractor interactor,
        SessionInfo sessionState,
        Continuation cb
    ) {
        super(2, cb);
        this.this$0 = interactor;
        this.$sessionState = sessionState;
    }

    @Override
    public final Continuation create(Object input, Continuation cb) {
        return new SaveSessionStateContinuation(this.this$0, this.$sessionState, cb);
    }

    @Override
    public final Object invoke(Object arg, Object cb) {
        SaveSessionStateContinuation continuation = (SaveSessionStateContinuation) create(arg, (Continuation) cb);
        e0_2 unit = e0_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        AppTimes appTimes;
        Session activeSession;
        c70.a_2 suspended = c70.a_2.COROUTINE_SUSPENDED;
        fm.a_2.r(input);
        // $sessionState and its appTimes must be non-null, as their fields are read with no check.
        appTimes = this.$sessionState.appTimes;
        PreferencesStorage preferences =
            (PreferencesStorage) ((SessionsStorage) this.this$0.storage).preferences;
        // These are the same three keys as the single AppTimes save: "app_uptime", "app_uptime_m"
        // and "session_id", the last holding sessionsAmount widened to long.
        preferences.storage
            .getPreferences(StorageType.Default)
            .edit()
            .putLong("app_uptime", appTimes.appUptimeMs)
            .putLong("app_uptime_m", appTimes.appUptimeMonoMs)
            .putLong("session_id", appTimes.sessionsAmount)
            .apply();
        SessionsStorage sessionsStorage = (SessionsStorage) this.this$0.storage;
        // previousSessions are saved inside this body, while the active session is only handed to
        // f0_2.F afterwards, so the list call always comes first.
        sessionsStorage.saveSessions(this.$sessionState.previousSessions);
        activeSession = this.$sessionState.activeSession;
        StorageManager storageManager = ((PreferencesStorage) sessionsStorage.preferences).storage;
        f0_2.F(storageManager.getScope(), null, null, new SaveSessionContinuation(storageManager, activeSession, null), 3);
        return e0_2.a;
    }
}
