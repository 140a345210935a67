package app.view.geometry;

// Holds three integer values.
public class IntTriple {
    /**
     * Stores the three values as given, with no range checks; callers may read and write the
     * fields directly.
     */
    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int first;
    public int second;
    public int third;

    /*
        Mirrors the given angle in degrees, shifts it by 90 degrees
        (result = 450 - degrees), wraps it into the range 0..360
        and returns it in radians.
     */
    final public float normalizedRadians(final float degrees) {
        // Worked example: 30 degrees gives 420, wrapped to 60, returned as about 1.047 radians.
        // Exactly 0 and 360 both stay as they are.
        float rotated = 360 - degrees + 90;

        // bring negative angles back into range
        while (rotated < 0) {
            rotated += 360;
        }

        // bring angles above 360 back into range
        while (rotated > 360) {
            rotated -= 360;
        }

        return (float) Math.toRadians(rotated);
    }

}
