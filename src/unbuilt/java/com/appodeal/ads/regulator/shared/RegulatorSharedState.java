/*
 * Keeps regulator state in memory: a JSON object read from SharedPreferences, four string fields,
 * a lazily built state value and an atomic initialization flag. loadFromPreferences builds the
 * JSON through a lambda that gets this instance and the given preferences. If building throws, it
 * stores null.
 */
package com.appodeal.ads.regulator.shared;

import android.content.SharedPreferences;

import com.appodeal.ads.ext.JsonObjectBuilderKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Result;

import lazyinit.Lazies;

import org.json.JSONObject;

import app.sheet.SheetUtils;

import ui.JsonLambda;

import unnamed.StateLazyLambda;

public final class RegulatorSharedState {

    public JSONObject json;

    public String firstString;

    public String secondString;

    public String thirdString;

    public String fourthString;

    public final Lazy lazyState = Lazies.lazy(new StateLazyLambda(this, 15));

    /**
     * Starts false. Being atomic lets threads read and set it without a lock.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final void loadFromPreferences(SharedPreferences preferences) {
        Object failure;
        try {
            failure = JsonObjectBuilderKt.jsonObject(new JsonLambda(9, this, preferences));
        } catch (Throwable th2) {
            failure = SheetUtils.failure(th2);
        }
        // On failure json becomes null, so readers must handle a missing object. On success the
        // built JSONObject is stored.
        this.json = (JSONObject) (failure instanceof Result.Failure ? null : failure);
    }
}
