package metrics

/** A measurement the app reports: its name and its values. */
sealed class MetricsEvent(val name: String, val values: Map<String, Any>) {
    data class NotificationMetric(val processorName: String) :
        MetricsEvent("notification_processor", mapOf("processor_name" to processorName))

    data class StartupTime(val time: Long) : MetricsEvent("startup_time", mapOf("time_ms" to time))

    data class Request(val path: String, val status: Int, val duration: Long) :
        MetricsEvent("request", mapOf("path" to path, "status" to status, "duration_ms" to duration))

    /** A step of a payment in a checkout flow: started, then how it ended. */
    data class Event(val status: Status, val flow: Flow) :
        MetricsEvent("payment", mapOf("status" to status.value, "flow" to flow.value)) {
        enum class Status(val value: String) { Started("started"), Success("success"), Failed("failed"), Cancelled("cancelled"), Unknown("unknown") }
        enum class Flow(val value: String) { RideHailing("ride_hailing"), MibeNix("asset_sharing"), Recharge("recharge") }
    }

    /** How a Google Pay sync at start ended. */
    data class GPay(val result: Result) : MetricsEvent("gpay_sync", mapOf("result" to result.value)) {
        enum class Result(val value: String) {
            EnablingGPay("enabling_gpay"),
            DeviceNotReady("device_not_ready"),
            GPayAlreadySelected("gpay_already_selected"),
            DisabledByRegionConfig("disabled_by_region_config"),
            RegionWithoutConfig("region_without_config"),
            FailedToEnabled("failed_to_enable"),
            FailedToDisable("failed_to_disable"),
            FailedToObtainPosition("failed_to_obtain_position"),
            FailedToReturnConfig("failed_to_return_config"),
        }
    }

    /** A step of a payment's strong customer authentication (SCA) and how it went. */
    data class Sca(val provider: Provider, val stage: Stage, val method: Method, val source: String) :
        MetricsEvent("sca", mapOf("provider" to provider.value, "stage" to stage.value, "method" to method.value, "source" to source)) {
        enum class Provider(val value: String) { Adyen("adyen") }
        enum class Stage(val value: String) { Started("started"), Success("success"), Failed("failed"), Cancelled("cancelled") }
        enum class Method(val value: String) { Fingerprint("fingerprint"), Challenge("challenge") }
    }
}
