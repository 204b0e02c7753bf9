package camera2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Selects the size with the largest area from the given list
 */
public class LargestSizeSelector implements SizeSelector {
    /**
     * Default constructor
     */
    public LargestSizeSelector() {
    }

    @Override
    public CameraSize select(final List<CameraSize> sizes, final CameraSize reference) {
        // Sorts the caller's list in place, so the list must be mutable. An empty list gives null,
        // and equal areas keep their input order.
        if (! sizes.isEmpty()) {
            Collections.sort(sizes, new camera2.LargestSizeSelector.AreaDescComparator());

            return sizes.get(0);
        }

        return null;
    }

    /**
     * Comparator to sort sizes by area in descending order
     */
    public static class AreaDescComparator implements Comparator<CameraSize> {
        @Override
        public int compare(final CameraSize lhs, final CameraSize rhs) {
            // Subtracting lhs from rhs puts larger areas first: comparing 100 with 200 returns
            // 100.
            return rhs.area - lhs.area;
        }

        private AreaDescComparator() {
        }
    }
}
