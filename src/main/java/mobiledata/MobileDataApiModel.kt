/*
 * Gson-mapped response holding the detected code and two country lists, all and preferred, each
 * entry a PhoneCodeApiModel.
 */
package mobiledata

import com.google.gson.annotations.SerializedName

class MobileDataApiModel(

    @SerializedName("detected_code")
    val detectedCode: String,

    @SerializedName("all_countries")
    val allCountries: List<PhoneCodeApiModel>,

    @SerializedName("preferred_countries")
    val preferredCountries: List<PhoneCodeApiModel>

)
