package app.lanreno;

/**
 * Attribute arrays that the app's own views read by index.
 */
public final class Styleable {

    /**
     * Read by UtilsClasses/ImageZoomViewCustom at indexes 0 to 9: rotate, fling, animate, zoom,
     * animation duration, double-tap scale, scroll, double-tap, max scale, min scale. aapt orders
     * R.styleable entries by attr id, and res/values/attrs.xml declares the attrs in index order,
     * which gives them ascending ids in that same order.
     */
    public static final int[] ImageZoomViewCustom = R.styleable.ImageZoomViewCustom;
}
