package diagnostics

import android.os.Build

internal fun deviceInfo(): String {
    // The device fields and the User-Agent go on separate lines of one entry.
    return "DeviceInfo: " + Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.VERSION.SDK_INT + ", " + Build.VERSION.RELEASE + " " +
            "\n User-Agent: " + userAgent() + "\n"
}

fun userAgent(): String {
    // The SDK level appears in both the agent token and the Android part.
    return "vonage-number-verification-sdk/1.0.0/${Build.VERSION.SDK_INT} " +
            "Android/${Build.VERSION.RELEASE} ${Build.MANUFACTURER}/${Build.MODEL}"
}
