/*
 * One bar: its height as a percentage, its label and whether it is highlighted.
 */
package barchart

data class XEntry(
    val value: Int,
    val text: String,
    val highlight: Boolean
)
