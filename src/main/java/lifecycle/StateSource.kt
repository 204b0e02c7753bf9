package lifecycle

/** Marks a source of journey states. */
interface StateSource
