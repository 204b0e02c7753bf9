/*
 * Defines each switchable dev feature as a singleton of one sealed class, carrying a storage key,
 * a display name and a description, and gathers them in all(); DevFeatureItem pairs a feature with
 * its switch state.
 */
package devpreview

/** A feature still in development that a developer can switch on from the dev preview screen; off by default. */
sealed class DevFeature(val key: String, val name: String, val description: String) {

    /**
     * identifier is the key under another name.
     */
    val identifier: String get() = key

    /**
     * The holder objects are not features themselves: only the objects nested inside them extend
     * DevFeature.
     */
    object Alliance {
        object ENTRY : DevFeature("alliance_entry", "Alliances", "Alliances entry when adding a payment method")
    }

    object DevFeatureFlags {
        object CREDIT_HISTORY_NATIVE_ENABLED :
            DevFeature("credit_history_native_enabled", "Native credit history", "Credit history screen from the loyalty area")
    }

    object Loyalty {
        object DASHBOARD_V5 : DevFeature("loyalty_dashboard_v5", "Loyalty dashboard v5", "New loyalty dashboard")
    }

    /**
     * Shares its display name with CREDIT_HISTORY_NATIVE_ENABLED, but its key differs, so the two
     * are switched separately.
     */
    object NativeCreditHistory : DevFeature("native_credit_history", "Native credit history", "Credit history screen from the menu")

    object MiniGames : DevFeature("mini_games", "Mini games", "Mini game while waiting for a driver")

    object WORK_PROFILE_REPORTS_FREQUENCY :
        DevFeature("work_profile_reports_frequency", "Reports frequency", "Reports frequency in the work profile")

    companion object {
        /**
         * A feature left out of this list is absent from anything built from all().
         */
        fun all(): List<DevFeature> = listOf(
            Alliance.ENTRY,
            DevFeatureFlags.CREDIT_HISTORY_NATIVE_ENABLED,
            Loyalty.DASHBOARD_V5,
            NativeCreditHistory,
            MiniGames,
            WORK_PROFILE_REPORTS_FREQUENCY,
        )
    }
}

/**
 * enabled is the switch state as storage gave it when the item was built.
 */
data class DevFeatureItem(val feature: DevFeature, val enabled: Boolean)
