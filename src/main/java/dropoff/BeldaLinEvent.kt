/*
 * Defines the journey-ratings analytics events. Each subclass fixes an event name and builds its
 * property map by joining small maps from the PropertiesFactory companion with +. Keys come from
 * the nested PropertyKey objects, and values are wrapped through AnalyticsValues as string, list
 * or int values. Events without data, such as the block-driver ones, pass only a name and get the
 * empty default map.
 */
package dropoff

import advertising.Advertisement as AdBannerData
import analytics3.AnalyticsEvent
import analytics3.bannerAnalyticProperties
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues
import ratings.DriverRating

sealed class BeldaLinEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {

    /**
     * Properties join the journey id, the source and whatever the banner extension returns for the
     * optional ad banner, which defaults to null.
     */
    class View(
        journeyId: String,
        source:String,
        adBannerData: AdBannerData? = null,
        ) : BeldaLinEvent(
        name = "app-journey_ratings_view",
        properties = PropertiesFactory.journeyIdProperties(journeyId) +
            PropertiesFactory.sourceProperties(source) +
            adBannerData.bannerAnalyticProperties()
    )

    /**
     * Carries the rating and the comment as raw strings, next to the journey id and source.
     */
    class Rate(journeyId: String, rating: String, source: String, comment: String) : BeldaLinEvent(
        name = "app-journey_ratings_rate",
        properties = PropertiesFactory.journeyIdProperties(journeyId) +
            PropertiesFactory.ratingAndCommentProperties(
                rating,
                comment,
            ) +
            PropertiesFactory.sourceProperties(source)
    )

    /**
     * Rating, comment, journey id and selected tags are all read from the DriverRating. Each
     * helper writes a distinct key, so the order of the joins does not change the content. A null
     * selectedCategories drops the categories_selected key entirely.
     */
    class Submit(
        beldaLin: DriverRating,
        serviceType: String,
        source: String,
        stopNumber: Int,
        selectedCategories: List<String>?
    ) : BeldaLinEvent(
        name = "app-journey_ratings_submit",
        properties = PropertiesFactory.ratingAndCommentProperties(
            beldaLin.rating,
            beldaLin.comment,
        ) +
            PropertiesFactory.journeyIdProperties(
                beldaLin.journeyId,
            ) +
            PropertiesFactory.categoryProperties(
                selectedCategories,
            ) +
            PropertiesFactory.tagListProperties(
                beldaLin.tagList,
            ) +
            PropertiesFactory.serviceTypeProperties(
                serviceType,
            ) +
            PropertiesFactory.stopNumberProperties(
                stopNumber,
            ) +
            PropertiesFactory.sourceProperties(source),
    )

    /**
     * A data object, so every reference is the same instance, and it carries no properties.
     */
    data object BlockDriverView : BeldaLinEvent(
        name = "app-journey_ratings_block_driver_view",
    )

    data object BlockDriverSubmit : BeldaLinEvent(
        name = "app-journey_ratings_block_driver_submit",
    )

    class Skip(journeyId: String, source: String) : BeldaLinEvent(
        name = "app-journey_ratings_skip",
        properties = PropertiesFactory.journeyIdProperties(journeyId) +
            PropertiesFactory.sourceProperties(source)
    )

    /**
     * Unlike the data objects, this is a plain class: each construction gives a new instance
     * carrying only the event name.
     */
    class PriceBreakdownTap : BeldaLinEvent(
        name = "app-journey_ratings_price_breakdown_tap",
    )

    class OptionsView(journeyId: String) : BeldaLinEvent(
        name = "app-journey_ratings_options_view",
        properties = PropertiesFactory.journeyIdProperties(journeyId),
    )

    /**
     * Each object's propertyName is the key string reported with the event; since each helper
     * below writes its own key, no join overwrites another.
     */
    sealed class PropertyKey(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object JourneyId : PropertyKey(propertyName = "journey_id")
        object OptionsSelected : PropertyKey(propertyName = "options_selected")
        object Comment : PropertyKey(propertyName = "comment")
        object Rating : PropertyKey(propertyName = "rating")
        object CategoriesSelected : PropertyKey(propertyName = "categories_selected")
        object ServiceType : PropertyKey(propertyName = "service_type")
        object StopNumber : PropertyKey(propertyName = "stopNumber")
        object Source : PropertyKey(propertyName = "source")
    }

    /**
     * Named companion: subclasses call helpers through PropertiesFactory, and the private ones are
     * reachable only inside BeldaLinEvent.
     */
    companion object PropertiesFactory {
        private fun journeyIdProperties(journeyId: String): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            PropertyKey.JourneyId to AnalyticsValues.stringValue(journeyId),
        )

        /**
         * Reports the tags under options_selected rather than under a tags key.
         */
        fun tagListProperties(tagList: List<String>): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            PropertyKey.OptionsSelected to AnalyticsValues.listValue(tagList),
        )

        private fun ratingAndCommentProperties(rating: String, comment: String): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            PropertyKey.Rating to AnalyticsValues.stringValue(rating),
            PropertyKey.Comment to AnalyticsValues.stringValue(comment),
        )

        private fun sourceProperties(source: String): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            PropertyKey.Source to AnalyticsValues.stringValue(source),
        )

        /**
         * Null yields an empty map, so the key is omitted, while an empty list still adds the key
         * with an empty list value. Example: null adds nothing, but listOf("a") adds
         * categories_selected = [a].
         */
        fun categoryProperties(categoryList: List<String>?): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            categoryList?.let {
                mapOf(
                    PropertyKey.CategoriesSelected to AnalyticsValues.listValue(
                        categoryList,
                    ),
                )
            } ?: emptyMap()

        fun serviceTypeProperties(serviceType: String): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            PropertyKey.ServiceType to AnalyticsValues.stringValue(
                serviceType,
            ),
        )

        /**
         * The only helper producing an int value; the stop number is passed through unchanged.
         */
        fun stopNumberProperties(stopNumber: Int): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            PropertyKey.StopNumber to AnalyticsValues.intValue(stopNumber),
        )
    }
}
