/*
 * Assigns the four row views of a bulk download list item from the inflated row to the fields of
 * DownloadBulkViewHolder. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name plus "_ViewBinding" and runs this constructor. Each lookup fails with an
 * exception that names the field if the id is missing or the view has another type.
 */
package com.draratro.mobiletour.feature.download.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class DownloadBulkRecyclableModel$DownloadBulkViewHolder_ViewBinding implements Unbinder {

	public DownloadBulkRecyclableModel$DownloadBulkViewHolder_ViewBinding(DownloadBulkRecyclableModel.DownloadBulkViewHolder downloadBulkViewHolder,
			View view) {
		downloadBulkViewHolder.title = Utils.findRequiredViewAsType(view, R.id.bulk_title, "field 'title'", TextView.class);
		downloadBulkViewHolder.downloadStatus = Utils.findRequiredViewAsType(view, R.id.download_status, "field 'downloadStatus'", TextView.class);
		downloadBulkViewHolder.fileSizeText = Utils.findRequiredViewAsType(view, R.id.fileSizeText, "field 'fileSizeText'", AppCompatTextView.class);
		downloadBulkViewHolder.actionIcon = Utils.findRequiredViewAsType(view, R.id.action_icon, "field 'actionIcon'", AppCompatImageButton.class);
	}

	/**
	 * Nothing is released or cleared here, so the holder keeps its view references after unbind.
	 */
	@Override
	public void unbind() {
	}
}
