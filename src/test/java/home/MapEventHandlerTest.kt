package home

import com.cydaza.rider.presentation.states.injector.LormeRiaModule
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The home map's event handler that LormeRiaModule builds for the home screen: events before the
 * map is ready are dropped, the map presenter is made once, and then it follows the map's size, the
 * area shown and the marker tapped.
 */
@RunWith(RobolectricTestRunner::class)
class MapEventHandlerTest {

    @Test
    fun theMapPresenterFollowsTheMapOnceItIsReady() {
        val home = Robolectric.buildActivity(LormeRiaActivity::class.java).get()
        val handler = LormeRiaModule().providesLormeRiaNavigator(home)

        handler.onMarkerClick(marker())
        assertNull(handler.presenter)

        handler.onMapReady(GoogleMap(delegate(IGoogleMapDelegate::class.java)))
        val presenter = handler.presenter!!
        handler.onMapReady(GoogleMap(delegate(IGoogleMapDelegate::class.java)))
        assertSame(presenter, handler.presenter)

        val tapped = marker()
        val shown = LatLngBounds(LatLng(40.41, -3.71), LatLng(40.43, -3.69))
        handler.onMapSizeChanged(1080, 1920)
        handler.onZoomChanged(shown, 15f)
        handler.onMarkerClick(tapped)

        assertEquals(1080 to 1920, presenter.mapSize)
        assertSame(shown, presenter.visibleBounds)
        assertEquals(15f, presenter.zoom)
        assertSame(tapped, presenter.selectedMarker)
    }

    private fun marker(): Marker =
        Marker::class.java.constructors.single().let { it.newInstance(delegate(it.parameterTypes.single())) } as Marker

    /** A Play services delegate that answers nothing: the map and markers here are never drawn. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> delegate(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null } as T
}
