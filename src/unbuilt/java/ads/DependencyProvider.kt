/*
 * A zero-argument factory whose index chooses which module dependency to build or return. Indexes
 * 0 to 5 build new objects from module accessors, 6 to 8 hand back what the module already
 * exposes, and any other index builds a ServiceLocator2. Instances are wrapped in lazy, so each
 * one resolves only on first read.
 */
package ads

import app.AppModule
import sdk.SdkNotInitializedException

class DependencyProvider(val module: AppModule, val index: Int) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // With no application the SDK cannot start, so this logs and throws. The check is
                // repeated below for the constructor argument.
                val application = module.application ?: run {
                    Logger2.logError("Missing application. Cannot start Chartboost SDK.", null)
                    throw SdkNotInitializedException("Chartboost SDK is not initialized, call Chartboost.initWithAppId first", 0)
                }
                val applicationContext = application.applicationContext
                ServiceLocator(
                    module.application ?: run {
                        Logger2.logError("Missing application. Cannot start Chartboost SDK.", null)
                        throw SdkNotInitializedException("Chartboost SDK is not initialized, call Chartboost.initWithAppId first", 0)
                    },
                    applicationContext
                )
            }
            // Reading lazyProviders.value and valueMap.value here forces those lazies when this
            // index runs.
            1 -> ConfigSource(
                module.serviceLocator(),
                module.lazyProviders.value,
                module.valueMap.value,
                module.serviceContainer()
            )
            2 -> ComponentRegistry(
                module.serviceLocator(),
                module.configSource()
            )
            3 -> ValueMap(
                module.serviceLocator(),
                module.serviceContainer()
            )
            4 -> ComponentHolder(
                module.serviceLocator(),
                module.serviceContainer()
            )
            5 -> AdsCoordinator(
                module.serviceLocator(),
                module.lazyProviders.value,
                module.configSource(),
                module.lazyComponents.value,
                module.serviceContainer()
            )
            // Indexes 6 to 8 return existing module values without building anything.
            6 -> module.serviceLocator()
            7 -> module.configSource()
            // Resolves two lazies in turn, first valueMap and then its cacheStore.
            8 -> module.valueMap.value.cacheStore.value
            else -> ServiceLocator2(
                lazy(DependencyProvider(module, 6)),
                lazy(DependencyProvider(module, 7)),
                lazy(DependencyProvider(module, 8))
            )
        }
    }
}
