/*
 * Two sheet height values: the largest Int for full screen, and zero.
 */
package journey.ui2

enum class SheetHeightMode(val value: Int) {
    FULL_SCREEN(Integer.MAX_VALUE),

    NONE(0)
}
