/*
 * Computes, once per process, a hexadecimal bit mask of which names in a comma-separated list of
 * adapter classes exist in another package, and caches it in a static field guarded by lock.
 * loadSignature fills the cache on first use; getSignature only reads it and returns null before
 * any load.
 */
package ads.bridge;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Locale;

import com.google.android.gms.ads.internal.AdsServices;

@AdsInternal
public final class AdapterSignature {
    public static final Object lock = new Object();
    public static String adapterSignature = null;

    public static String getSignature() {
        String s;
        synchronized (lock) {
            s = adapterSignature;
        }
        return s;
    }

    public static String loadSignature(Context context, String adapterClassNames, String packageName) {
        String signature;
        synchronized (lock) {
            if (adapterSignature == null && !TextUtils.isEmpty(adapterClassNames)) {
                // Runs under lock, which calculateAdapterSignature relies on, since it writes the
                // shared field without locking itself.
                calculateAdapterSignature(context, adapterClassNames, packageName);
            }
            signature = adapterSignature;
        }
        return signature;
    }

    // Sets one bit for each listed adapter class that is present in the given package.
    public static void calculateAdapterSignature(Context context, String adapterClassNames, String packageName) {
        ClassLoader classLoader;
        Class<?> adapterClass;
        try {
            classLoader = context.createPackageContext(packageName, 3).getClassLoader();
            adapterClass = Class.forName("com.google.ads.mediation.MediationAdapter", false, classLoader);
        } catch (Throwable th) {
            // The failure is cached as well, so later loads return "err" without retrying.
            adapterSignature = "err";
            return;
        }
        BigInteger bigInteger = new BigInteger(new byte[1]);
        String[] split = adapterClassNames.split(",");
        for (int i = 0; i < split.length; i++) {
            if (AdsServices.getUtils().isAdapterPresent(classLoader, adapterClass, split[i])) {
                // The bit index is the name's position in the list: for "A,B,C" with A and C
                // present, bits 0 and 2 give 5, formatted as "5"; none present gives "0".
                bigInteger = bigInteger.setBit(i);
            }
        }
        adapterSignature = String.format(Locale.US, "%X", bigInteger);
    }
}
