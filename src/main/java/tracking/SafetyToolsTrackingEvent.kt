/*
 * Defines each safety tools analytics event as a subtype with a fixed event name, adding
 * properties only where an id or flag is passed. Events without arguments are data objects; those
 * with arguments are classes built per use, each mapping its arguments onto analytics property
 * keys. Home nests its viewed event under its own sealed class, which is still a
 * SafetyToolsTrackingEvent.
 */
package tracking

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues

/** Analytics events of the safety tools screens. */
sealed class SafetyToolsTrackingEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    /**
     * Events with no properties pass only a name and take the empty map default.
     */
    data object SettingsScreenOpened : SafetyToolsTrackingEvent("safety_settings_screen_opened")

    /** The safety centre's list. */
    sealed class Home(name: String) : SafetyToolsTrackingEvent(name) {
        data object Viewed : Home("safety_home_viewed")
    }

    /**
     * Analytics records the string, not the object name: SafetyToolsClicked records
     * safety_tools_viewed.
     */
    data object SafetyToolsClicked : SafetyToolsTrackingEvent("safety_tools_viewed")

    /**
     * The tool id is wrapped by AnalyticsValues.of under the tool_id key.
     */
    class ToolTapped(toolId: String) : SafetyToolsTrackingEvent(
        "safety_tools_tool_tapped",
        mapOf(AnalyticsPropertyKey("tool_id") to AnalyticsValues.of(toolId)),
    )

    class ItemClicked(itemId: String) : SafetyToolsTrackingEvent(
        "safety_home_item_clicked",
        mapOf(AnalyticsPropertyKey("item_id") to AnalyticsValues.of(itemId)),
    )

    /** A safety centre entry from the server was opened. */
    class PickSuggestionState(itemId: String) : SafetyToolsTrackingEvent(
        "safety_dynamic_info_viewed",
        mapOf(AnalyticsPropertyKey("item_id") to AnalyticsValues.of(itemId)),
    )

    data object ShareJourney : SafetyToolsTrackingEvent("safety_tools_share_journey_viewed")

    data object ShareJourneyConfirmed : SafetyToolsTrackingEvent("safety_tools_share_journey_confirmed")

    data object ContactEmergency : SafetyToolsTrackingEvent("safety_tools_contact_emergency_viewed")

    data object ContactEmergencyConfirmed : SafetyToolsTrackingEvent("safety_tools_contact_emergency_confirmed")

    /**
     * The only event with two properties: item_id as text and pending as a boolean value.
     */
    class SettingItemClicked(itemId: String, isPending: Boolean) : SafetyToolsTrackingEvent(
        "safety_settings_item_clicked",
        mapOf(AnalyticsPropertyKey("item_id") to AnalyticsValues.of(itemId), AnalyticsPropertyKey("pending") to AnalyticsValues.booleanValue(isPending)),
    )

    // The profile photo and trusted contact screens.
    data object UploadAvatar : SafetyToolsTrackingEvent("safety_profile_photo_upload")
    /**
     * ProfilePhotoUpdated through Preview all record names under the safety_profile_photo prefix.
     */
    data object ProfilePhotoUpdated : SafetyToolsTrackingEvent("safety_profile_photo_updated")
    data object ReplacePhoto : SafetyToolsTrackingEvent("safety_profile_photo_replace")
    data object AddPhoto : SafetyToolsTrackingEvent("safety_profile_photo_add")
    data object CameraPermissionRequested : SafetyToolsTrackingEvent("safety_profile_photo_camera_permission_requested")
    data object GallerySelected : SafetyToolsTrackingEvent("safety_profile_photo_gallery_selected")
    data object Overview : SafetyToolsTrackingEvent("safety_profile_photo_overview_viewed")
    data object Preview : SafetyToolsTrackingEvent("safety_profile_photo_preview_viewed")
    /**
     * From here on the names use the safety_trusted_contact prefix, and again the string is what
     * counts: SaveClicked records close_clicked, RemoveContactClicked save_clicked and
     * ConfirmDelete exit_confirmed.
     */
    data object ScreenShown : SafetyToolsTrackingEvent("safety_trusted_contact_form_viewed")
    data object SaveClicked : SafetyToolsTrackingEvent("safety_trusted_contact_close_clicked")
    data object DeleteClicked : SafetyToolsTrackingEvent("safety_trusted_contact_delete_clicked")
    data object ConfirmDelete : SafetyToolsTrackingEvent("safety_trusted_contact_exit_confirmed")
    data object AddContactClicked : SafetyToolsTrackingEvent("safety_trusted_contact_add_clicked")
    data object RemoveContactClicked : SafetyToolsTrackingEvent("safety_trusted_contact_save_clicked")
    /**
     * Whether the contact has a name is sent as two separate events rather than as one event with
     * a flag.
     */
    data object ContactWithName : SafetyToolsTrackingEvent("safety_trusted_contact_with_name")
    data object ContactWithoutName : SafetyToolsTrackingEvent("safety_trusted_contact_without_name")
}
