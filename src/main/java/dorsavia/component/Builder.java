package dorsavia.component;

/** The builder argument a generated component would take; the hand-written one is given null and never reads it. */
public final class Builder {
}
