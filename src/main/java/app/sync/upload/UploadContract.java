package app.sync.upload;

/**
 * Results of the backend calls made by {@link CognitoUploader}.
 */
public interface UploadContract {

    interface UploadListener {
        /** {@code location}: where the data went; {@code data}: what was sent; {@code response}: the answer. */
        void onSuccess(String location, String data, String response);

        /**
         * response holds the error text: status code and body, or the exception message. For QR
         * look-ups, location is the id and data is "GET".
         */
        void onFailure(String location, String data, String response);
    }
}
