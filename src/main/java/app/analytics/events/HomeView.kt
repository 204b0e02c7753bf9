/*
 * Declares every call a presenter can make on the home's first sheet: the predictions state, the
 * search box, the service selector, the action button and tooltip, the QR reader, banners and
 * popups, saved-place confirmations, and the map with vehicles, meeting points and shared assets.
 * It extends MvpView. No method returns a value, so data flows only from the presenter into the
 * view.
 */
package app.analytics.events

import app.banner.content.BannerViewContent
import app.journey.navigation.ActionButtonTooltipParams
import app.journey.navigation.FloatingBannerState
import app.map.MapPoint
import app.map.MapZoomLevel
import assets.AssetType
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.states.lormeria.ButtonModel
import meetingpoint.MeetingPoint
import mvp.MvpView
import popup.PopupDisplayLocation

/** The home's first sheet, as PredictionsPresenter drives it. */
interface HomeView : MvpView {
    /**
     * The whole predictions list is drawn from this one state value.
     */
    fun render(state: PredictionsState)
    fun setTitle(title: String)
    fun setSearchText(searchText: String)
    fun setSearchBoxText(searchBoxText: String)
    fun clearSearch()
    fun onOriginUpdated()

    /** The services offered at the origin: several in a selector, or one icon. */
    fun showProductGroups(productGroups: List<AssetSelectorItem.AssetItem>)
    fun updateProductGroups(productGroups: List<AssetSelectorItem.AssetItem>)
    /**
     * An index into the product group list most recently passed to the view.
     */
    fun setSelectedProductGroup(productGroupSelectedIndex: Int)
    fun setSingleProductGroup(onlyOneProductGroup: Boolean)
    fun showSelectedCategory(iconUrl: String)

    /** The reserve button beside the search box, and its tooltip. */
    fun setVisible(isVisible: Boolean)
    fun showLoading()
    /**
     * Takes an AnalyticsEvent.EventSource for the search.
     */
    fun trackSearchSource(source: AnalyticsEvent.EventSource)

    /**
     * The action button is given as a ButtonModel; hideActionButton removes it and showTooltip
     * adds its tooltip.
     */
    fun showActionButton(button: ButtonModel)
    fun hideActionButton()
    fun showTooltip(tooltip: ActionButtonTooltipParams)
    fun showQrReader()
    fun hideQrReader()

    fun showBanner(bannerContent: BannerViewContent)
    fun hideBanner()
    fun renderMapState(state: FloatingBannerState)
    fun finish()
    fun showPopup(popupDisplay: PopupDisplayLocation)
    fun hideBottomSheet()
    fun hideKeyboard()
    /**
     * There is one confirmation per saved-place kind: home, work, and any other place.
     */
    fun showHomeSaved()
    fun showWorkSaved()
    fun showPlaceSaved()

    /** The map: centred on the origin, the vehicles around it, a hub's meeting points, shared vehicles. */
    fun resumeMap()
    fun centerMap(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel)
    /**
     * Vehicles arrive as map markers, in two calls: showVehicles and updateVehicles.
     */
    fun showVehicles(vehicles: Collection<MapMarker>)
    fun updateVehicles(vehicles: Collection<MapMarker>)
    fun stopVehiclesAnimation()
    fun hideTaxis()
    fun showMeetingPoints(meetingPoints: List<MeetingPoint>)
    /**
     * Shared vehicles arrive grouped by asset type. hideAssets removes them and showAssetLegend
     * adds the legend.
     */
    fun showAssets(assets: Map<AssetType, List<Asset>>)
    fun hideAssets()
    fun showAssetLegend()
    fun exitMibeNixMode()
    fun showSearchScreen()
    fun hideDropOff()
}
