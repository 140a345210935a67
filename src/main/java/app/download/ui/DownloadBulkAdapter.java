/*
 * List adapter over DownloadBulkRecyclableModel items; it passes the dataset straight to
 * ListAdapter and adds nothing.
 */
package app.download.ui;

import app.list.adapter.ListAdapter;

import com.draratro.mobiletour.feature.download.ui.DownloadBulkRecyclableModel;

import java.util.List;

public class DownloadBulkAdapter extends ListAdapter {
	public DownloadBulkAdapter(List<DownloadBulkRecyclableModel> dataset) {
		super(dataset);
	}
}
