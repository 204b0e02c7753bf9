/*
 * Defines the analytics events for the document validation list screen, each one a subclass that
 * hands a fixed event name and a property map to AnalyticsEvent. The companion's helpers each
 * build a small map keyed by PropertyKey objects, and subclasses join them with map plus, so each
 * event's map is just the union of the helper maps it picks. List-level events carry documents,
 * source, recognizer and profile, item events carry document, status, recognizer and profile, and
 * several others carry only profile.
 */
package app.documents.verification

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.analytics3.toLowerCaseValue
import app.documents.DriveType

internal sealed class DocumentAnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(name, properties) {

    companion object EventProperties {

        /**
         * Returns a two-entry map that the item events use, so an item's name and status always
         * travel together.
         */
        fun documentProperties(document: String, status: String) = mapOf<AnalyticsPropertyKey, PropertyValue<*>>(
            PropertyKey.DocumentKey to app.view.AnalyticsValues.of(document),
            PropertyKey.DocumentStatusKey to app.view.AnalyticsValues.of(status)
        )

        /**
         * The recognizer value is the fixed string "zenratro" in every event that includes it,
         * whatever the inputs.
         */
        fun zenratroProperties(): Map<AnalyticsPropertyKey, PropertyValue<*>> {
            return mapOf(PropertyKey.DocumentRecognizerKey to app.view.AnalyticsValues.of("zenratro"))
        }

        /**
         * Map plus returns a new map and, on a clashing key, keeps the right-hand value; here the
         * documents and source keys differ, so both entries survive.
         */
        fun documentsProperties(documents: List<String>, source: String) =
            mapOf<AnalyticsPropertyKey, PropertyValue<*>>(PropertyKey.DocumentsKey to app.view.AnalyticsValues.listValue(documents)) + sourceProperties(source)

        /**
         * Sends the DriveType raw value in lower case, so events carry the same profile string
         * whatever the casing of rawValue.
         */
        private fun profileProperties(profile: DriveType) = mapOf<AnalyticsPropertyKey, PropertyValue<*>>(PropertyKey.ProfileKey to profile.rawValue.toLowerCaseValue())

        fun sourceProperties(source: String) = mapOf<AnalyticsPropertyKey, PropertyValue<*>>(PropertyKey.SourceKey to app.view.AnalyticsValues.of(source))

    }

    /**
     * Each object's string is the property name that is emitted, so renaming one changes the key
     * recorded for every event that uses it.
     */
    internal sealed class PropertyKey(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object DocumentKey : PropertyKey("document")
        object DocumentRecognizerKey : PropertyKey("document_recognizer")
        object DocumentsKey : PropertyKey("documents")
        object ProfileKey : PropertyKey("profile")
        object SourceKey : PropertyKey("source")
        object DocumentStatusKey : PropertyKey("document_status")
    }

    /**
     * Because the three helper maps use distinct keys, the order of the plus chain does not change
     * the resulting properties.
     */
    class DocumentsContinueTapEvent(documents: List<String>, source: String, profile: DriveType) : DocumentAnalyticsEvent(
        name = "app-document_validation_list_continue_tap",
        properties = documentsProperties(documents, source) + zenratroProperties() + profileProperties(profile)
    )

    class LoadFailEvent(profile: DriveType) : DocumentAnalyticsEvent(
        name = "app-document_validation_list_load_fail",
        properties = profileProperties(profile)
    )

    class DocumentsLoadedEvent(documents: List<String>, source: String, profile: DriveType) : DocumentAnalyticsEvent(
        name = "app-document_validation_list_loaded",
        properties = documentsProperties(documents, source) + zenratroProperties() + profileProperties(profile)
    )

    /**
     * Unlike the list-level load and continue events, this view event carries the source but no
     * documents list.
     */
    class ListViewEvent(profile: DriveType, source: String) : DocumentAnalyticsEvent(
        name = "app-document_validation_list_view",
        properties = zenratroProperties() + profileProperties(profile) + sourceProperties(source)
    )

    class ItemAddTapEvent(document: String, documentStatus: String, profile: DriveType) : DocumentAnalyticsEvent(
        name = "app-document_validation_list_item_add_tap",
        properties = documentProperties(document, documentStatus) + zenratroProperties() + profileProperties(profile)
    )

    class ItemTapEvent(document: String, documentStatus: String, profile: DriveType) : DocumentAnalyticsEvent(
        name = "app-document_validation_list_item_tap",
        properties = documentProperties(document, documentStatus) + zenratroProperties() + profileProperties(profile)
    )

    class SkipTapEvent(profile: DriveType) : DocumentAnalyticsEvent(
        name = "app-document_validation_list_skip_tap",
        properties = profileProperties(profile)
    )

    class SupportContactTapEvent(profile: DriveType) : DocumentAnalyticsEvent(
        name = "app-document_validation_list_support_contact_tap",
        properties = profileProperties(profile)
    )

    class SupportContactViewEvent(profile: DriveType) : DocumentAnalyticsEvent(
        name = "app-document_validation_list_support_contact_view",
        properties = profileProperties(profile)
    )
}
