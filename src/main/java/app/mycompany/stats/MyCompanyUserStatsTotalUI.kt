/*
 * Holds three user counts, current, active and pending, for display.
 */
package app.mycompany.stats

data class MyCompanyUserStatsTotalUI(
    val current: Int,
    val active: Int,
    val pending: Int
)
