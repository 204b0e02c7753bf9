/*
 * Callback told whenever something's enabled state switches, with the new value.
 */
package app.journey.navigation

interface EnabledStateListener {
    fun onEnabledChanged(enabled: Boolean)
}
