/*
 * Lists three kinds of recharge: normal, bonus and final balance.
 */
package app.analytics.authentication

enum class RechargeType {
    NORMAL,
    BONUS,
    FINAL_BALANCE,
}
