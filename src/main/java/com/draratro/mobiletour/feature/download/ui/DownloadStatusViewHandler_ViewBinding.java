/*
 * Assigns the four view fields of a DownloadStatusViewHandler from the status layout passed in. It
 * runs when showDownload calls ButterKnife.bind on that layout, which is what makes the handler's
 * title, status text, progress bar and button usable.
 */
package com.draratro.mobiletour.feature.download.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.draratro.psatour.R;


import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import butterknife.internal.Utils;

public class DownloadStatusViewHandler_ViewBinding implements Unbinder {

	/**
	 * Each lookup throws an exception naming the field if its id is missing or its type differs,
	 * so the status layout must contain all four views.
	 */
	public DownloadStatusViewHandler_ViewBinding(DownloadStatusViewHandler downloadStatusViewHandler, View view) {
		downloadStatusViewHandler.experienceTitle = Utils.findRequiredViewAsType(view,
				R.id.experience_title_text,
				"field 'experienceTitle'",
				AppCompatTextView.class);
		downloadStatusViewHandler.downloadStatusText = Utils.findRequiredViewAsType(view,
				R.id.download_status_text,
				"field 'downloadStatusText'",
				AppCompatTextView.class);
		downloadStatusViewHandler.smoothProgressBar = Utils.findRequiredViewAsType(view,
				R.id.smooth_progress_bar,
				"field 'smoothProgressBar'",
				SmoothProgressBar.class);
		downloadStatusViewHandler.goToExperienceButton = Utils.findRequiredViewAsType(view,
				R.id.go_to_experience_button,
				"field 'goToExperienceButton'",
				AppCompatButton.class);
	}

	/**
	 * Nothing is released here; the handler's fields keep pointing at the views until the next
	 * showDownload binds new ones.
	 */
	@Override
	public void unbind() {
	}
}
