package journey

/** The popup a failed journey request shows, under the name the vehicle selector uses. */
typealias PopupError = JourneyErrorPopUp
