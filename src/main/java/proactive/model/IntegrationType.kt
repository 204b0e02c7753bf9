/*
 * Lists the integration platforms, each with an explicit serial name.
 */
package proactive.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.android.internal.solsavel.model.IntegrationType")
enum class IntegrationType {
    /**
     * Written as "android", not "ANDROID", and likewise for the other constants.
     */
    @SerialName("android")
    ANDROID,

    @SerialName("ios")
    IOS,

    @SerialName("web")
    WEB,
}
