package upsellingactions

import com.google.gson.annotations.SerializedName

/** A button of the upgrade dialog: its id (accept or dismiss), its text and its tracking id. */
data class AlsalorAction(
    val id: String,
    val title: String,
    @SerializedName("track_id") val trackId: String? = null,
) {
    enum class Type(val id: String) { ACCEPT("accept"), DISMISS("dismiss") }
}
