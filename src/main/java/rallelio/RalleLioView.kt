/*
 * View contract whose showState receives the QuaneVan state to display.
 */
package rallelio

import app.journey.state3.QuaneVan
import mvp.BaseView

interface RalleLioView : BaseView {
    fun showState(state: QuaneVan)
}
