/*
 * Converts capture results to and from the domain's partial-result types. toPartialResult flattens
 * enums to their names, and toCaptureBuilder turns a stored result back into a builder, parsing
 * those names again.
 */
package app.selfie.result

import com.cydaza.rider.domain.lannevik.PartialLanneVikExternalProviderDenialReason
import com.cydaza.rider.domain.lannevik.PartialLanneVikResult

/**
 * Copies the three failure flags field by field; fromExternalDenialReason below does the reverse.
 */
fun LanneVikDenialReason.toExternalDenialReason(): PartialLanneVikExternalProviderDenialReason {
    return PartialLanneVikExternalProviderDenialReason(
        idVerificationFailed = idVerificationFailed,
        livenessCheckFailed = livenessCheckFailed,
        facialRecognitionFailed = facialRecognitionFailed,
    )
}

fun LanneVikCaptureResult.toPartialResult(): PartialLanneVikResult {
    // Steps are stored by enum name. VerificationStep.fromName must accept every such name, or
    // toCaptureBuilder throws.
    val stepsDone = stepsDone.map { it.name }.toSet()
    // verificationStatus is stored as the enum name and parsed back by VerificationStatus.fromName
    // in toCaptureBuilder.
    return PartialLanneVikResult(
        sessionId = sessionId,
        gender = gender,
        fullName = fullName,
        birthdate = birthdate,
        ocrData = ocrData,
        extendedUserScore = extendedUserScore,
        resultScore = resultScore,
        faceMatch = faceMatch,
        nameMatch = nameMatch,
        stepsDone = stepsDone,
        verificationStatus = resultStatus.name,
        denialReason = denialReason?.toExternalDenialReason(),
    )
}

fun PartialLanneVikExternalProviderDenialReason.fromExternalDenialReason(): LanneVikDenialReason {
    return LanneVikDenialReason(
        idVerificationFailed = idVerificationFailed,
        livenessCheckFailed = livenessCheckFailed,
        facialRecognitionFailed = facialRecognitionFailed,
    )
}

fun PartialLanneVikResult.toCaptureBuilder(): LanneVikCaptureResult.Builder {
    // The !! throws NullPointerException for any stored name that fromName returns null for, so
    // one unknown step name fails the whole conversion.
    val steps = stepsDone.map { VerificationStep.fromName(it)!! }
    // Returns a builder rather than a finished result, so restore can hand it to a new chain that
    // keeps filling it.
    return LanneVikCaptureResult.Builder()
        .setSessionId(sessionId)
        .setGender(gender)
        .setFullName(fullName)
        .setBirthdate(birthdate)
        .setOcrData(ocrData)
        .setExtendedUserScore(extendedUserScore)
        .setResultScore(resultScore)
        .setFaceMatch(faceMatch)
        .setNameMatch(nameMatch)
        .addSteps(steps)
        .setResultStatus(VerificationStatus.fromName(verificationStatus))
        .setDenialReason(denialReason?.fromExternalDenialReason())
}
