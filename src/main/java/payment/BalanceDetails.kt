package payment

/** How a journey was paid, as its detail screen shows it: the method's text and its icon. */
data class BalanceDetails(
    val description: String,
    val icon: String?,
)
