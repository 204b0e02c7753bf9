/*
 * Maps drive types to their raw strings, which are used as the key when fetching document states.
 */
package app.documents

enum class DriveType(val rawValue: String) {

    DriveMovoScooter("movo_scooter"),
    DriveMovoMoped("movo_moped"),
    DriveWibleCar("wible_car"),
    CooltraMoped("cooltra_moped"),
    All("all");

    companion object {
        /**
         * Any string with no matching constant, including "all" itself, yields All.
         */
        fun fromRawValue(type: String): DriveType {
            return when (type) {
                DriveMovoScooter.rawValue -> DriveMovoScooter
                DriveMovoMoped.rawValue -> DriveMovoMoped
                DriveWibleCar.rawValue -> DriveWibleCar
                CooltraMoped.rawValue -> CooltraMoped
                else -> All
            }
        }
    }

}
