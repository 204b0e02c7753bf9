/*
 * Callable contract: invoking an instance as a function yields the safety settings status.
 */
package safety

import io.reactivex.Single

interface SafetySettingsProvider {
    operator fun invoke(): Single<SafetySettingsStatus>
}
