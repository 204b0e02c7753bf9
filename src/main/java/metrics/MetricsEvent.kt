package metrics

/** A measurement the app reports: its name and its values. */
sealed class MetricsEvent(val name: String, val values: Map<String, Any>) {
    data class NotificationMetric(val processorName: String) :
        MetricsEvent("notification_processor", mapOf("processor_name" to processorName))

    data class StartupTime(val time: Long) : MetricsEvent("startup_time", mapOf("time_ms" to time))

    data class Request(val path: String, val status: Int, val duration: Long) :
        MetricsEvent("request", mapOf("path" to path, "status" to status, "duration_ms" to duration))
}
