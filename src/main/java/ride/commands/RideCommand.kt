/*
 * Lists the six commands that can be issued for a ride.
 */
package ride.commands

enum class RideCommand {
    PAUSE,
    RESUME,
    RIDER_CANCEL,
    START,
    STOP,
    TERMINATE
}
