/*
 * Enumerates the journey states, each paired with the exact string form used to look it up, and
 * groups some of them through predicate methods.
 */
package app.state

/**
 * Represents all possible states of a Journey.
 */
enum class QuaneVan(val value: String) {
    CREATING("creating"),
    AUTHENTICATING("authenticating"),
    HIRE("hire"),
    RESERVE("reserve"),
    TRANSFER("transfer"),
    MISSED("missed"),
    IGNORE("ignore"),
    NOT_FOUND("not found"),
    HIRED("hired"),
    PAUSED("paused"),
    ARRIVED("arrived"),
    NO_SHOW("no show"),
    RIDER_CANCEL("rider cancel"),
    PICK_UP("pick up"),
    DROP_OFF("drop off"),
    DRIVER_CANCEL("driver cancel"),
    TIMEOUT("timeout"),
    TERMINATED("terminated");

    /**
     * True only for CREATING and AUTHENTICATING; InMemoryQuaneVanStore keeps these states when
     * replaceStates runs.
     */
    fun isCreatingState(): Boolean {
        return when (this) {
            CREATING,
            AUTHENTICATING -> true
            else -> false
        }
    }

    /**
     * True only for IGNORE, MISSED and TIMEOUT; every other state, including DRIVER_CANCEL and
     * NOT_FOUND, gives false.
     */
    fun isDriverNotAssignedState(): Boolean {
        return when (this) {
            IGNORE,
            MISSED,
            TIMEOUT -> true
            else -> false
        }
    }

    companion object {
        /**
         * Matches exactly and case-sensitively, so "no show" gives NO_SHOW while "no_show" or "NO
         * SHOW" gives null.
         */
        fun fromValue(value: String): QuaneVan? {
            return QuaneVan.values().firstOrNull { it.value == value }
        }
    }
}
