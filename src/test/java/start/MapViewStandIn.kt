package start

import android.os.Bundle
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for the Google map's renderer, which Play services loads into the app at run time and
 * which this host doesn't have: the map view keeps its place on screen and draws nothing, and no
 * map is handed to getMapAsync's callback unless a test calls loadMap. Registered for every test in
 * robolectric.properties.
 */
@Implements(MapView::class)
class MapViewStandIn : ShadowViewGroup() {

    private var onMapReady: OnMapReadyCallback? = null
    private val markerDelegates = mutableListOf<zzah>()
    private val wrappedNothing = ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, null)

    /** Where the loaded map's camera looks: the last update's position, or the centre of its bounds. */
    var camera: CameraPosition = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 2f)

    /** The markers the app has on the loaded map. */
    val markers: List<Marker> get() = markerDelegates.map { Marker(it) }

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
    protected fun getMapAsync(callback: OnMapReadyCallback) {
        onMapReady = callback
    }

    /**
     * Hands the app its map as the renderer does once loaded: the map draws nothing, keeps its
     * markers and its camera, and answers every other call with nothing.
     */
    fun loadMap() = onMapReady!!.onMapReady(GoogleMap(delegate(IGoogleMapDelegate::class.java) { _, method, args ->
        when {
            method.name == "getCameraPosition" -> camera
            method.name.startsWith("animateCamera") || method.name == "moveCamera" -> moveTo(ObjectWrapper.unwrap(args[0] as IObjectWrapper))
            method.name == "addMarker" -> marker(args[0] as MarkerOptions).also { markerDelegates.add(it) }
            method.name == "clear" -> markerDelegates.clear()
            else -> null
        }
    }))

    private fun moveTo(target: Any?) {
        camera = when (target) {
            is CameraPosition -> target
            is LatLngBounds -> CameraPosition.fromLatLngZoom(target.center, camera.zoom)
            else -> CameraPosition.fromLatLngZoom(target as LatLng, camera.zoom)
        }
    }

    /** A marker keeps its position and tag (Play services' obfuscated marker calls, version 19). */
    private fun marker(options: MarkerOptions): zzah {
        var position = options.position
        var tag: Any? = null
        return delegate(zzah::class.java) { self, method, args ->
            when (method.name) {
                "zzj" -> position
                "zzw" -> { position = args[0] as LatLng }
                "zzi" -> tag?.let { ObjectWrapper.wrap(it) }
                "zzz" -> { tag = ObjectWrapper.unwrap(args[0] as IObjectWrapper) }
                "zzk" -> "marker${System.identityHashCode(self)}"
                "zzo" -> markerDelegates.remove(self)
                "zzE" -> self === args[0]
                else -> null
            }
        }
    }

    /** A Play services delegate: [answer]'s value, or else nothing: zero, false, a delegate that answers nothing. */
    private fun <T> delegate(type: Class<T>, answer: (Any, Method, Array<Any?>) -> Any? = { _, _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            val given = args ?: emptyArray()
            when (method.name) {
                "equals" -> self === given[0]
                "hashCode" -> System.identityHashCode(self)
                "toString" -> type.simpleName
                else -> answer(self, method, given).takeIf { method.returnType != Void.TYPE } ?: nothing(method.returnType)
            }
        })

    private fun nothing(type: Class<*>): Any? = when {
        type.isPrimitive && type != Void.TYPE -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0)
        type == IObjectWrapper::class.java -> wrappedNothing
        type.isInterface -> delegate(type)
        else -> null
    }
}
