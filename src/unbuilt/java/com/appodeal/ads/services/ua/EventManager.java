/*
 * Builds one shared instance when the class loads. Its AdRenderer gets the registry's component
 * and a coroutine scope that uses the shared dispatcher and is named ApdServicesEventManager.
 */
package com.appodeal.ads.services.ua;

import com.appodeal.ads.SdkCore;
import com.appodeal.ads.services.ServiceRegistry;

import coroutines.CoroutineHelpers;
import coroutines.Dispatching;

import kotlinx.coroutines.CoroutineName;

public final class EventManager {
    public static final EventManager instance = new EventManager();
    public final AdRenderer eventDispatcher;

    public EventManager() {
        SdkCore sdkCore = SdkCore.INSTANCE;
        this.eventDispatcher = new AdRenderer(CoroutineHelpers.createScope(Dispatching.dispatcher.plus(new CoroutineName("ApdServicesEventManager"))), ServiceRegistry.getComponent());
    }
}
