/*
 * Pairs each journey operation with its operation name string.
 */
package journey

enum class JourneyOperation(val operationName: String) {
    CANCEL("rider_cancel"),
    CANCEL_RESERVATION("cancel_reservation"),
    TERMINATE("terminate"),
    KEEP_SEARCHING("keep_searching")
}
