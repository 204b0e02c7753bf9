package app.tips

/** A tip the rider can choose: its amount in cents and its label. */
data class TipAmount(val value: Int, val formatted: String) {
    fun label() = formatted
}
