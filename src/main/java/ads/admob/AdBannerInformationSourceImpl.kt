/*
 * Builds AdMob banner information for an ad trigger event. When the remote setting enables AdMob
 * and the current user is not a company, it takes the current journey list, finds the journey with
 * the given id and turns it into string targeting pairs, then picks an ad unit id for the screen.
 * Otherwise it emits a null ad unit id and no targeting straight away. Errors while reading
 * journeys become an empty map instead of failing the Single.
 */
package ads.admob

import app.ads2.AdTriggerEvent
import io.reactivex.Single
import app.user.CurrentUserUseCase
import journey3.JourneyStatesSource
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey

class AdBannerInformationSourceImpl(
    private val adUnitDataProvider: AdUnitDataProvider,
    private val getRemoteSettings: GetRemoteSettingsUseCase,
    private val getUser: CurrentUserUseCase,
    private val getRHJourneysInProgressUseCase: JourneyStatesSource
) : AdBannerInformationSource {

    override fun loadAdBannerInformation(
        adScreen: AdTriggerEvent,
        journeyId: String?
    ): Single<AdmobBannerInformation> {
        // The user is read here once for the company check. segmentationValuesFor reads it again,
        // later, when the Single runs.
        val currentUser = getUser.getCurrentUser()
        return if (getRemoteSettings.getBoolean(RemoteSettingKey.ADMOB_ENABLED) && !currentUser.isCompany) {
            segmentationValuesFor(journeyId, adScreen)
                .map { segmentationValues ->
                    createBannerInformation(adScreen, segmentationValues)
                }
        } else {
            // Disabled path: the journey source is never queried.
            Single.just(
                AdmobBannerInformation(
                    adUnitId = null,
                    segmentationValues = mapOf()
                )
            )
        }
    }

    private fun segmentationValuesFor(
        journeyId: String?,
        adScreen: AdTriggerEvent
    ): Single<Map<String, String>> {
        // firstOrError takes only the first emitted journey list. An id that matches no journey
        // gives an empty map through orEmpty.
        return getRHJourneysInProgressUseCase.execute()
            .firstOrError()
            .map { journeys ->
                journeys.firstOrNull { it.journeyId == journeyId }
                    ?.let { journey ->
                        buildMap<String, String> {
                            // service_type is set whenever a journey matches. MINI_GAME and SPLASH
                            // put an empty string here.
                            put("service_type", serviceTypeFor(adScreen))

                            // Each optional key is added only when its source is non-null, so the
                            // map may hold service_type alone.
                            getUser.getCurrentUser().userPaymentMethod
                                ?.gateway
                                ?.let { put("payment_info", it) }

                            journey.origin.meetingPoint
                                ?.let { put("origin_meeting_point", it.name) }

                            journey.destination?.meetingPoint
                                ?.let { put("destination_meeting_point", it.name) }
                        }
                    }
                    .orEmpty()
            }
            .onErrorReturn { emptyMap() }
    }

    /**
     * Only the eight hire, hired, pickup and rating events of ride hailing and logistics ask the
     * provider for an id. Every other event, for example RIDE_HAILING_ARRIVED, gets null but keeps
     * its segmentation values.
     */
    private fun createBannerInformation(
        adScreen: AdTriggerEvent,
        segmentationValues: Map<String, String>
    ): AdmobBannerInformation {
        return AdmobBannerInformation(
            adUnitId = when (adScreen) {
                AdTriggerEvent.RIDE_HAILING_HIRE,
                AdTriggerEvent.LOGISTICS_HIRE,
                AdTriggerEvent.RIDE_HAILING_HIRED,
                AdTriggerEvent.LOGISTICS_HIRED,
                AdTriggerEvent.RIDE_HAILING_PICKUP,
                AdTriggerEvent.LOGISTICS_PICKUP,
                AdTriggerEvent.RIDE_HAILING_RATING,
                AdTriggerEvent.LOGISTICS_RATING -> {
                    adUnitDataProvider.adUnitIdFor(adScreen)
                }

                else -> null
            },
            segmentationValues = segmentationValues
        )
    }

    /**
     * This when has no else, so a new AdTriggerEvent value needs a branch here.
     * createBannerInformation instead falls back to null.
     */
    private fun serviceTypeFor(adScreen: AdTriggerEvent) =
        when (adScreen) {
            AdTriggerEvent.RIDE_HAILING_HIRE,
            AdTriggerEvent.RIDE_HAILING_HIRED,
            AdTriggerEvent.RIDE_HAILING_PICKUP,
            AdTriggerEvent.RIDE_HAILING_RATING,
            AdTriggerEvent.RIDE_HAILING_ARRIVED,
            AdTriggerEvent.RIDE_HAILING_STOP -> "standard"

            AdTriggerEvent.LOGISTICS_HIRE,
            AdTriggerEvent.LOGISTICS_HIRED,
            AdTriggerEvent.LOGISTICS_PICKUP,
            AdTriggerEvent.LOGISTICS_RATING,
            AdTriggerEvent.LOGISTICS_ARRIVED,
            AdTriggerEvent.LOGISTICS_STOP -> "delivery"

            AdTriggerEvent.ASSET_SHARING_BOOKED,
            AdTriggerEvent.ASSET_SHARING_STARTED,
            AdTriggerEvent.ASSET_SHARING_PAUSED,
            AdTriggerEvent.ASSET_SHARING_STOP_CONFIRMATION,
            AdTriggerEvent.ASSET_SHARING_RATING -> "asset_sharing"

            AdTriggerEvent.MINI_GAME,
            AdTriggerEvent.SPLASH -> ""
        }
}
