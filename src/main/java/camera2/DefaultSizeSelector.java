/*
 * Largest-area selection under the LegacySizeSelector type; the reference size is ignored.
 */
package camera2;

import java.util.List;

/**
 * Delegates to {@link LargestSizeSelector}.
 */
public class DefaultSizeSelector implements LegacySizeSelector {
    @Override
    public CameraSize select(final List<CameraSize> sizes, final CameraSize reference) {
        // Sorts the caller's list in place; an empty list yields null.
        return new camera2.LargestSizeSelector().select(sizes, reference);
    }
}
