/*
 * Receives the outcome of an upload request made for a deep link and routes it to the activity. A
 * reply whose JSON parses into valid QR code info goes to the activity's QR handling; an invalid
 * reply or a failure is sent to the crash reporter and the activity is finished.
 */
package app.deeplink;

import app.crash.CrashReporter;
import app.sync.upload.UploadContract;

import com.google.gson.internal.Primitives;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.QRCodeInfo;
import com.draratro.mobiletour.feature.deeplink.DeepLinkHandlerActivity;

import java.lang.reflect.Type;

public class DeepLinkResultHandler implements UploadContract.UploadListener {
	public final DeepLinkHandlerActivity activity;
	public final String link;

	public DeepLinkResultHandler(DeepLinkHandlerActivity activity, String link) {
		this.activity = activity;
		this.link = link;
	}

	@Override
	public void onSuccess(String tag, String method, String result) {
		Object info = activity.sessionManager.fromJson(result, (Type) QRCodeInfo.class);
		// Primitives.wrap returns a non-primitive class unchanged, so this is a plain checked cast
		// to QRCodeInfo.
		final QRCodeInfo qrInfo = (QRCodeInfo) Primitives.wrap(QRCodeInfo.class).cast(info);
		if (qrInfo.isValid()) {
			activity.handleQrCode(qrInfo);
		} else {
			Exception ex = new Exception("Info for Deeplink " + link + " was invalid");
			CrashReporter.logException(ex);
			activity.finish();
		}
	}

	@Override
	public void onFailure(String tag, String method, String reason) {
		CrashReporter.logException(new Exception(reason));
		activity.finish();
	}
}
