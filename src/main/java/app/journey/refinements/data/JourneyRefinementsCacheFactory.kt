package app.journey.refinements.data

import com.cydaza.rider.data.estimate.JourneyLabelDeserializer
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The refinements API's converter: the API's date format, and labels read through their "type"
 * (JourneyLabelDeserializer), as the estimate's are.
 */
object JourneyRefinementsCacheFactory {
    fun create(): GsonConverterFactory = GsonConverterFactory.create(
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .registerTypeAdapter(JourneyLabel::class.java, JourneyLabelDeserializer())
            .create()
    )
}
