/*
 * Extends `BaseView` with one method to show or hide content.
 */
package acknowledgments

import mvp.BaseView

internal interface SupportScreenView : BaseView {
    fun setContentVisible(isVisible: Boolean)
}
