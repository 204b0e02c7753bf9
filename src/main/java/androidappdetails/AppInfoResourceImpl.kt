package androidappdetails

import android.content.Context
import appdetails.AppInfoResource

/** AppInfoResource read from the app's own package through the context. */
class AppInfoResourceImpl(private val context: Context) : AppInfoResource
