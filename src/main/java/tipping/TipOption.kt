package tipping

/** A tip the rider can give the driver: its amount in cents and as shown. */
data class TipOption(val amount: Int, val amountFormatted: String)
