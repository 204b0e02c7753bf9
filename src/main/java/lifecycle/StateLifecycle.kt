package lifecycle

/** A journey state source that is started with the rider's session and stopped with it. */
interface StateLifecycle {
    fun start()

    fun stop()
}
