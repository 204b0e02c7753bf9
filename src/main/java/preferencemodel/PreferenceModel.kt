package preferencemodel

import option.OptionModel

/**
 * A ride preference as the preference screens show and edit it: its type, title, subtitle, the
 * options to pick from and, for music, the station text being edited.
 */
data class PreferenceModel(
    val type: PreferenceType,
    val title: String,
    val subtitle2: String,
    val options: List<OptionModel>,
    val text: String = "",
)
