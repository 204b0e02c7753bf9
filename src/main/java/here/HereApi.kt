package here

/** The HERE location service. */
interface HereApi
