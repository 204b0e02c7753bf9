package draberen

import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point
import presentation.base.StatefulScreen
import app.ui.TextResource

/**
 * View operations the presenter calls on the place detail screen. As a StatefulScreen, it can also
 * receive a DrabeRenViewState.
 */
interface DrabeRenContract : StatefulScreen {
    fun showCreateError()
    fun showLoading()
    fun showDeleteToolbar()
    fun showSuggestionError()
    fun focusNameField()
    fun setAddress(address: String?)
    fun hideLoading()
    fun showConfigDialog(configuration: BottomSheetDialogConfiguration)
    fun showMarker(point: Point, markerResId: Int)
    fun showConfigDialogAlt(configuration: BottomSheetDialogConfiguration)
    fun showUpdateError()
    fun clearToolbarAction()
    fun showDeleteError()
    fun showSaveButton()
    fun resetToolbar()
    fun hideSaveButton()
    fun hideToolbarDelete()
    fun setTitle(textWrapper: TextResource)
    fun setName(name: String)
    fun unfocusNameField()
}
