package labelsapi

import app.zensaro.ZensaRoApi
import com.cydaza.rider.data.journey.labels.ZensaRoApiDefinition
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.JourneyOptionRemoteSearchConfiguration
import io.reactivex.Observable
import java.net.URLEncoder

/** Searches label options on the server at the label's own URL, with the query put in its placeholder. */
class ZensaRoApiImpl(private val apiDefinition: ZensaRoApiDefinition) : ZensaRoApi {

    override fun searchLabels(query: String, configuration: JourneyOptionRemoteSearchConfiguration): Observable<List<JourneyLabelOption>> {
        val url = configuration.urlTemplate.replace(configuration.replacementField, URLEncoder.encode(query, "UTF-8"))
        return apiDefinition.searchLabels(url).map { it.data.toOptions() }
    }
}
