/*
 * Holds six extents of a projection, as returned by MatrixUtils.getViewBounds, which the touch hit
 * test uses to turn screen pixels into offsets along the view axes. equals and hashCode treat two
 * instances as interchangeable when all six floats match.
 */
package app.gl.panorama;

public class ViewBounds
{
    public float centerX;
    public float halfWidth;

    public float centerY;
    public float halfHeight;

    public float height;
    public float width;

    public ViewBounds(float centerX, float halfWidth,
                      float centerY, float halfHeight, float height, float width)
    {
        this.centerX = centerX;
        this.halfWidth = halfWidth;
        this.centerY = centerY;
        this.halfHeight = halfHeight;
        this.height = height;
        this.width = width;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || ViewBounds.class != o.getClass()) return false;

        ViewBounds that = (ViewBounds) o;

        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, unlike ==.
        if (Float.compare(that.centerX, centerX) != 0) return false;
        if (Float.compare(that.halfWidth, halfWidth) != 0) return false;
        if (Float.compare(that.centerY, centerY) != 0) return false;
        if (Float.compare(that.halfHeight, halfHeight) != 0) return false;
        if (Float.compare(that.height, height) != 0) return false;
        if (Float.compare(that.width, width) != 0) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // The != test is false for both zeros, so 0.0f and -0.0f each hash to 0. Other values
        // contribute their bit patterns, combined with the usual 31 multiplier.
        int result = centerX != +0.0f ? Float.floatToIntBits(centerX) : 0;
        result = 31 * result + (halfWidth != +0.0f ? Float.floatToIntBits(halfWidth) : 0);
        result = 31 * result + (centerY != +0.0f ? Float.floatToIntBits(centerY) : 0);
        result = 31 * result + (halfHeight != +0.0f ? Float.floatToIntBits(halfHeight) : 0);
        result = 31 * result + (height != +0.0f ? Float.floatToIntBits(height) : 0);
        result = 31 * result + (width != +0.0f ? Float.floatToIntBits(width) : 0);
        return result;
    }
}
