/*
 * Known feature flag keys. fromValue returns null when no key's value matches the string.
 */
package featureflag

enum class FeatureFlagKey(val value: String) {

    K_AUCTION_ENABLED("k_auction_enabled"),
    KTU_EXPERIENCE("kash_wallet_option_enabled");

    companion object {
        fun fromValue(value: String): FeatureFlagKey? {
            return values().find { it.value == value }
        }
    }
}
