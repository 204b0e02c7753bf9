/*
 * Screen contract that lets the presenter close the sheet when its timer fires.
 */
package brinorel

import presentation.base.StatefulScreen

interface BrinoRelView : StatefulScreen {

    fun dismissView()
}
