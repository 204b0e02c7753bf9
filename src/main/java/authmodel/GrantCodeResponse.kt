package authmodel

import com.google.gson.annotations.SerializedName

/** A one-time grant code that a web page of the company's exchanges for the rider's session. */
data class GrantCodeResponse(@SerializedName("code") val code: String)
