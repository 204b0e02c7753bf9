package ad

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import connectivity.AdService

/** Whether the phone has a network that reaches the internet, from the system's ConnectivityManager. */
class AdServiceImpl(private val context: Context) : AdService {

    override fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
