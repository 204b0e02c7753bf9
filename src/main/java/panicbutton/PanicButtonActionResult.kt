package panicbutton

/** What the rider's SOS does on the journey shown: text the emergency number, or show it to call. */
sealed class PanicButtonActionResult {
    abstract fun phoneNumber(): String

    /** The number takes SMS from the rider's carrier: a text with the journey's details ([smsBodyArgs]). */
    class Available(private val number: String, val smsBodyArgs: Array<out Any>) : PanicButtonActionResult() {
        override fun phoneNumber() = number
    }

    /** The number can only be called. */
    class Unavailable(private val number: String) : PanicButtonActionResult() {
        override fun phoneNumber() = number
    }
}
