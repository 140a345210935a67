package com.vuforia;

/** Stand-in for the Vuforia engine's Vec3F (Vuforia is not on this host): three floats. */
public class Vec3F {

    private float[] data = new float[3];

    public Vec3F() {
    }

    public Vec3F(float[] data) {
        setData(data);
    }

    public Vec3F(float x, float y, float z) {
        this(new float[]{x, y, z});
    }

    public float[] getData() {
        return data;
    }

    public void setData(float[] data) {
        if (data.length != 3) {
            throw new IllegalArgumentException("Vec3F needs 3 values");
        }
        this.data = data.clone();
    }
}
