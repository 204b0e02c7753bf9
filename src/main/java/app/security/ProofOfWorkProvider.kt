/*
 * Builds the initial proof of work by reading the target from remote settings and forming a
 * challenge from a random nonce and a UTC timestamp, which are passed to computeIamPow. Everything
 * runs inside fromCallable, so each subscription computes a fresh nonce and timestamp, and any
 * exception reaches subscribers as an error.
 */
package app.security

import android.util.Base64
import io.reactivex.Single
import com.cydaza.rider.domain.authenticator.model.PowResult
import pow.InitialPoWGenerator
import pow.PowCalculator
import clock.Clock
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class ProofOfWorkProvider(
    private val powCalculator: PowCalculator,
    private val timeProvider: Clock,
    private val getRemoteSettings: GetRemoteSettingsUseCase,
) : InitialPoWGenerator {

    override fun generate(): Single<PowResult> = Single.fromCallable {
        val target = getTarget()
        val nonce = generateNonce()
        val timestamp = getTimestamp()
        // Shape: 32 hex characters, a colon, then 14 digits.
        val preimage = "$nonce:$timestamp"
        powCalculator.computeIamPow(preimage, target)
    }

    private fun getTarget(): Int = getRemoteSettings.execute(RemoteSettingKey.IAM_POW_TARGET).toInt()

    private fun generateNonce(): String {
        // 36 UUID characters minus 4 hyphens leaves 32 lowercase hex characters.
        val uuid = UUID.randomUUID().toString().replace("-", "")
        val bytes = uuid.toByteArray()
        // The encoded value is discarded; the raw nonce is returned
        Base64.encodeToString(bytes, Base64.NO_WRAP)
        return uuid
    }

    private fun getTimestamp(): String {
        // Locale.ROOT keeps ASCII digits whatever the device locale, and UTC makes the value
        // independent of the device time zone.
        val formatter = SimpleDateFormat(INIT_POW_TIMESTAMP_FORMAT, Locale.ROOT)
        formatter.timeZone = TimeZone.getTimeZone(TIMEZONE_UTC)
        return formatter.format(timeProvider.getDate())
    }

    companion object {
        private const val INIT_POW_TIMESTAMP_FORMAT = "yyyyMMddHHmmss"
        private const val TIMEZONE_UTC = "UTC"
    }
}
