package contactinfo.detail

import app.viewstate.ViewState
import com.cydaza.rider.domain.journey.Stop

/** The stop being edited, its position among the journey's stops and the title the list gave it. */
data class ContactInfoDetailState(val stop: Stop, val index: Int, val navTitleResId: Int) : ViewState
