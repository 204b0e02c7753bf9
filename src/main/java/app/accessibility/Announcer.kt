package app.accessibility

/**
 * Announce messages to user's default Accessibility service.
 */
interface Announcer {

    /**
     * Send a message to default user's default Accessibility Service.
     * @param text message to be announced.
     */
    fun announce(text: String)

    /**
     * Check if Accessibility system is available.
     * @return True it is available or false otherwise.
     */
    fun isAvailable(): Boolean
}
