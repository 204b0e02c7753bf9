package documentmodel

/** What a captured image shows: a document's side, or the selfie and the face cut from it. */
enum class DocumentSide {
    FRONT_SIDE,
    BACK_SIDE,
    FULL_SELFIE,
    FACE,
}
