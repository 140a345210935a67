/*
 * Holds one activity-feed entry: an event string, a string-to-string metadata map and a timestamp
 * string in DATE_FORMAT's pattern. The two-argument constructor stamps the current time. compareTo
 * parses timestamps back with the same format to order entries. equals and hashCode both use all
 * three fields, with a null field matching only null. Getters return fallbacks for null fields
 * without storing them.
 */
package com.draratro.mobiletour.feature.profile;

import com.crashlytics.android.Crashlytics;

import app.text.MessageBuilder;
import app.util.Preconditions;
import ads.bridge.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ActivityFeedItem implements Comparable<ActivityFeedItem> {
   /**
    * The ZZZ part writes a numeric UTC offset, so formatted and parsed timestamps carry their
    * zone, and Locale.US fixes the layout. This single instance formats in the constructor and
    * parses in compareTo, so a timestamp set through setTimestamp in another layout fails to
    * parse.
    */
   public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.US);
   public static final String TAG = ActivityFeedItem.class.getSimpleName();
   public String event;
   public HashMap<String, String> metadata;
   public String timestamp;

   public ActivityFeedItem() {
   }

   /**
    * The timestamp is the creation time formatted with DATE_FORMAT. The metadata map is stored as
    * given, so later changes the caller makes to it show in this item.
    */
   public ActivityFeedItem(final String event, final HashMap<String, String> metadata) {
      this.event = event;
      this.metadata = metadata;
      this.timestamp = DATE_FORMAT.format(new Date());
   }

   // Newest items first; unparsable timestamps compare as equal.
   @Override
   public int compareTo(final ActivityFeedItem item) {
      // Parses the other item's time and compares it to this one's, which reverses natural order:
      // if this item is later, the result is negative and this item sorts first. On a parse
      // failure it logs both timestamp strings and reports the exception to Crashlytics before
      // returning 0.
      try {
         Date date = DATE_FORMAT.parse(this.getTimestamp());
         return DATE_FORMAT.parse(item.getTimestamp()).compareTo(date);
      } catch (ParseException e) {
         Logger.error(TAG, MessageBuilder.start("Invalid timestamp in activity feed item: ").append(this.timestamp).append(" or ").append(item.getTimestamp()).toString(), new Object[0]);
         Crashlytics.logException(e);
         return 0;
      }
   }

   /**
    * Requires exactly the same class, so a subclass instance never equals an ActivityFeedItem. It
    * then compares event, metadata and timestamp in turn and returns false at the first mismatch;
    * result turns false only when the class check fails.
    */
   @Override
   public boolean equals(final Object o) {
      boolean result = true;
      if(this == o) {
         result = true;
      } else if(o != null && ActivityFeedItem.class == o.getClass()) {
         ActivityFeedItem item = (ActivityFeedItem)o;
         if(null != this.event) {
            String event = this.event;
            String otherEvent = item.event;
            if(!event.equals(otherEvent)) {
               return false;
            }
         } else if(null != item.event) {
            return false;
         }

         if(null != this.metadata) {
            HashMap metadata = this.metadata;
            HashMap otherMetadata = item.metadata;
            if(!metadata.equals(otherMetadata)) {
               return false;
            }
         } else if(null != item.metadata) {
            return false;
         }

         if(null != this.timestamp) {
            String timestamp = this.timestamp;
            String otherTimestamp = item.timestamp;
            if(!timestamp.equals(otherTimestamp)) {
               return false;
            }
         } else if(null != item.timestamp) {
            return false;
         }
      } else {
         result = false;
      }

      return result;
   }

   public String getEvent() {
      return Preconditions.nullToEmpty(this.event);
   }

   /**
    * A null field yields a new empty map that is not stored, so entries put into it are lost. A
    * non-null field is returned as the live map.
    */
   public HashMap<String, String> getMetadata() {
      return null == this.metadata?new HashMap():this.metadata;
   }

   public String getTimestamp() {
      return Preconditions.nullToEmpty(this.timestamp);
   }

   /**
    * Uses the same three fields as equals, computed as 31 * (31 * eventHash + metadataHash) +
    * timestampHash, with 0 for a null field. For hashes 1, 2 and 3 that is (31 + 2) * 31 + 3 =
    * 1026.
    */
   @Override
   public int hashCode() {
      int eventHash;
      if(null != this.event) {
         eventHash = this.event.hashCode();
      } else {
         eventHash = 0;
      }

      int hash = eventHash * 31;
      int metadataHash = 0;
      if(null != this.metadata) {
         metadataHash = this.metadata.hashCode();
      }

      int combinedHash = (hash + metadataHash) * 31;
      int timestampHash = 0;
      if(null != this.timestamp) {
         timestampHash = this.timestamp.hashCode();
      }

      return combinedHash + timestampHash;
   }

   public void setEvent(final String event) {
      this.event = event;
   }

   public void setMetadata(final HashMap<String, String> metadata) {
      this.metadata = metadata;
   }

   public void setTimestamp(final String timestamp) {
      this.timestamp = timestamp;
   }
}
