/*
 * Maps the estimate's journey label payloads into domain labels: text labels become GarvaVia, and
 * option labels become JourneyOptionLabel with their options and search settings. Missing optional
 * fields fall back to defaults, with mandatory becoming false, options an empty list and search
 * Disabled.
 */
package journey

import com.cydaza.rider.domain.estimate.GarvaVia
import com.cydaza.rider.domain.estimate.JourneyLabelTextWrapper
import com.cydaza.rider.domain.estimate.JourneyOptionLabel
import com.cydaza.rider.domain.estimate.JourneyOptionLabelSearchType
import com.cydaza.rider.domain.estimate.JourneyOptionLocalSearchConfiguration
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import com.google.gson.annotations.SerializedName
import journeylabel.JourneyLabelOptionApiModel

/** A free-text label as the estimate sends it ("type": "text"). */
data class TextJourneyLabelApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("mandatory") val mandatory: Boolean?,
    @SerializedName("placeholder") val placeholder: String?,
    @SerializedName("default") val default: String?,
) {
    /**
     * Each optional text is wrapped only when present; the default text is passed through
     * unwrapped.
     */
    fun toJourneyLabel() = GarvaVia(
        id,
        JourneyLabelTextWrapper(text = name),
        description?.let { JourneyLabelTextWrapper(text = it) },
        mandatory ?: false,
        placeholder?.let { JourneyLabelTextWrapper(text = it) },
        default,
    )
}

/** A label chosen among options as the estimate sends it ("type": "option"). */
data class OptionJourneyLabelApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("mandatory") val mandatory: Boolean?,
    @SerializedName("default") val default: String?,
    @SerializedName("search") val search: LabelSearchApiModel?,
    @SerializedName("options") val options: List<JourneyLabelOptionApiModel>?,
) {
    /**
     * The selected option is the first whose id equals default; a default that matches no option's
     * id leaves none selected.
     */
    fun toJourneyLabel(): JourneyOptionLabel {
        // Options are converted once, and that one list serves both as the choices and for finding
        // the default.
        val options = options.orEmpty().map { it.toOption() }
        return JourneyOptionLabel(
            id,
            JourneyLabelTextWrapper(text = name),
            description?.let { JourneyLabelTextWrapper(text = it) },
            mandatory ?: false,
            options.firstOrNull { it.id == default },
            search?.toSearchType() ?: JourneyOptionLabelSearchType.Disabled,
            options,
        )
    }
}

/** How an option label's options are searched: "local", "remote" (with url and replacement_field) or "disabled". */
data class LabelSearchApiModel(
    @SerializedName("type") val type: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("placeholder") val placeholder: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("replacement_field") val replacementField: String?,
) {
    fun toSearchType(): JourneyOptionLabelSearchType {
        // Title and placeholder are wrapped for either search type and dropped when the result is
        // Disabled.
        val title = title?.let { JourneyLabelTextWrapper(text = it) }
        val placeholder = placeholder?.let { JourneyLabelTextWrapper(text = it) }
        // Remote search needs both url and replacement_field; a remote type missing either, an
        // unknown type or a null type all fall to Disabled, so "remote" with url set but
        // replacement_field null gives Disabled.
        return when {
            // Local search uses only title and placeholder; any url sent with it is ignored.
            type == "local" -> JourneyOptionLabelSearchType.Local(JourneyOptionLocalSearchConfiguration(title, placeholder))
            type == "remote" && url != null && replacementField != null ->
                JourneyOptionLabelSearchType.Remote(JourneyOptionRemoteSearchConfiguration(url, replacementField, title, placeholder))
            else -> JourneyOptionLabelSearchType.Disabled
        }
    }
}
