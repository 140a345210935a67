package com.vuforia;

/** Stand-in for the Vuforia engine's Matrix34F (Vuforia is not on this host): a 3x4 row-major pose. */
public class Matrix34F {

    private float[] data = new float[12];

    public Matrix34F() {
    }

    public Matrix34F(float[] data) {
        setData(data);
    }

    public float[] getData() {
        return data;
    }

    public void setData(float[] data) {
        this.data = data.clone();
    }
}
