package app.tour.di;

/**
 * Builder argument of the tour components' constructors; nothing is read from it (callers pass
 * null).
 */
public final class Builder {
}
