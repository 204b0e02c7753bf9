/*
 * Contract the presenter drives: show a popup's content, or close the screen.
 */
package popupdisplay

import presentation.base.StatefulScreen

interface PopupDisplayView : StatefulScreen {

    fun showPopupDisplay(popupDisplay: PopupDisplayUI)

    fun close()
}
