/*
 * Serves as a factory function: each invoke builds or fetches one component chosen by mode, with
 * dependencies taken from the registry; modes outside 0–7 return the repository for the configured
 * player type.
 */
package ads

class PlayerComponentProvider(
    val registry: ConfigSource,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> ExoPlayerFactory(
                registry.playerOptions()
            )

            1 -> {
                // A null anywhere in the chain (no config, no video config, no player set) falls
                // back to EXO_PLAYER.
                val videoPlayer = (registry.sdkConfig().get() as SdkConfig?)
                    ?.videoConfig
                    ?.let { config ->
                        config.videoPlayer
                    } ?: PlayerType.EXO_PLAYER
                Logger2.logDebug(
                    message = "Video player type: $videoPlayer",
                    null
                )
                videoPlayer
            }

            // Modes 2 and 3 build the same factory type and differ only in kind, 0 versus 1.
            2 -> RendererFactory(
                kind = 0,
                owner = registry
            )

            3 -> RendererFactory(
                kind = 1,
                owner = registry
            )

            4 -> {
                // Read into a local first, the download manager resolves before exoPlayerFactory
                // even though it is passed second.
                val downloadManager = registry.downloadManager.value
                ExoVideoRepository(
                    registry.exoPlayerFactory.value,
                    downloadManager
                )
            }

            5 -> SdkConfigAdapter(
                registry.sdkConfig().get()
            )

            6 -> {
                // The download manager is created before the handler.
                registry.downloadManager.value
                DownloadHandler()
            }

            7 -> DeviceInfoProvider(
                registry.advertisingIdProvider.value,
                registry.settingsProvider.value
            )

            else -> when (registry.videoPlayerType.value) {
                // Any other mode, such as 9, lands here and returns an existing repository rather
                // than building one.
                PlayerType.MEDIA_PLAYER -> registry.mediaPlayerRepository.value
                PlayerType.EXO_PLAYER -> registry.exoPlayerRepository.value
            }.let { repo ->
                Logger2.logDebug(
                    message = "Video repository: $repo",
                    null
                )
                repo
            }
        }
    }
}
