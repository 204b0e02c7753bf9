package analytics3

import android.os.Build
import provider.SystemInformationProvider

class SystemInformationProviderImpl : SystemInformationProvider {
    override fun getModel(): String = Build.MODEL

    override fun getSystemName(): String = "Android"

    override fun getSystemVersion(): String = Build.VERSION.RELEASE
}
