package app.flags

/** The switches of the admin panel that change how the journey flow behaves. */
enum class AdminFlag {
    ForceNextConfirmPickup
}
