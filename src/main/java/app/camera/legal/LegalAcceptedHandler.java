package app.camera.legal;

/** An application that wants to hear when the CMS dontNotify content arrives after the legal terms were accepted. */
public interface LegalAcceptedHandler {
    /**
     * Called once the dontNotify content has arrived after the legal terms were accepted.
     */
    void onLegalAccepted();
}
