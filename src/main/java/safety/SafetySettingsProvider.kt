package safety

import be0.a0_2

interface SafetySettingsProvider {
    /**
     * Declared as an operator, so an instance is called directly as provider().
     */
    operator fun invoke(): a0_2<SafetySettingsStatus>
}
