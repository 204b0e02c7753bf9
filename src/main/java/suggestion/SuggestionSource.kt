package suggestion

import com.google.gson.annotations.SerializedName

/** Where a suggested place comes from: the rider's saved places, the app's own places, a client's, or Google. */
enum class SuggestionSource {
    @SerializedName("user") USER,
    @SerializedName("cydaza") CYDAZA,
    @SerializedName("client") CLIENT,
    @SerializedName("google") GOOGLE
}
