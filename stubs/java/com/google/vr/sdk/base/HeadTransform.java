package com.google.vr.sdk.base;

import android.opengl.Matrix;

/**
 * Stand-in for Google VR's HeadTransform (the GVR SDK is not on this host): the head pose of a
 * frame. It has no sensors; a run sets the pose with {@link #setHeadView} or {@link #setEulerAngles}
 * (through GvrView.getHeadTransform()).
 */
public class HeadTransform {

    private final float[] headView = new float[16];

    public HeadTransform() {
        Matrix.setIdentityM(headView, 0);
    }

    /** Stand-in setter: the 4x4 column-major head view matrix (world to head). */
    public synchronized void setHeadView(float[] matrix) {
        System.arraycopy(matrix, 0, headView, 0, 16);
    }

    /** Stand-in setter: the head pose from pitch, yaw and roll, in radians. */
    public synchronized void setEulerAngles(float pitch, float yaw, float roll) {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        Matrix.rotateM(m, 0, (float) Math.toDegrees(-roll), 0, 0, 1);
        Matrix.rotateM(m, 0, (float) Math.toDegrees(-pitch), 1, 0, 0);
        Matrix.rotateM(m, 0, (float) Math.toDegrees(-yaw), 0, 1, 0);
        System.arraycopy(m, 0, headView, 0, 16);
    }

    public synchronized void getHeadView(float[] out, int offset) {
        if (offset + 16 > out.length) {
            throw new IllegalArgumentException("Not enough space to write the result");
        }
        System.arraycopy(headView, 0, out, offset, 16);
    }

    /** Direction the head looks in: the negated third row of the rotation. */
    public synchronized void getForwardVector(float[] out, int offset) {
        out[offset] = -headView[2];
        out[offset + 1] = -headView[6];
        out[offset + 2] = -headView[10];
    }

    public synchronized void getUpVector(float[] out, int offset) {
        out[offset] = headView[1];
        out[offset + 1] = headView[5];
        out[offset + 2] = headView[9];
    }

    public synchronized void getRightVector(float[] out, int offset) {
        out[offset] = headView[0];
        out[offset + 1] = headView[4];
        out[offset + 2] = headView[8];
    }

    public synchronized void getTranslation(float[] out, int offset) {
        out[offset] = headView[12];
        out[offset + 1] = headView[13];
        out[offset + 2] = headView[14];
    }

    /** Pitch, yaw and roll in radians, as the SDK gives them. */
    public synchronized void getEulerAngles(float[] out, int offset) {
        float pitch = (float) Math.asin(Math.max(-1f, Math.min(1f, headView[6])));
        float yaw;
        float roll;
        if (Math.sqrt(1.0f - headView[6] * headView[6]) >= 0.01f) {
            yaw = (float) Math.atan2(-headView[2], headView[10]);
            roll = (float) Math.atan2(-headView[4], headView[5]);
        } else {
            yaw = 0.0f;
            roll = (float) Math.atan2(headView[1], headView[0]);
        }
        out[offset] = -pitch;
        out[offset + 1] = -yaw;
        out[offset + 2] = -roll;
    }
}
