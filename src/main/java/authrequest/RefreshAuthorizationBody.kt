/*
 * Request body carrying a refresh token, serialized by Gson as refresh_token.
 */
package authrequest

import com.google.gson.annotations.SerializedName

data class RefreshAuthorizationBody(@SerializedName("refresh_token") val refreshToken: String)
