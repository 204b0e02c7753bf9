/*
 * Request body that sends the wait as an optional integer under "wait".
 */
package rider.state

import com.google.gson.annotations.SerializedName

class WaitApiModel(@SerializedName("wait") private val wait: Int?)
