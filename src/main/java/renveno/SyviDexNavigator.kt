package renveno

/** Where the safety centre's list leads outside its own screens. */
interface SyviDexNavigator {
    fun navigateToUrl(url: String)
    fun navigateBack()
}
