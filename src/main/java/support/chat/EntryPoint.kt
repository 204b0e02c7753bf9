package support.chat

/** The part of the driver module the rider tapped to reach the driver's chat or profile. */
enum class EntryPoint {
    CONTACT_BUTTON,
    APP_LINK,
    DRIVER_INFO_PANEL,
    VIEW_PROFILE_LINK,
}
