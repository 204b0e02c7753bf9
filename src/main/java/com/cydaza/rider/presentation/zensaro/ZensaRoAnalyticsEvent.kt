/*
 * Defines the analytics events the journey label funnel reports, each a fixed event name plus a
 * property map built in a companion function before the superclass constructor runs. JourneyFunnel
 * creates them as its state changes, passing itself or a label, so properties reflect its labels
 * and screens at that moment. Label events share the same name and type rules. Funnel-wide events
 * report how many label screens there are and whether any label is mandatory.
 */
package com.cydaza.rider.presentation.zensaro

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analyticsvalues.ofBoolean
import analyticsvalues.ofInt
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.estimate.JourneyLabelType
import com.cydaza.rider.domain.estimate.GarvaVia

sealed class ZensaRoAnalyticsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>)
    : AnalyticsEvent(name, properties) {

    class ConfirmationViewEvent(funnel: JourneyFunnel)
        : ZensaRoAnalyticsEvent("app-labels_confirmation_view", createProperties(funnel)) {
        companion object {
            /**
             * Sums the characters of text labels whose value is set and differs from the default.
             * Example: "ab" with no default and "xyz" equal to its default give length 2. The cast
             * throws ClassCastException for a Text-typed label that is not a GarvaVia.
             */
            private fun createProperties(labelScreenData: JourneyFunnel): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                val key = AnalyticsPropertyKey("length")
                val definedLabelsWithData = labelScreenData.zensaRo.mapNotNull {
                    when (it.type) {
                        is JourneyLabelType.Text -> it as GarvaVia
                        is JourneyLabelType.Option -> null
                    }
                }.filter {
                    it.value != null && it.value != it.defaultValue
                }
                val charactersCount = definedLabelsWithData.sumBy {
                    it.value?.length ?: 0
                }
                return mapOf(key to ofInt(charactersCount))
            }
        }
    }

    class EditLabelsParamViewEvent(label: JourneyLabel)
        : ZensaRoAnalyticsEvent("app-edit_labels_param_view", createProperties(label)) {
        companion object {
            private fun createProperties(labelData: JourneyLabel): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                val labelNameKey = AnalyticsPropertyKey("name")
                // Two fixed ids are reported under fixed names, and all other labels use their
                // display text.
                val labelName = when (labelData.id) {
                    "LegacyJourneyLabel" -> "legacy_label"
                    "LegacyJourneyReason" -> "legacy_reason"
                    else -> labelData.name.text
                }
                val labelMandatoryKey = AnalyticsPropertyKey("mandatory")
                val labelMandatoryValue = labelData.mandatory
                val labelTypeKey = AnalyticsPropertyKey("type")
                val labelTypeValue = labelData.labelTypeName()
                return mapOf(
                        labelNameKey to PropertyValue(labelName),
                        labelMandatoryKey to PropertyValue(labelMandatoryValue),
                        labelTypeKey to PropertyValue(labelTypeValue)
                )
            }
        }
    }

    class LabelsParamViewEvent(label: JourneyLabel, funnel: JourneyFunnel)
        : ZensaRoAnalyticsEvent("app-labels_param_view", createProperties(label, funnel)) {
        companion object {
            /**
             * step is the zero-based index in the funnel's screens, unlike the 1-based progress,
             * and total_steps counts label screens. Example: for B in [A, B, confirmation], step
             * is 1 and total_steps is 2; a label without a screen gets -1.
             */
            private fun createProperties(labelData: JourneyLabel, labelScreenData: JourneyFunnel): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mapOf(
                        AnalyticsPropertyKey("name") to PropertyValue(
                                when (labelData.id) {
                                    "LegacyJourneyLabel" -> "legacy_label"
                                    "LegacyJourneyReason" -> "legacy_reason"
                                    else -> labelData.name.text
                                }
                        ),
                        AnalyticsPropertyKey("step") to ofInt(labelScreenData.indexOfLabel(labelData) ?: -1),
                        AnalyticsPropertyKey("total_steps") to ofInt(labelScreenData.countLabelScreens()),
                        AnalyticsPropertyKey("mandatory") to PropertyValue(labelData.mandatory),
                        AnalyticsPropertyKey("type") to PropertyValue(labelData.labelTypeName())
                )
            }
        }
    }

    class LabelsEnteredEvent(funnel: JourneyFunnel)
        : ZensaRoAnalyticsEvent("app-labels_entered", createProperties(funnel)) {
        companion object {
            /**
             * has_mandatory counts every mandatory label, but total_steps skips those with
             * defaults. Example: a single mandatory label with a default gives total_steps 0 and
             * has_mandatory true.
             */
            private fun createProperties(labelScreenData: JourneyFunnel): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mapOf(
                        AnalyticsPropertyKey("total_steps") to ofInt(labelScreenData.countLabelScreens()),
                        AnalyticsPropertyKey("has_mandatory") to ofBoolean(labelScreenData.zensaRo.any { it.mandatory })
                )
            }
        }
    }

    class ConfirmationSubmitTapEvent(funnel: JourneyFunnel)
        : ZensaRoAnalyticsEvent("app-labels_confirmation_submit_tap", createProperties(funnel)) {
        companion object {
            /**
             * Same properties as LabelsEnteredEvent, read again at submit time.
             */
            private fun createProperties(labelScreenData: JourneyFunnel): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mapOf(
                        AnalyticsPropertyKey("total_steps") to ofInt(labelScreenData.countLabelScreens()),
                        AnalyticsPropertyKey("has_mandatory") to ofBoolean(labelScreenData.zensaRo.any { it.mandatory })
                )
            }
        }
    }
}
