package app.download;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

/**
 * A screen that queues bulk downloads: gives the click action that leads back to it once they are done.
 */
public interface DownloadBulkListener {

    ClickActionInfo createClickAction();
}
