package com.vuforia;

/** Stand-in for the Vuforia engine's Tool (Vuforia is not on this host): pose conversion. */
public final class Tool {

    private Tool() {
    }

    /** A 3x4 row-major pose as a 4x4 column-major OpenGL model-view matrix. */
    public static Matrix44F convertPose2GLMatrix(Matrix34F pose) {
        float[] p = pose.getData();
        float[] m = new float[16];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 4; col++) {
                m[col * 4 + row] = p[row * 4 + col];
            }
        }
        m[15] = 1f;
        Matrix44F out = new Matrix44F();
        out.setData(m);
        return out;
    }
}
