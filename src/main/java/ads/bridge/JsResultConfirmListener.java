/*
 * Dialog click listener that confirms the wrapped JavaScript result whichever button is pressed,
 * since the which argument is ignored.
 */
package ads.bridge;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultConfirmListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    public JsResultConfirmListener(final JsResult result) {
        jsResult = result;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        jsResult.confirm();
    }
}
