package selfie

/**
 * Provides Zenratro-specific configuration data.
 */
interface ZenratroConfigurationProvider {
    /**
     * Called on every presenter resume, right before the capture manager starts.
     */
    fun getConfiguration(): ZenratroConfiguration
}
