/*
 * Describes a home-screen banner whose style and type come from raw strings through fromValue,
 * which falls back to FEATURED and NONE for unknown or null input. Each instance computes a
 * ranking number once, through priorityOf, where style WARNING or NEGATIVE outranks every type.
 * isApplicable splits banners between the two home modes.
 */
package app.banner

data class Banner(
    val title: String?,
    val body: String?,
    val moreInfo: MoreInfo?,
    val style: BannerStyle,
    val type: BannerType,
    val icon: String?,
    val contentId: String?,
) {
    /**
     * Declared in the body, so priority is not part of equals, hashCode or toString, but copy
     * recomputes it. For example, LOYALTY with FEATURED gives 11, while LOYALTY with WARNING gives
     * 13.
     */
    val priority: Int = priorityOf(type, style)

    /** Whether the banner belongs on the home in its mode: the asset-sharing document banner in asset-sharing mode, the others in ride-hailing mode. */
    fun isApplicable(isMibeNix: Boolean): Boolean = isMibeNix == (type == BannerType.ASSET_SHARING_DOCUMENT)

    /**
     * isFloating is true only for the four LOYALTY_ styles.
     */
    enum class BannerStyle(
        val value: String,
        val isFloating: Boolean = false,
    ) {
        WARNING("warning"),
        FEATURED("featured"),
        FEATURED_ALT("featured_alt"),
        NEGATIVE("negative"),
        POSITIVE("positive"),
        UPSELL("upsell"),
        LOYALTY_NEUTRAL(value = "loyalty_neutral", isFloating = true),
        LOYALTY_GOLD(value = "loyalty_gold", isFloating = true),
        LOYALTY_SILVER(value = "loyalty_silver", isFloating = true),
        LOYALTY_BRONZE(value = "loyalty_bronze", isFloating = true),
        ;

        companion object {
            /**
             * Case-sensitive linear match on value, so "Warning", "unknown" or null all return the
             * default, which is FEATURED unless another is passed.
             */
            fun fromValue(value: String?, default: BannerStyle = FEATURED) =
                BannerStyle.values().firstOrNull { it.value == value } ?: default
        }
    }

    /**
     * showInDelivery is false only for DISCOUNT, SPECIAL_LOCATION, HUB and
     * PRICE_DROP_NOTIFICATION. TOS matches the raw string "time_start_journey".
     */
    enum class BannerType(val value: String, val showInDelivery: Boolean = true) {
        DISCOUNT(value = "discount", showInDelivery = false),
        DEBT("debt"),
        SPECIAL_LOCATION(value = "special_location", showInDelivery = false),
        HAPPY_PRICE("happy_price"),
        PRE_AUTH("preauth"),
        NONE("none"),
        NOTIFICATION("notification"),
        COERCE_LOCATION("coerce_location"),
        VEHICLE_UNAVAILABLE("vehicle_unavailable"),
        TOS("time_start_journey"),
        MEETING_POINT_INSTRUCTIONS("meeting_point_instructions"),
        ASSET_SHARING_DOCUMENT("asset_sharing_document"),
        HUB(value = "hub", showInDelivery = false),
        PRICE_DROP_NOTIFICATION(value = "price_drop_notification", showInDelivery = false),
        LOYALTY("loyalty"),
        ;

        companion object {
            /**
             * Unknown or null raw values give NONE, which priorityOf ranks 0.
             */
            fun fromValue(value: String?, default: BannerType = NONE) =
                BannerType.values().firstOrNull { it.value == value } ?: default
        }
    }

    companion object {
        /**
         * The inner when lists every BannerType with no else, so adding a constant fails
         * compilation until it is ranked. For example, HAPPY_PRICE with POSITIVE gives 1, and
         * HAPPY_PRICE with NEGATIVE gives 13.
         */
        fun priorityOf(type: BannerType, style: BannerStyle): Int =
            when (style) {
                BannerStyle.WARNING, BannerStyle.NEGATIVE -> 13
                else -> when (type) {
                    BannerType.HUB, BannerType.TOS -> 12
                    BannerType.LOYALTY -> 11
                    BannerType.DISCOUNT,
                    BannerType.PRICE_DROP_NOTIFICATION,
                    -> 10
                    BannerType.SPECIAL_LOCATION,
                    BannerType.VEHICLE_UNAVAILABLE,
                    -> 9
                    BannerType.MEETING_POINT_INSTRUCTIONS,
                    BannerType.PRE_AUTH,
                    BannerType.COERCE_LOCATION,
                    -> 8
                    BannerType.NOTIFICATION,
                    BannerType.DEBT,
                    -> 7
                    BannerType.ASSET_SHARING_DOCUMENT -> 6
                    BannerType.HAPPY_PRICE -> 1
                    BannerType.NONE -> 0
                }
            }
    }
}
