/*
 * Immutable rectangle with a weight. The constructor rejects any value outside its ranges before
 * any field is set, so no instance with bad values can exist.
 */
package camera;

/**
 * class MeteringArea
 * <p>
 * Metering area
 */
public class MeteringArea {
    /**
     * Fields are final and checked in the constructor, so equals and hashCode stay stable for an
     * instance's life.
     */
    public final int height;
    public final int weight;
    public final int width;
    public final int x;
    public final int y;

    public MeteringArea(int x, int y, int width, int height, int weight) {
        // Checks run in order x, width, right edge, y, height, bottom edge, weight, so when
        // several values are bad only the first one's message is thrown.
        if (x < -1000 || x > 1000)
            throw new IllegalArgumentException(String.format("X (%d) is out of range (%d..%d)", x, -1000, 1000));
        if (width < 1 || width > 2000)
            throw new IllegalArgumentException(String.format("Width (%d) is out of range (%d..%d)", width, 1, 2000));
        // Limits x + width, not x alone: x = 500 with width = 1600 gives 2100 and is rejected,
        // while x = 1000 with width = 1000 gives exactly 2000 and passes.
        if (x + width > 2000)
            throw new IllegalArgumentException(String.format("Right edge = (%d) is out of range (%d..%d)", x + width, 1, 2000));
        if (y < -1000 || y > 1000)
            throw new IllegalArgumentException(String.format("Y (%d) is out of range (%d..%d)", y, -1000, 1000));
        if (height < 1 || height > 2000)
            throw new IllegalArgumentException(String.format("Height (%d) is out of range (%d..%d)", height, 1, 2000));
        // Same rule as for x: y = -1000 with height = 2000 sums to 1000 and passes.
        if (y + height > 2000)
            throw new IllegalArgumentException(String.format("Bottom edge (%d) is out of range (%d..%d)", y + height, 1, 2000));
        // Weight must be 1 to 1000; zero is rejected.
        if (weight < 1 || weight > 1000)
            throw new IllegalArgumentException(String.format("Weight (%d) is out of range (%d..%d)", weight, 1, 1000));
        this.height = height;
        this.weight = weight;
        this.width = width;
        this.x = x;
        this.y = y;
    }

    /**
     * Compares the five fields one by one and requires the exact same class, so a subclass
     * instance never equals a MeteringArea.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MeteringArea other = (MeteringArea) obj;
        if (x != other.x) {
            return false;
        }
        if (y != other.y) {
            return false;
        }
        if (width != other.width) {
            return false;
        }
        if (height != other.height) {
            return false;
        }
        if (weight != other.weight) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the same five fields that equals compares, in a fixed order; int overflow simply
        // wraps, so areas that are equal always hash alike.
        return (((((((500527 * (-1284303899 + x)) + y) * 500527) + width) * 500527) + height) * 500527) + weight;
    }
}
