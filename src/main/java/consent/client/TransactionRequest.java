package consent.client;

import android.content.Context;
import android.os.Bundle;

import consent.util.UrlUtils;

/**
 * Represents a request that sends transaction attributes.
 */
public class TransactionRequest extends ConsentRequest {

    /**
     * Publisher UUID.
     */
    public String publisherUuid;

    /**
     * Advertising identifier.
     */
    public String advertisingId;

    /**
     * Associated transaction attributes as a {@link Bundle}.
     */
    public Bundle transactionAttributes;

    /**
     * SDK version.
     */
    public String sdkVersion;

    /**
     * Transaction ID.
     */
    public String transaction;

    /**
     * Constructs a new {@link TransactionRequest} object.
     *
     * @param context A valid {@link Context}
     * @param bundle The {@link Bundle} containing the parameters of this request.
     */
    public TransactionRequest(Context context, Bundle bundle) {
        super(context);
        publisherUuid = bundle.getString("publisher_uuid");
        advertisingId = bundle.getString("advertising_id");
        transactionAttributes = bundle.getBundle("transaction_attributes");
        transaction = bundle.getString("transaction");
        sdkVersion = bundle.getString("krux_sdk_version");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getUrl() {
        // This modifies the event's own bundle, so the _kpid, _kuid and version keys stay in it
        // after this call.
        Bundle parameters = transactionAttributes;
        String transaction = this.transaction;
        if (parameters == null) {
            parameters = new Bundle();
        }

        parameters.putString("_kpid", publisherUuid);
        parameters.putString("_kuid", advertisingId);
        parameters.putString("krux_sdk_version", sdkVersion);
        // The transaction value from settings is used as the base URL.
        return UrlUtils.buildUrl(transaction, parameters);
    }

}
