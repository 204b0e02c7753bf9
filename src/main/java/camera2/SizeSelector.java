package camera2;

import java.util.List;

/**
 * LargestSizeSelector returns null for an empty list and sorts the list in place.
 */
public interface SizeSelector {

    /**
     * Chooses a size from the given candidates
     *
     * @param sizes         candidate sizes
     * @param referenceSize reference size
     * @return the chosen size
     */
    CameraSize select(List<CameraSize> sizes, CameraSize referenceSize);
}
