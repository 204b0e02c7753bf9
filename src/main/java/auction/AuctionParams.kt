package auction

/** The auction a searching journey runs, as its out-of-band state carries it; data is null when none runs. */
class AuctionParams(private val data: Map<String, Any?>? = null) {
    fun data(): Map<String, Any?>? = data
}
