/*
 * Screen state holding the settings UI model and an error flag, with hand-written value equality
 * over both fields.
 */
package safety.settings

import presentation.ViewState

class SafetySettingsState(
    val settings: SafetySettingsUiModel = SafetySettingsUiModel(),
    val showError: Boolean = false
) : ViewState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SafetySettingsState) return false
        return settings == other.settings && showError == other.showError
    }

    /**
     * Combines the two field hashes with the usual 31 multiplier, keeping the result consistent
     * with equals.
     */
    override fun hashCode(): Int {
        var result = settings.hashCode()
        result = 31 * result + showError.hashCode()
        return result
    }

    override fun toString(): String =
        "SafetySettingsState(" +
            "settings=$settings, " +
            "showError=$showError" +
            ")"
}
