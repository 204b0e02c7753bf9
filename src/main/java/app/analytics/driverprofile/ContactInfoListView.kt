package app.analytics.driverprofile

import com.cydaza.rider.domain.driverprofile.PublicDriverProfile
import java.util.Locale

/** Maps a fetched public driver profile to what the profile sheet shows. */
object ContactInfoListView {
    fun mapToUi(profile: PublicDriverProfile) = PublicDriverProfileUI(
        rating = profile.rating?.let { String.format(Locale.US, "%.1f", it) },
        journeysCount = profile.journeysCount.toString(),
        languages = profile.languages.joinToString(", "),
    )
}
