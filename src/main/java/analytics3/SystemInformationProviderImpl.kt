package analytics3

import android.os.Build
import identifiers.SystemInformationProvider

/** The device's model and Android release, as the device registration sends them. */
class SystemInformationProviderImpl : SystemInformationProvider {
    override fun getModel(): String = Build.MODEL

    override fun getSystemName(): String = "Android"

    override fun getSystemVersion(): String = Build.VERSION.RELEASE
}
