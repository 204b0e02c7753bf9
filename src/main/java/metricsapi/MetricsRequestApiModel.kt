/*
 * Gson body of a metrics request: a metrics array of name and values objects.
 */
package metricsapi

import com.google.gson.annotations.SerializedName

data class MetricsRequestApiModel(@SerializedName("metrics") val metrics: List<MetricApiModel>)

data class MetricApiModel(@SerializedName("name") val name: String, @SerializedName("values") val values: Map<String, Any>)
