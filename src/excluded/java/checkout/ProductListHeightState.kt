/*
 * Holds heights for a two-part layout: top and bottom heights are set from outside, and a computed
 * product list height is copied into the top height only by applyProductListHeight. getTotalHeight
 * returns null until the state is enabled and both heights are positive.
 */
package checkout

import app.ui.dpToPxInt
import utils.ListUtils

internal class ProductListHeightState {
    private var enabled = false
    private var topHeight = 0
    private var bottomHeight = 0
    private var productListHeight = 0
    private var additionalSpace = false

    /**
     * Caps the list at maxAllowedHeight minus bottomHeight. Example: max 1000 and bottom 200 give
     * a limit of 800; with topSpacing 8, spacing 16, heights [300,300,300] and fullHeight 1000,
     * the accumulator goes 8 → 324 → 640, then the third item gets min(160, 225) = 160, giving 800
     * (if 32dp ≤ 160px).
     */
    private fun calculateProductListHeight(
        maxAllowedHeight: Double,
        fullHeight: Int,
        heights: List<Int>,
        topSpacing: Int,
        spacing: Int,
        selectedIndex: Int,
    ): Int {
        val listMaxHeightAllowed = (maxAllowedHeight - bottomHeight)

        if (fullHeight <= listMaxHeightAllowed) return fullHeight

        // selectedIndex must be a valid index into heights. A selected item taller than the limit
        // alone fills exactly the limit.
        if (heights[selectedIndex] > listMaxHeightAllowed) return listMaxHeightAllowed.toInt()

        val otherHeights = heights.subList(0, selectedIndex).toList() +
            heights.subList(selectedIndex + 1, heights.size)

        // Selected product first, then the rest
        val modifiedList = ListUtils.asList(heights[selectedIndex]) +
            otherHeights

        var currentAcc = topSpacing
        run breaking@{
            modifiedList.forEach {
                if (currentAcc + spacing + it < listMaxHeightAllowed) {
                    currentAcc += it + spacing
                } else {
                    val calculatedHeightForElement = minOf(
                        listMaxHeightAllowed.toInt() - currentAcc,
                        (it * 0.75).toInt(),
                    )
                    // The first item that does not fit gets at most 75% of its height and at least
                    // 32dp, so the result can exceed the limit when less than 32dp remains.
                    currentAcc += maxOf(calculatedHeightForElement, 32.dpToPxInt())
                    return@breaking
                }
            }
        }

        return currentAcc
    }

    fun isEnabled() = enabled

    fun getTopHeight() = topHeight

    fun getTotalHeight(): Int? {
        return if (!enabled || topHeight <= 0 || bottomHeight <= 0) null
        else topHeight + bottomHeight
    }

    fun setBottomHeight(h: Int) {
        bottomHeight = h
    }

    fun setTopHeight(h: Int) {
        topHeight = h
    }

    fun updateProductListHeight(
        maxAllowedHeight: Double,
        height: Int,
        productsHeights: List<Int>,
        topSpacing: Int,
        spacing: Int,
        selectedIndex: Int
    ) {
        productListHeight = calculateProductListHeight(
            maxAllowedHeight = maxAllowedHeight,
            fullHeight = height,
            heights = productsHeights,
            topSpacing = topSpacing,
            spacing = spacing,
            selectedIndex = selectedIndex,
        )
    }

    /**
     * whenDiff runs only when the flag actually changes value.
     */
    fun setAdditionalSpace(withAdditionalSpace: Boolean, whenDiff: () -> Unit = {}) {
        if (withAdditionalSpace != additionalSpace) {
            additionalSpace = withAdditionalSpace
            whenDiff()
        }
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    /**
     * updateProductListHeight alone changes no reported height. getTotalHeight reflects the
     * computed list height only after this call.
     */
    fun applyProductListHeight() {
        topHeight = productListHeight
    }
}
