package promotionalbadgedata

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import promotionalbadge.PromotionalBadge
import promotionalbadge.PromotionalBadgeApi
import settings.RemoteSettingKey
import settings.RemoteSettings

/**
 * The badge is a remote setting whose text is a JSON object with its link, tracking id and icon;
 * no setting, or one missing any of them, means no badge.
 */
class PromotionalBadgeApiImpl(private val remoteSettings: RemoteSettings) : PromotionalBadgeApi {

    override fun getPromotionalBadge(): PromotionalBadge? {
        val model = try {
            Gson().fromJson(remoteSettings.value(RemoteSettingKey.PROMOTIONAL_BADGE), PromotionalBadgeApiModel::class.java)
        } catch (e: JsonParseException) {
            null
        }
        val deeplink = model?.deeplink ?: return null
        val trackingId = model.trackingId ?: return null
        val icon = model.icon ?: return null
        return PromotionalBadge(deeplink, trackingId, icon)
    }

    private class PromotionalBadgeApiModel(
        @SerializedName("deeplink") val deeplink: String?,
        @SerializedName("tracking_id") val trackingId: String?,
        @SerializedName("icon") val icon: String?,
    )
}
