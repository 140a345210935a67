package app.util;

/**
 * The app keeps some strings (the content root of the Firebase database) in an opaque form and
 * reads them through {@link #decrypt}. The key is not part of this project, so nothing is decoded:
 * the opaque string itself is the value, and the content file of the database stand-in keeps its
 * content under that opaque path.
 */
public final class Decryptor {

    private Decryptor() {
    }

    public static String decrypt(String opaque) {
        return opaque;
    }
}
