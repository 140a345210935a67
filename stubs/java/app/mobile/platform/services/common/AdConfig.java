package app.mobile.platform.services.common;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the ads flag of the Google Mobile Ads SDK that makes native ad containers non-clickable (off). */
public final class AdConfig {
    public static final AtomicReference<Boolean> flag = new AtomicReference<>(Boolean.FALSE);

    private AdConfig() {
    }
}
