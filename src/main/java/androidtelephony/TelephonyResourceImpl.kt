package androidtelephony

import android.content.Context
import services.Service2

/** Service2 over the phone's own telephony service. */
class TelephonyResourceImpl(private val context: Context) : Service2
