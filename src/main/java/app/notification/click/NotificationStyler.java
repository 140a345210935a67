/*
 * Applies a visual style to a notification builder from NotificationStyleInfo. applyStyle picks by
 * type: color_simple sets a custom collapsed view. color_text and color_image also add a custom
 * expanded view with logo, title, text and time, and color_image adds a large picture. A null or
 * other type goes to applyNormalStyle's big-text or big-picture styles. Images are fetched
 * synchronously through Glide, so callers must be off the main thread. A failed load is logged and
 * reported to Crashlytics, and the rest of the view is still filled in.
 */
package app.notification.click;

import com.crashlytics.android.Crashlytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.util.MediaUriResolver;
import com.bumptech.glide.Glide;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.NotificationStyleInfo;
import com.draratro.psatour.R;

import java.util.Calendar;
import java.util.Locale;

public class NotificationStyler {
    public Context context;
    /**
     * Resolves the style's icon and media references into URIs that Glide loads.
     */
    public MediaUriResolver imageLoader;

    public NotificationStyler(Context context, MediaUriResolver imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    public void applyStyle(NotificationCompat.Builder builder, NotificationStyleInfo styleInfo, String title, String shortDesc){
        // With no style info or no title, only a big-text style of the short description is set,
        // even when shortDesc is null.
        if(styleInfo == null || title == null){
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(shortDesc));
            return;
        }
        // From here on shortDesc is never null, so every custom view text gets a string.
        if(shortDesc == null){
            shortDesc = "";
        }

        // A null type still reaches applyNormalStyle, which then leaves the builder unchanged
        // because it only acts on a non-null type.
        if(styleInfo.getType() == null){
            applyNormalStyle(builder, styleInfo, shortDesc);
        }
        else {
            switch (styleInfo.getType()) {
                case "color_simple":
                    builder.setCustomContentView(buildNoExpandView(styleInfo, title, shortDesc));
                    break;
                case "color_text": {
                    builder.setCustomContentView(buildNoExpandView(styleInfo, title, shortDesc));

                    // A missing icon leaves Uri.EMPTY rather than null, so neither the load nor
                    // iconUri.toString in the catch block sees null.
                    Uri iconUri = Uri.EMPTY;
                    if (styleInfo.getIcon() != null) {
                        iconUri = imageLoader.getDisplayUri(styleInfo.getIcon());
                    }

                    RemoteViews textExpandedView = new RemoteViews(context.getPackageName(), R.layout.notif_text_expanded);
                    try {
                        // Integer.MIN_VALUE for both sizes asks Glide for the original image size.
                        // get() blocks until the bitmap arrives or throws, and a throw leaves the
                        // logo unset.
                        textExpandedView.setImageViewBitmap(R.id.expand_txt_logo_image, (Bitmap) Glide.with(context).load(iconUri)
                                .asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                    } catch (Exception e) {
                        Logger.error("c.a.a.l.q.b", "Error getting bitmap for icon", new Object[0]);
                        Crashlytics.setString( "iconUri", iconUri.toString());
                        Crashlytics.logException( e);
                    }
                    textExpandedView.setTextViewText(R.id.expand_txt_title_text, title);
                    textExpandedView.setTextViewText(R.id.expand_txt_desc_text, shortDesc);
                    // Without a long description, the main text view keeps whatever its layout
                    // defines.
                    if (styleInfo.getLongDescription() != null) {
                        textExpandedView.setTextViewText(R.id.expand_txt_main_text, styleInfo.getLongDescription());
                    }

                    textExpandedView.setTextViewText(R.id.expand_txt_time, formatTime());
                    builder.setCustomBigContentView(textExpandedView);
                    break;
                }
                // Same as color_text, but two images are loaded, the icon and the media picture.
                // Each load has its own try, so one failing does not stop the other.
                case "color_image": {
                    builder.setCustomContentView(buildNoExpandView(styleInfo, title, shortDesc));
                    Uri iconUri = Uri.EMPTY;
                    Uri imgUri = Uri.EMPTY;
                    if (styleInfo.getIcon() != null) {
                        iconUri = imageLoader.getDisplayUri(styleInfo.getIcon());
                    }
                    if (styleInfo.getMedia() != null) {
                        imgUri = imageLoader.getDisplayUri(styleInfo.getMedia());
                    }
                    RemoteViews imageExpandedView = new RemoteViews(context.getPackageName(), R.layout.notif_image_expanded);
                    try {
                        imageExpandedView.setImageViewBitmap(R.id.expand_img_logo_image, (Bitmap) Glide.with(context).load(iconUri)
                                .asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                    } catch (Exception e) {
                        Logger.error("c.a.a.l.q.b", "Error getting bitmap for icon", new Object[0]);
                        Crashlytics.setString( "iconUri", iconUri.toString());
                        Crashlytics.logException( e);
                    }
                    imageExpandedView.setTextViewText(R.id.expand_img_title_text, title);
                    imageExpandedView.setTextViewText(R.id.expand_img_desc_text, shortDesc);

                    try {
                        imageExpandedView.setImageViewBitmap(R.id.expanded_img_image, (Bitmap) Glide.with(context).load(imgUri)
                                .asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                    } catch (Exception e) {
                        Logger.error("c.a.a.l.q.b", "Error getting bitmap for image", new Object[0]);
                        Crashlytics.setString( "imgUri", imgUri.toString());
                        Crashlytics.logException( e);
                    }

                    imageExpandedView.setTextViewText(R.id.expand_img_time, formatTime());
                    builder.setCustomBigContentView(imageExpandedView);
                    break;
                }
                // Any unlisted type, including normal_text and normal_image, is handled by
                // applyNormalStyle.
                default:
                    applyNormalStyle(builder, styleInfo, shortDesc);
                    break;
            }
        }
    }

    /**
     * Sets a style only for normal_text with a long description, or normal_image with media; any
     * other case leaves the builder's style unchanged. For normal_text the big text is made from
     * the short description, the "\n\n" suffix and then the long description. For normal_image a
     * failed load sets no style at all.
     */
    public final void applyNormalStyle(NotificationCompat.Builder builder, NotificationStyleInfo styleInfo, String shortDesc){
        if (styleInfo.getType() != null) {
            if (styleInfo.getType().equals("normal_text") && styleInfo.getLongDescription() != null) {
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(app.util.MessageBuilder.createWithSuffix(shortDesc, "\n\n").append(styleInfo.getLongDescription()).toString()));
            } else if (styleInfo.getType().equals("normal_image") && styleInfo.getMedia() != null) {
                Uri imageUri = imageLoader.getDisplayUri(styleInfo.getMedia());
                try {
                    Bitmap image = (Bitmap) Glide.with(context).load(imageUri)
                            .asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(shortDesc));
                } catch (Exception e) {
                    Logger.error("c.a.a.l.q.b", "Error getting bitmap for image", new Object[0]);
                    Crashlytics.setString( "imageUri", imageUri.toString());
                    Crashlytics.logException( e);
                }
            }
        }
    }

    /**
     * Builds the collapsed view shared by all three color styles, holding the icon, title, short
     * description and current time. The icon stays unset when its load throws.
     */
    public final RemoteViews buildNoExpandView(NotificationStyleInfo styleInfo, String title, String shortDesc) {
        Uri iconUri = Uri.EMPTY;
        if (styleInfo.getIcon() != null) {
            iconUri = imageLoader.getDisplayUri(styleInfo.getIcon());
        }
        RemoteViews notificationCompactView = new RemoteViews(context.getPackageName(), R.layout.notif_color);
        try {
            notificationCompactView.setImageViewBitmap(R.id.no_expand_logo_image, (Bitmap) Glide.with(context).load(iconUri)
                    .asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
        } catch (Exception e) {
            Logger.error("b", "Error getting bitmap for icon", new Object[0]);
            Crashlytics.setString( "iconUri", iconUri.toString());
            Crashlytics.logException( e);
        }
        notificationCompactView.setTextViewText(R.id.no_expand_title_text, title);
        notificationCompactView.setTextViewText(R.id.no_expand_desc_text, shortDesc);
        notificationCompactView.setTextViewText(R.id.no_expand_time, formatTime());
        return notificationCompactView;
    }

    /**
     * Returns the current time as h:mm plus the AM or PM string resource. Calendar.HOUR runs 0 to
     * 11 and 0 is shown as 12, so 00:05 gives "12:05 " then AM, and 13:07 gives "1:07 " then PM.
     * AM_PM is 0 for AM. Minutes are zero-padded with the English locale so the digits stay ASCII.
     */
    public final String formatTime() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR);
        if (hour == 0) {
            hour = 12;
        }
        int mins = cal.get(Calendar.MINUTE);
        int today = cal.get(Calendar.AM_PM);
        String minsStr = String.format(Locale.ENGLISH, "%02d", mins);
        String bottomStringOne = hour + ":" + minsStr + " ";
        if(today == 0){
            bottomStringOne += context.getString(R.string.AM);
        }
        else{
            bottomStringOne += context.getText(R.string.PM);
        }
        return bottomStringOne;
    }


}
