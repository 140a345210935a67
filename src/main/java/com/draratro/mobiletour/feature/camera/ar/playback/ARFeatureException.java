package com.draratro.mobiletour.feature.camera.ar.playback;

/**
 * msgID is accepted but never stored; only the message is kept, both as the exception message and
 * in errorMessage.
 */
public class ARFeatureException extends Exception {

    public static final long serialVersionUID = 2L;
    public String errorMessage = "";


    /**
     * Creates a new AR feature exception
     *
     * @param message The error message of this exception
     */
    public ARFeatureException(int msgID, String message) {
        super(message);
        errorMessage = message;
    }


    /**
     * Returns the error message.
     *
     * @return The error message.
     */

    public String getErrorMessage() {
        return errorMessage;
    }
}
