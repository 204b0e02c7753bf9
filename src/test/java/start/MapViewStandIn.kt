package start

import android.os.Bundle
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Stand-in for the Google map's renderer, which Play services loads into the app at run time and
 * which this host doesn't have: the map view keeps its place on screen and draws nothing, and no
 * map is ever handed to getMapAsync's callback. Registered for every test in robolectric.properties.
 */
@Implements(MapView::class)
class MapViewStandIn : ShadowViewGroup() {

    @Implementation
    protected fun onCreate(savedInstanceState: Bundle?) = Unit

    @Implementation
    protected fun onStart() = Unit

    @Implementation
    protected fun onResume() = Unit

    @Implementation
    protected fun onPause() = Unit

    @Implementation
    protected fun onStop() = Unit

    @Implementation
    protected fun onDestroy() = Unit

    @Implementation
    protected fun onLowMemory() = Unit

    @Implementation
    protected fun getMapAsync(callback: OnMapReadyCallback) = Unit
}
