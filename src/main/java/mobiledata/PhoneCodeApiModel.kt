/*
 * Gson-mapped country entry: code, name, dialling prefix and flag image URL, with "flag_url" bound
 * to flagUrl.
 */
package mobiledata

import com.google.gson.annotations.SerializedName

class PhoneCodeApiModel(

    @SerializedName("code")
    val code: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("prefix")
    val prefix: String,

    @SerializedName("flag_url")
    val flagUrl: String

)
