/*
 * Describes one bulk download. It holds a map from file name to URL, along with a display name,
 * notification info, the click action for the destination, a status, progress and total size
 * values, and a count of processed files. It is Serializable, so the download service can read it
 * back from the bulk_task intent extra.
 */
package com.draratro.mobiletour.feature.download;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARNotificationDetailInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DownloadBulkTask implements Serializable
{
  /**
   * NOT_SET is the default task id when the intent carries none; ERROR is sent as the progress
   * value when a download fails.
   */
  public static final int NOT_SET = -1;
  public static final int ERROR = -2;
  public float totalFileSize = 0F;
  public float progress;
  public ClickActionInfo destinationClickAction;
  /**
   * Keys are file names in app storage and values are URLs. Adding a file name that is already
   * present replaces its earlier URL.
   */
  public Map<String, String> urls;
  public DownloadStatus downloadStatus;
  public ARNotificationDetailInfo notificationInfo;
  public String displayName;
  /**
   * After a successful run, the service sets this to the number of entries it processed.
   */
  public int fileCount;
  public String bulkId;

  public DownloadBulkTask(final String bulkId, final String displayName, final ARNotificationDetailInfo notificationInfo, final ClickActionInfo destinationClickAction)
  {
    this.destinationClickAction = destinationClickAction;
    this.downloadStatus = DownloadStatus.NOT_STARTED;
    this.notificationInfo = notificationInfo;
    this.displayName = displayName;
    this.urls = new HashMap<>();
    this.bulkId = bulkId;
  }

  public enum DownloadStatus
  {
    NOT_STARTED,
    IN_QUEUE,
    DOWNLOADING,
    DONE,
    ERROR
  }

  /**
   * Replaces the map reference itself, so later calls to addItemToBulk write into the caller's
   * map.
   */
  public void setUrls(final Map<String, String> urls)
  {
    this.urls = urls;
  }

  public void addItemToBulk(final String fileName, final String url)
  {
    this.urls.put(fileName, url);
  }

  public ClickActionInfo getDestinationClickAction()
  {
    return destinationClickAction;
  }

  public int getNumberOfTasks()
  {
    return urls.size();
  }

  public Map<String, String> getUrls()
  {
    return urls;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public DownloadStatus getDownloadStatus()
  {
    return downloadStatus;
  }

  public void setDownloadStatus(final DownloadStatus downloadStatus)
  {
    this.downloadStatus = downloadStatus;
  }

  public float getProgress()
  {
    return progress;
  }

  public void setProgress(final float progress)
  {
    this.progress = progress;
  }

  public float getTotalFileSize()
  {
    return totalFileSize;
  }

  public void setTotalFileSize(float totalFileSize)
  {
    this.totalFileSize = totalFileSize;
  }

  public int getFileCount()
  {
    return fileCount;
  }

  public void setFileCount(final int fileCount)
  {
    this.fileCount = fileCount;
  }

  public ARNotificationDetailInfo getNotificationInfo()
  {
    return notificationInfo;
  }

  /**
   * Compares the URL count with fileCount. For example, 3 URLs with fileCount 0 gives true; once
   * the service sets fileCount to 3, it gives false. An empty map with the default fileCount of 0
   * gives false.
   */
  public boolean hasATaskToDownload()
  {
    return urls.size() != fileCount;
  }

  public String getBulkId()
  {
    return bulkId;
  }
}
