package belnoria.inject;

/**
 * Builder argument of BelnoRiaComponentImpl's constructor; nothing is read from it (callers pass
 * null).
 */
public final class Builder {
}
