package app.bugreport

/**
 * View class for the BugReport view
 */
interface BugReportView {

    /**
     * Method to display an upload error.
     */
    fun showUploadError()

    /**
     * Method to hide the loading.
     */
    fun hideLoading()

    /**
     * Method to set visibility for loading.
     *
     * @param isVisible Flag that represents the visibility.
     */
    fun setLoadingVisible(isVisible: Boolean)

    /**
     * Method to set visibility for the error.
     *
     * @param isVisible Flag that represents the visibility.
     */
    fun setErrorVisible(isVisible: Boolean)
}
