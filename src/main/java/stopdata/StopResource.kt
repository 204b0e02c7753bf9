package stopdata

/** Turns a place (a suggestion or a point) into a journey stop. */
interface StopResource
