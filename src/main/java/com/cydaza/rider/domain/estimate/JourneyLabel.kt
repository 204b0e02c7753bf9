package com.cydaza.rider.domain.estimate

/**
 * A label (tag, cost centre, reason) the rider adds to a journey before requesting it. Mandatory
 * labels without a default value get a screen of their own in the labels flow.
 */
sealed class JourneyLabel(
    val id: String,
    val name: JourneyLabelTextWrapper,
    val description: JourneyLabelTextWrapper?,
    val mandatory: Boolean,
    val type: JourneyLabelType,
) {
    abstract val hasDefaultValue: Boolean

    /** The label and reason that older estimates ask for, which the app builds itself. */
    val isLegacy: Boolean get() = id == LEGACY_LABEL_ID || id == LEGACY_REASON_ID

    companion object {
        const val LEGACY_LABEL_ID = "LegacyJourneyLabel"
        const val LEGACY_REASON_ID = "LegacyJourneyReason"
    }
}

/** A free-text label. [value] starts as the default value and holds what the rider typed. */
class GarvaVia(
    id: String,
    name: JourneyLabelTextWrapper,
    description: JourneyLabelTextWrapper?,
    mandatory: Boolean,
    val placeholder: JourneyLabelTextWrapper?,
    val defaultValue: String?,
) : JourneyLabel(id, name, description, mandatory, JourneyLabelType.Text) {

    var value: String? = defaultValue

    override val hasDefaultValue: Boolean get() = defaultValue != null
}

/** A label chosen among [options]. [option] starts as the default option and holds the rider's choice. */
class JourneyOptionLabel(
    id: String,
    name: JourneyLabelTextWrapper,
    description: JourneyLabelTextWrapper?,
    mandatory: Boolean,
    val default: JourneyLabelOption?,
    val searchType: JourneyOptionLabelSearchType,
    val options: List<JourneyLabelOption>,
) : JourneyLabel(id, name, description, mandatory, JourneyLabelType.Option) {

    var option: JourneyLabelOption? = default
        private set

    override val hasDefaultValue: Boolean get() = default != null

    fun selectOption(option: JourneyLabelOption) {
        this.option = option
    }
}

/** One choice of an option label. */
data class JourneyLabelOption(
    val id: String,
    val name: String,
    val description: String?,
)
