/*
 * Contract for a device unassign step that yields a Completable.
 */
package app.session2

import reactive.Completable

interface DeviceUnassignUseCase {
    fun execute(): Completable
}
