package start;

import android.graphics.Bitmap;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Google map renderer's bitmap factory, which Play services initialises from its
 * renderer at run time (absent on this host, see MapViewStandIn): a marker's image is kept as the
 * bitmap itself. Registered for every test in robolectric.properties.
 */
@Implements(BitmapDescriptorFactory.class)
public class BitmapDescriptorFactoryStandIn {

    @Implementation
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
