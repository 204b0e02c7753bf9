/*
 * Callbacks the presenter uses to hide the keyboard and toggle confirm.
 */
package myplaces.addorupdate.placename

import presentation.base.StatefulScreen

interface AddPlaceNameView : StatefulScreen {

    fun hideKeyboard()
    fun disableConfirmButton()
    fun enableConfirmButton()
}
