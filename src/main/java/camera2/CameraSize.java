/*
 * Immutable width-by-height value for camera picture sizes, with area, aspect ratio and its
 * inverse computed once in the constructor. Static factories build instances from plain numbers,
 * Android Points and legacy Camera.Size objects, and fromRatio maps a rounded ratio onto the
 * ten-entry PRESETS table. equals and hashCode cover all five fields, while hasSameDimensions
 * compares only width and height.
 */
package camera2;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Simple value object representing a CameraSize including width, height, and aspect ratio.
 */
public class CameraSize {
    public static final CameraSize SIZE_1920_1440 = of(1920, 1440);
    public static final CameraSize SIZE_1920_1080 = of(1920, 1080);
    public static final CameraSize SIZE_1280_960 = of(1280, 960);
    public static final CameraSize SIZE_1280_720 = of(1280, 720);
    /**
     * Holds the ratio itself as dimensions, so its area is 12 and its aspect ratio about 1.333.
     */
    public static final CameraSize SIZE_4_3 = of(4, 3);

    public static final CameraSize SIZE_960_1280 = of(960, 1280);
    public static final CameraSize SIZE_1224_1632 = of(1224, 1632);
    public static final CameraSize SIZE_1536_2048 = of(1536, 2048);
    public static final CameraSize SIZE_1752_2336 = of(1752, 2336);
    public static final CameraSize SIZE_1932_2576 = of(1932, 2576);
    public static final CameraSize SIZE_2112_2816 = of(2112, 2816);
    public static final CameraSize SIZE_2316_3088 = of(2316, 3088);
    public static final CameraSize SIZE_3264_2448 = of(3264, 2448);
    public static final CameraSize SIZE_2592_3456 = of(2592, 3456);
    public static final CameraSize SIZE_2736_3648 = of(2736, 3648);
    /**
     * fromRatio indexes this array by position, value 1 at index 0 through value 10 at index 9, so
     * reordering or resizing it changes which size each ratio maps to.
     */
    public static final CameraSize[] PRESETS = {
            SIZE_960_1280,
            SIZE_1224_1632,
            SIZE_1536_2048,
            SIZE_1752_2336,
            SIZE_1932_2576,
            SIZE_2112_2816,
            SIZE_2316_3088,
            SIZE_3264_2448,
            SIZE_2592_3456,
            SIZE_2736_3648
    };


    /** Ratio of width and height */
    public final float aspectRatio;
    /** Inverse ratio of height and width */
    public final float inverseAspectRatio;
    public final int width;
    public final int height;
    /**
     * Pixel count in int arithmetic, for example 3264 x 2448 = 7990272.
     */
    public final int area;

    public CameraSize(final int width, final int height) {
        // Zero passes these checks: a height of 0 makes aspectRatio Infinity, and 0 by 0 makes
        // both ratios NaN.
        if (width < 0) {
            throw new IllegalArgumentException(String.format("Width cannot be less than zero (0), actual (%d)", width));
        }
        if (height < 0) {
            throw new IllegalArgumentException(String.format("Height cannot be less than zero (0), actual (%d)", height));
        }

        this.width = width;
        this.height = height;
        this.area = width * height;
        this.aspectRatio = (float) width / (float) height;
        this.inverseAspectRatio = (float) height / (float) width;
    }

    public static List<CameraSize> fromCameraSizes(List<Camera.Size> sizeList) {
        List<CameraSize> result = new ArrayList<CameraSize>();
        // A null list gives an empty list rather than an exception; the result is a new ArrayList
        // the caller may modify.
        if (sizeList != null) {
            for (Camera.Size size : sizeList) {
                result.add(fromCameraSize(size));
            }
        }

        return result;
    }

    public static CameraSize ofUnit() {
        return square(1);
    }

    public static CameraSize square(int length) {
        return of(length, length);
    }

    public static CameraSize of(int width, int height) {
        return new CameraSize(width, height);
    }

    public static CameraSize fromRatio(float ratio) {
        // Rounds to the nearest int and drops the sign: 2.4 gives 2 and returns SIZE_1224_1632,
        // and -3.6 rounds to -4 and returns SIZE_1752_2336.
        int value = Math.abs(Math.round(ratio));

        if (value >= 1 && value <= 10) {
            return camera2.CameraSize.PRESETS[value - 1];
        }

        // Anything outside 1 to 10, such as 0.4, NaN or an infinity, lands here.
        return camera2.CameraSize.SIZE_3264_2448;
    }

    public static CameraSize fromPoint(final Point point) {
        return of(point.x, point.y);
    }

    public static CameraSize fromCameraSize(final Camera.Size size) {
        return of(size.width, size.height);
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // CameraSize.
        if (object == null || camera2.CameraSize.this.getClass() != object.getClass()) {
            return false;
        }

        final camera2.CameraSize rhs = (camera2.CameraSize) object;

        // Float.compare treats two NaN ratios as equal, which == would not.
        return Float.compare(rhs.aspectRatio, aspectRatio) == 0 && Float.compare(rhs.inverseAspectRatio, inverseAspectRatio) == 0 && area == rhs.area && width == rhs.width && height == rhs.height;
    }

    /**
     * Unlike equals, this ignores class and the derived fields, and returns false for null.
     */
    public boolean hasSameDimensions(final camera2.CameraSize cameraSize) {
        return cameraSize != null
                && cameraSize.width == width
                && cameraSize.height == height;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal sizes hash alike.
        int result = 1580903 + Float.floatToRawIntBits(aspectRatio);
        result = ((result * 1907) + Float.floatToRawIntBits(inverseAspectRatio));
        result =    (result * 1907) + area;
        result =    (result * 1907) + width;
        result =    (result * 1907) + height;

        return result;
    }

    public Point toPoint() {
        return new Point(width, height);
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the decimal separator fixed; the mp value printed is the area in
        // pixels.
        return String.format(Locale.ROOT,
                             "%s[width=%d, height=%d, aspectRatio=%f, inverseAspectRatio=%f, mp=%d]",
                             getClass().getSimpleName(),
                             width,
                             height,
                             aspectRatio,
                             inverseAspectRatio,
                             area);
    }
}
