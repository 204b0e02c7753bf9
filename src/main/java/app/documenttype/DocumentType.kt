package app.documenttype

/** The documents a rider shows to drive shared vehicles, by the API's id. */
enum class DocumentType(val rawValue: String) {
    ID("id"),
    DRIVER_LICENCE("driving_license"),
    SELFIE("selfie"),
}
