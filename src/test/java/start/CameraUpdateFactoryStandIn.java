package start;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the Google map renderer's camera-update factory, which Play services initialises
 * from its renderer at run time (absent on this host, see MapViewStandIn): an update keeps the
 * position or bounds it moves to. Registered for every test in robolectric.properties.
 */
@Implements(CameraUpdateFactory.class)
public class CameraUpdateFactoryStandIn {

    @Implementation
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return update(cameraPosition);
    }

    @Implementation
    public static CameraUpdate newLatLng(LatLng latLng) {
        return update(latLng);
    }

    @Implementation
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return update(CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    @Implementation
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return update(bounds);
    }

    @Implementation
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return update(bounds);
    }

    private static CameraUpdate update(Object target) {
        return ReflectionHelpers.callConstructor(CameraUpdate.class,
                ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(target)));
    }
}
