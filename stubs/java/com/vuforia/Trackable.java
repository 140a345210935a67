package com.vuforia;

/** Stand-in for the Vuforia engine's Trackable (Vuforia is not on this host): a target of a data set. */
public class Trackable {

    private final int id;
    private final String name;

    public Trackable(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
