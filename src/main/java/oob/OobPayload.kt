package oob

/**
 * A typed reading of a state's out-of-band data (its "state_oob" map).
 */
interface OobPayload
