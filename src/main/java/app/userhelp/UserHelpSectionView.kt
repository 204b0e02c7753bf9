package app.userhelp

import mvp.BaseView

interface UserHelpSectionView : BaseView {

    /**
     * Sets the cookies in the web view and loads the given URL.
     *
     * @param url The URL of the page to load.
     * @param headers Map of HTTP headers to pass with the URL.
     * @param cookies Map of HTTP cookies with the key being the cookie name and the value the actual value.
     */
    fun setCookiesAndLoad(url: String, headers: Map<String, String>, cookies: Map<String, String>)

    /**
     * Driven by URL parameters of the loaded pages.
     */
    fun setDomStorageEnabled(enable: Boolean)

    /**
     * The chosen file answers the pending web file-chooser request. A dismissed picker answers it
     * without a new file.
     */
    fun openGallery()

    fun openCamera()
}
