/*
 * Tags which of two versions, V4 or V5, a Content view state carries.
 */
package app.loyalty.ui

enum class LoyaltyDetailsVersion {
    V4,
    V5
}
