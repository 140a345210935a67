/*
 * Checks that purchase data returned by the Play Store carries the payload sent with the request
 * and, when a public key is set, that its signature is valid. verifySignature takes the purchase
 * data and signature from the result intent and compares the embedded developer payload.
 * validateSignature then decodes the Base64 X.509 RSA key, and checkSignature verifies the
 * SHA1withRSA signature over the data bytes. getDefaultKey supplies the payload that callers later
 * pass back in.
 */
package ads.purchase.overlay;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.ads.internal.AdsServices;

import androidx.annotation.Keep;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

@Keep
public class PurchaseSignatureVerifier {
    public final String publicKey;

    public PurchaseSignatureVerifier(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getDefaultKey() {
        return AdsServices.getPayloadGenerator().generatePayload();
    }

    public boolean verifySignature(String developerPayload, Intent data) {
        // Any null argument, or purchase data or signature missing from the intent, gives false
        // rather than an exception.
        if (developerPayload != null && data != null) {
            String purchaseData = AdsServices.getBillingUtils().getPurchaseData(data);
            String signature = AdsServices.getBillingUtils().getDataSignature(data);
            if (purchaseData != null && signature != null) {
                String developerSig = AdsServices.getBillingUtils().getDeveloperPayload(purchaseData);
                // Calling equals on the expected payload makes a null extracted payload compare as
                // a mismatch.
                if (!developerPayload.equals(developerSig)) {
                    return false;
                } else {
                    // Without a public key the signature is not checked
                    return this.publicKey == null || this.validateSignature(this.publicKey, purchaseData, signature);
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean validateSignature(String encodedKey, String signedData, String signature) {
        // Empty data, key or signature is rejected before any key decoding.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(encodedKey) || TextUtils.isEmpty(signature)) {
            return false;
        } else {
            PublicKey key = this.generatePublicKey(encodedKey);
            return this.checkSignature(key, signedData, signature);
        }
    }

    private PublicKey generatePublicKey(String encodedKey) {
        try {
            // Flag 0 is Base64.DEFAULT. A malformed key surfaces as IllegalArgumentException,
            // which propagates out of verifySignature instead of returning false.
            byte[] keyBytes = Base64.decode(encodedKey, 0);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private boolean checkSignature(PublicKey key, String signedData, String signature) {
        byte result = 0;

        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, 0));
        } catch (NoSuchAlgorithmException e) {;
        } catch (InvalidKeyException e) {;
        } catch (SignatureException e) {;
        }

        // Reached only after a caught exception, so result is still 0. Any algorithm, key or
        // signature-format failure therefore counts as not verified.
        return result != 0;
    }
}
