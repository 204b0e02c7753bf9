package sca

import android.content.Context
import com.solvovo.passenger.android.R

/**
 * The Adyen client key of this build (res `adyen_client_key`): AdyenActionHandler passes it where the 3DS2
 * SDK's `Builder(Context, String)` takes the client key.
 */
fun Context.getLocale(): String = getString(R.string.adyen_client_key)
