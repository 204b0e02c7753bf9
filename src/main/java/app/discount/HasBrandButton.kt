/*
 * Contract for a screen that can hand out its BrandButton.
 */
package app.discount

import com.cydaza.rider.presentation.customviews.BrandButton

interface HasBrandButton {
    fun getBrandButton(): BrandButton
}
