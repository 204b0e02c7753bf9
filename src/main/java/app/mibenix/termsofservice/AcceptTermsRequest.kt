/*
 * Gson request body that serializes the name under the JSON key "name".
 */
package app.mibenix.termsofservice

import com.google.gson.annotations.SerializedName

class AcceptTermsRequest(@SerializedName("name") val name: String)
