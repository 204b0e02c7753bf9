/*
 * Parses an optional "form" object as a string-to-string map.
 */
package companyapi

import com.google.gson.annotations.SerializedName

internal data class MyCompanyUserDataFormApiModel(
    @SerializedName("form") val form: Map<String, String>?,
)
