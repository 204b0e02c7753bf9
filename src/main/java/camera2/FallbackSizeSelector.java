/*
 * Largest-area selection under the SizeChooser type; the reference size is ignored.
 */
package camera2;

import java.util.List;

/**
 * Delegates to {@link LargestSizeSelector}.
 */
public class FallbackSizeSelector implements SizeChooser {
    @Override
    public CameraSize select(final List<CameraSize> sizes, final CameraSize reference) {
        // Reorders the passed list; an empty list yields null.
        return new camera2.LargestSizeSelector().select(sizes, reference);
    }
}
