/*
 * Clickable text span that opens the sweepstakes rules: a click starts InternalWebViewActivity
 * with the rules URL from SweepStakesInfo under the internal_url_key extra.
 */
package app.registration;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.SweepStakesInfo;
import com.draratro.mobiletour.feature.registration.RegistrationActivity;
import com.draratro.mobiletour.feature.web.InternalWebViewActivity;

public class SweepStakesLinkSpan extends ClickableSpan
{
	public final RegistrationActivity activity;
	public final SweepStakesInfo info;

	public SweepStakesLinkSpan(RegistrationActivity activity, SweepStakesInfo info)
	{
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View widget)
	{
		Intent intent = new Intent(activity, InternalWebViewActivity.class);
		// The URL is read when the span is clicked, not when it is created, so it reflects the
		// info object's value at click time.
		intent.putExtra("internal_url_key", info.getRulesUrl());
		activity.startActivity(intent);
	}
}
