package com.vuforia;

/** Stand-in for the Vuforia engine's Matrix44F (Vuforia is not on this host): 16 floats. */
public class Matrix44F {

    private float[] data = new float[16];

    public float[] getData() {
        return data;
    }

    public void setData(float[] data) {
        this.data = data.clone();
    }
}
