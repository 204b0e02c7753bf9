package contactinfo.detail

import presentation.base.StatefulScreen

/** The contact form of one stop; also the key its opening state and its edited stop are saved under. */
interface ContactInfoDetailView : StatefulScreen {

    fun setTitle(title: Int)

    fun showToolbarTitle(title: Int)

    fun showSubtitle(title: Int)

    fun setMeChecked(isChecked: Boolean)

    fun showFormValues(contactInfoDetailFormValues: ContactInfoDetailFormValues)

    fun clearNameError()

    fun clearPhoneError()

    fun showNameError(error: String)

    fun showPhoneError(error: String)
}
