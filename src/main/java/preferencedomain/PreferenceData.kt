/*
 * Holds the ride preferences read from the API for a region, one subclass per known type;
 * ApiRepositoryImpl builds them from the API's type strings and drops any type it does not know,
 * so code handling these classes sees only the four types listed here.
 */
package preferencedomain

import option.OptionModel

/** A ride preference as the preferences API gives it for the rider's region. */
sealed class PreferenceData {
    abstract val title: String
    abstract val subtitle: String
    abstract val isActive: Boolean
    abstract val options: List<OptionModel>

    /**
     * Only music carries the radio station and the region, and either may be null.
     */
    data class Music(
        override val title: String,
        override val subtitle: String,
        override val isActive: Boolean,
        override val options: List<OptionModel>,
        val radioStation: String?,
        val regionId: String?,
    ) : PreferenceData()

    data class Clima(
        override val title: String,
        override val subtitle: String,
        override val isActive: Boolean,
        override val options: List<OptionModel>,
    ) : PreferenceData()

    data class Call(
        override val title: String,
        override val subtitle: String,
        override val isActive: Boolean,
        override val options: List<OptionModel>,
    ) : PreferenceData()

    data class Doors(
        override val title: String,
        override val subtitle: String,
        override val isActive: Boolean,
        override val options: List<OptionModel>,
    ) : PreferenceData()
}
