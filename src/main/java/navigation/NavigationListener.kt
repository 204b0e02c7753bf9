package navigation

/**
 * What a journey-setup sheet tells its host activity, when the host listens (ConfirmPickupFragment
 * looks it up with `as?`, so a host without it ignores these calls).
 */
interface NavigationListener {
    fun close()
    fun onStateChanged()
    fun onPickupReady()
    fun showTooltip()
}
