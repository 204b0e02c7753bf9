/*
 * Gives callers a view's primary and secondary BrandButton instances.
 */
package app.ui.brand

import com.cydaza.rider.presentation.customviews.BrandButton

interface BrandButtonHolder {
    fun getPrimaryButton(): BrandButton

    fun getSecondaryButton(): BrandButton
}
