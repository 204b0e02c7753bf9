package app.state

enum class ServiceType(val value: String) {
    Standard("standard"),
    Delivery("delivery"),
    /**
     * Movo maps to "moped" and counts as asset sharing, not ride hailing.
     */
    Movo("moped"),
    MibeNix("asset_sharing"),
    /**
     * Services the side menu opens (each may have its own onboarding), not journey types.
     */
    Safety("safety"),
    Work("work"),
    Credit("credit");

    val isMibeNix: Boolean
        get() = this == Movo || this == MibeNix

    val isDelivery: Boolean
        get() = this == Delivery

    val isRideHailing: Boolean
        get() = this == Standard

    companion object {
        /**
         * A null type falls back to Standard.
         */
        fun ServiceType?.orDefault() = this ?: Standard

        /**
         * The type whose value is the given one; null for a null value or one that matches none.
         */
        fun fromValue(value: String?): ServiceType? = entries.firstOrNull { it.value == value }
    }
}
