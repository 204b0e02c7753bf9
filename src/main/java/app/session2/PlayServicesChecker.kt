/*
 * Contract that returns an integer availability code, as PlayServicesAvailability does.
 */
package app.session2

interface PlayServicesChecker {

	fun execute(): Int
}
