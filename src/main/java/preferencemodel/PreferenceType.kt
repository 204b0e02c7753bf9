package preferencemodel

/**
 * Which ride preference a PreferenceModel is. Music also says whether the rider has a radio
 * station, its text, and the region whose stations apply.
 */
sealed class PreferenceType {
    data class Music(
        val isActive: Boolean,
        val radioStation: Boolean,
        val regionId: String,
        val text: String = "",
    ) : PreferenceType()

    data class Clima(val isActive: Boolean) : PreferenceType()

    class Call : PreferenceType()

    class Doors : PreferenceType()
}
