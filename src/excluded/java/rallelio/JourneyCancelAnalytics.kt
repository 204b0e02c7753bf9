/*
 * Builds the string-valued analytics properties sent when a journey is cancelled: the state name,
 * whether the first unhit stop has an ETA, that ETA, and the progress. Each value goes through
 * toPair to become a key and string pair, and compact combines the four results.
 */
package rallelio

import listutils.compact
import app.view.AnalyticsValues
import app.view.ProgressCalculator
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

class JourneyCancelAnalytics {

  companion object {

    /**
     * Returns null when value is null. Otherwise value.value is turned into a string with
     * toString.
     */
    fun <T> toPair(key: AnalyticsPropertyKey, value: PropertyValue<T>?): Pair<AnalyticsPropertyKey, PropertyValue<String>>? {
      return value?.let { Pair(key, PropertyValue(it.value.toString())) }
    }

    fun buildCancelProperties(journeyCancelProperties: JourneyCancelProperties): List<Pair<AnalyticsPropertyKey, PropertyValue<String>>> {

      val stop = journeyCancelProperties.state.firstUnhitStop
      val hasEta = stop?.eta != null
      val etaValue = stop?.eta?.let { AnalyticsValues.intValue(it) }

      val stateProp = toPair(
        StateProperty,
        AnalyticsValues.stringValue(journeyCancelProperties.state.stateName))

      val etaProp = toPair(EtaProperty, AnalyticsValues.booleanValue(hasEta))
      // This is null when there is no unhit stop or the stop has no ETA, while etaProp is still
      // sent as false.
      val etaValueProp = toPair(EtaValueProperty, etaValue)
      val progress = toPair(DistanceValueProperty, PropertyValue(ProgressCalculator.calculateProgress(journeyCancelProperties.state).toString()))

      return compact(stateProp, etaProp, etaValueProp, progress)
    }
  }
}
