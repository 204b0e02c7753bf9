package ads.api

import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.google.gson.annotations.SerializedName

data class AdvertisementBannerApiModel(
    @SerializedName("id")
    var id: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("action")
    var interactiveActionApiModel: InteractiveActionApiModel?,
    @SerializedName("image_url")
    var imageUrl: String?,
    @SerializedName("cta")
    var cta: String?,
    @SerializedName("campaign")
    var campaign: AdvertisementCampaignApiModel
) {

    /**
     * The action type string is passed through as is; only the content is converted.
     */
    data class InteractiveActionApiModel(
        @SerializedName("type")
        private var type: String,
        @SerializedName("content")
        private var content: ActionContentApiModel?
    ) {

        fun toDomain(): AdvertisementConfiguration.BannerAd.InteractiveAction {
            return AdvertisementConfiguration.BannerAd.InteractiveAction(type, content?.toDomain())
        }
    }

    data class ActionContentApiModel(
        @SerializedName("image_url")
        private var imageUrl: String?,
        @SerializedName("header")
        private var header: String,
        @SerializedName("attributed_text")
        private var attributedText: String?,
        @SerializedName("external_link")
        private var externalLink: ExternalLinkApiModel?
    ) {

        fun toDomain(): AdvertisementConfiguration.BannerAd.ActionContent {
            return AdvertisementConfiguration.BannerAd.ActionContent(
                imageUrl,
                header,
                attributedText,
                externalLink?.toDomain()
            )
        }
    }

    /**
     * Both url and title are required strings, copied into the domain link unchanged.
     */
    data class ExternalLinkApiModel(
        @SerializedName("url")
        private var url: String,
        @SerializedName("title")
        private var title: String
    ) {

        fun toDomain(): AdvertisementConfiguration.BannerAd.ExternalLink {
            return AdvertisementConfiguration.BannerAd.ExternalLink(url, title)
        }
    }
}
