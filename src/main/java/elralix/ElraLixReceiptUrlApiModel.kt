/*
 * A Gson model holding a receipt address read from the JSON key "url".
 */
package elralix

import com.google.gson.annotations.SerializedName

class ElraLixReceiptUrlApiModel(@SerializedName("url") val url: String)
