package lannevik

/**
 * The outcome of a selfie verification capture, uploaded for the verification [verificationId].
 */
data class LanneVikResultRequest(
    val userId: String,
    val sessionId: String,
    val email: String,
    val name: String,
    val lastName: String,
    val status: String,
    val verificationId: String,
    val score: String,
    val errorReason: String,
    val message: String,
    val scores: Map<String, Any>,
    val transforms: Map<String, Any?>,
)

/** The server's verdict on an uploaded capture; [status] is a [VerificationStatus.statusName]. */
data class LanneVikResponse(val status: String)

enum class VerificationStatus(val statusName: String) {
    VERIFIED("verified"),
    NOT_VERIFIED("not_verified"),
}
