package streams

/** The app's event stream as the signed-in rider's session sends to it. */
interface EventStream
