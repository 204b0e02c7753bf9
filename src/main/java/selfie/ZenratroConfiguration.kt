package selfie

/** The settings the selfie capture SDK starts with. */
class ZenratroConfiguration(private val params: Map<String, String>) {
    fun params(): Map<String, String> = params
}
