package geo

import com.google.gson.annotations.SerializedName

/** A point as the API takes it: [latitude, longitude]. */
data class Location(@SerializedName("loc") val loc: List<Double>) {

    /** The "loc" query parameter form: "latitude,longitude". */
    override fun toString(): String = loc.joinToString(",")
}
