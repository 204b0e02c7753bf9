package app.selfie.result

import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus
import com.telrofen.welcome_sdk.results.UserScoreResult
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Defines the result scores collected during a Selfie verification capture.
 *
 * @param sessionId the session ID generated while opening an Incode Selfie Verification session.
 * @param gender the gender read from the user ID document.
 * @param fullName the full name read from the user ID document.
 * @param birthdate the birthdate read from the user ID document.
 * @param ocrData all the OCR data read from the user ID document.
 * @param extendedUserScore the extended user scores.
 * @param resultScore final result score for Selfie Verification session.
 * @param faceMatch true if a match was found between the selfie and the face picture on the user ID.
 * @param nameMatch true if a name match was found.
 * @param resultStatus status of the verification result.
 * @param denialReason the checks that failed, if the verification was not OK.
 * @param stepsDone the steps already completed.
 */
data class LanneVikCaptureResult(
    val sessionId: String,
    val gender: String,
    val fullName: String,
    val birthdate: String,
    val ocrData: Map<String, Any?>,
    val extendedUserScore: Map<String, Any>,
    val resultScore: String,
    val faceMatch: Boolean,
    val nameMatch: Boolean,
    val resultStatus: VerificationStatus,
    val denialReason: LanneVikDenialReason?,
    val stepsDone: Set<VerificationStep>,
) {

    /*
     *  This class helps collecting the results of different INCODE modules executed while
     *  building the [LanneVikCaptureResult].
     */
    class Builder {
        var sessionId: String? = null
        var gender: String? = null
        var fullName: String? = null
        var birthdate: String? = null
        var faceMatch: Boolean = false
        var nameMatch: Boolean = false
        var ocrData: Map<String, Any?> = emptyMap()
        var extendedUserScore: Map<String, Any> = emptyMap()
        var resultScore: String? = null
        var resultStatus: VerificationStatus = VerificationStatus.UNKNOWN
        var denialReason: LanneVikDenialReason? = null
        /**
         * This is a val, so the set object never changes. reset() empties it in place, and build()
         * hands each result its own copy.
         */
        val stepsDone: MutableSet<VerificationStep> = mutableSetOf()

        /**
         * Unset strings become "", so a built result never holds null strings, but an unset value
         * cannot be told apart from an empty one.
         */
        fun build(): LanneVikCaptureResult {
            return LanneVikCaptureResult(
                sessionId = sessionId.orEmpty(),
                gender = gender.orEmpty(),
                fullName = fullName.orEmpty(),
                birthdate = birthdate.orEmpty(),
                ocrData = ocrData,
                extendedUserScore = extendedUserScore,
                resultScore = resultScore.orEmpty(),
                faceMatch = faceMatch,
                nameMatch = nameMatch,
                stepsDone = stepsDone.toSet(),
                resultStatus = resultStatus,
                denialReason = denialReason,
            )
        }

        /**
         * Restores the same defaults as the field initialisers. The builder object itself is kept,
         * so steps still holding it keep writing to it.
         */
        fun reset() {
            sessionId = null
            gender = null
            fullName = null
            birthdate = null
            faceMatch = false
            nameMatch = false
            ocrData = emptyMap()
            extendedUserScore = emptyMap()
            resultScore = null
            resultStatus = VerificationStatus.UNKNOWN
            denialReason = null
            stepsDone.clear()
        }

        fun setSessionId(sessionId: String) = apply {
            this.sessionId = sessionId
        }

        fun setGender(gender: String) = apply {
            this.gender = gender
        }

        fun setFullName(fullName: String) = apply {
            this.fullName = fullName
        }

        /**
         * @param birthdate the birthdate in format `yyyy-MM-dd`.
         */
        fun setBirthdate(birthdate: String) = apply {
            this.birthdate = birthdate
        }

        /**
         * @param birthdate the birthdate in milliseconds since epoch.
         */
        fun setBirthdateMillis(birthdate: Long) = apply {
            // A new formatter is created per call, so no SimpleDateFormat instance is shared.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd").apply {
                // The date is formatted in UTC rather than the device zone, so 946684800000 always
                // gives "2000-01-01". In a zone west of UTC it would give "1999-12-31".
                this.timeZone = TimeZone.getTimeZone("UTC")
            }
            this.birthdate = sdf.format(Date(birthdate))
        }

        fun setOcrData(ocrData: Map<String, Any?>) = apply {
            this.ocrData = ocrData
        }

        fun setExtendedUserScore(extendedUserScore: Map<String, Any>) = apply {
            this.extendedUserScore = extendedUserScore
        }

        fun setResultScore(resultScore: String) = apply {
            this.resultScore = resultScore
        }

        fun setFaceMatch(faceMatch: Boolean) = apply {
            this.faceMatch = faceMatch
        }

        fun setNameMatch(nameMatch: Boolean) = apply {
            this.nameMatch = nameMatch
        }

        fun setResultStatus(verificationStatus: VerificationStatus) = apply {
            this.resultStatus = verificationStatus
        }

        fun setDenialReason(denialReason: LanneVikDenialReason?) = apply {
            this.denialReason = denialReason
        }

        /**
         * stepsDone is a set, so adding a step twice has no effect.
         */
        fun addStep(step: VerificationStep) = apply {
            stepsDone.add(step)
        }

        fun addSteps(steps: List<VerificationStep>) = apply {
            steps.forEach { stepsDone.add(it) }
        }

        /**
         * A null result gives an empty score map, an empty score, UNKNOWN status and no denial
         * reason.
         */
        fun fromUserScoreResult(result: UserScoreResult?) = apply {
            setExtendedUserScore(result?.extendedUserScoreJsonData ?: emptyMap())
            setResultScore(result?.overallScore ?: "")
            setResultStatus(result?.overallStatus.toResultStatus())
            // A denial reason is only recorded when the overall status is not OK
            val denialReason = result
                ?.takeIf { it.overallStatus != ResultsStatus.OK }
                ?.toDenialReason()
            setDenialReason(denialReason)
        }

        /**
         * A missing sub-result counts as failed, because null maps to true.
         */
        private fun UserScoreResult.toDenialReason(): LanneVikDenialReason {
            return LanneVikDenialReason(
                idVerificationFailed = idVerificationResults?.let { !it.overallStatusIsPositive }
                    ?: true,
                livenessCheckFailed = livenessCheckResults?.let { !it.overallStatusIsPositive }
                    ?: true,
                facialRecognitionFailed = facialRecognitionResults?.let { !it.overallStatusIsPositive }
                    ?: true,
            )
        }

        /**
         * The when must cover every ResultsStatus value plus null, so a new SDK value stops this
         * from compiling until it is mapped.
         */
        private fun ResultsStatus?.toResultStatus(): VerificationStatus {
            return when (this) {
                null -> VerificationStatus.UNKNOWN
                ResultsStatus.OK -> VerificationStatus.OK
                ResultsStatus.WARN -> VerificationStatus.WARN
                ResultsStatus.FAIL -> VerificationStatus.FAIL
                ResultsStatus.UNKNOWN -> VerificationStatus.UNKNOWN
                ResultsStatus.MANUAL -> VerificationStatus.MANUAL
            }
        }
    }

    /**
     * EMPTY equals Builder().build() with all defaults; set equality ignores that one of the sets
     * is mutable.
     */
    companion object {
        /**
         * Exposes the getter as a static method for Java callers.
         */
        @JvmStatic
        val EMPTY = LanneVikCaptureResult(
            sessionId = "",
            gender = "",
            fullName = "",
            birthdate = "",
            ocrData = emptyMap(),
            extendedUserScore = emptyMap(),
            resultScore = "",
            faceMatch = false,
            nameMatch = false,
            resultStatus = VerificationStatus.UNKNOWN,
            denialReason = null,
            stepsDone = emptySet()
        )
    }
}
