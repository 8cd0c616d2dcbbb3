/*
 * Groups the factories and settings needed together into one value. Each one defaults to a
 * component of the initializer's holder or to a shared instance, so a caller can override any
 * single one by name.
 */
package ads

import android.content.Context

/**
 * Kotlin evaluates these defaults on every construction, so the initializer's holder must already
 * be set up.
 */
internal data class ExoPlayerDownloadManagerDependencies(
    val context: Context = ChartboostInitializer.instance.holder.androidComponent().context.applicationContext,
    val videoCachePolicy: ItemCollector = ChartboostInitializer.instance.holder.applicationComponent().videoCachePolicy.value,
    val fileCachingFactory: Function1<*, *> = SizeReducer.fileCaching,
    val cacheFactory: l70.o_2 = OfferListener.cacheFactory,
    val cacheDataSourceFactoryFactory: l70.m = CacheDataSourceFactoryFunction.instance,
    val httpDataSourceFactory: dl.v_2 = dl.v_2(),
    val downloadManagerFactory: l70.p_2 = DownloadManagerFactory.instance,
    val databaseProviderFactory: Function1<*, *> = DatabaseProviderFunction.instance,
    val setCookieHandler: l70.a_2 = CookieHandlerSetup.instance,
    val fakePrecacheFilesManagerFactory: Function1<*, *> = SizeReducer.fakePrecacheFilesManager
)
