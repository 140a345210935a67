package app.camera.state;

/** The builder a generated component would take; the holders are always built with null. */
public final class PlaybackStateBuilder {
}
