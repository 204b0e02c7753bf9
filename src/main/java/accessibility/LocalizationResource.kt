package accessibility

/** The accessibility features the user has turned on (magnification, colour settings, services). */
interface LocalizationResource {
    fun getEnabledFeatures(): MutableList<String?>
}
