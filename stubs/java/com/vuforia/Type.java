package com.vuforia;

/** Stand-in for the Vuforia engine's Type (Vuforia is not on this host): a class type id. */
public final class Type {

    private final short data;

    public Type(short data) {
        this.data = data;
    }

    public short getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Type && ((Type) o).data == data;
    }

    @Override
    public int hashCode() {
        return data;
    }
}
