/*
 * Checks PurchaseSignatureVerifier against purchases signed here with freshly generated RSA keys.
 * The verifier is built from the Base64 public key of one pair, and each case hands it an Intent
 * carrying the purchase JSON and a Base64 SHA1withRSA signature under the billing extras, plus the
 * payload the caller expects.
 */
package ads.purchase.overlay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;

/** The billing overlay's purchase check: only a purchase signed by the app's key, for this payload, counts. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSignatureVerifierTest {

    /**
     * Signs the data's bytes with SHA1withRSA and Base64-encodes them without line breaks, the
     * same encoding used for the verifier's public key.
     */
    private static String sign(PrivateKey key, String data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key);
        signature.update(data.getBytes());
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    private static Intent purchase(String data, String signature) {
        return new Intent().putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature);
    }

    @Test
    public void acceptsOnlyAPurchaseWhoseSignatureVerifies() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair appKey = generator.generateKeyPair();
        KeyPair otherKey = generator.generateKeyPair();
        PurchaseSignatureVerifier verifier =
                new PurchaseSignatureVerifier(Base64.encodeToString(appKey.getPublic().getEncoded(), Base64.NO_WRAP));
        // The payload "p-1" sits in developerPayload; the last assertion expects rejection when
        // the caller asks for "p-2" with an otherwise valid purchase.
        String data = "{\"productId\":\"tour.premium\",\"developerPayload\":\"p-1\",\"purchaseToken\":\"t-1\"}";
        String forged = data.replace("tour.premium", "tour.everything");

        assertTrue(verifier.verifySignature("p-1", purchase(data, sign(appKey.getPrivate(), data))));
        // signed by another key, or the data changed after signing: rejected
        assertFalse(verifier.verifySignature("p-1", purchase(data, sign(otherKey.getPrivate(), data))));
        // The forged data keeps the signature made over the original, so only the changed product
        // id differs from what was signed.
        assertFalse(verifier.verifySignature("p-1", purchase(forged, sign(appKey.getPrivate(), data))));
        // a valid signature for another request's payload: rejected
        assertFalse(verifier.verifySignature("p-2", purchase(data, sign(appKey.getPrivate(), data))));
    }
}
