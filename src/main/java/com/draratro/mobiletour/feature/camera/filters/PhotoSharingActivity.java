/*
 * Shows the merged photo handed over through the static sharedBitmap, and lets the user save it to
 * the MediaStore image collection or share it as a JPEG through a FileProvider URI. The capture
 * screen calls setSharedBitmap before starting this activity. The bitmap survives configuration
 * changes and is recycled only when the activity is really destroyed. The filter read from the
 * intent names the save and share analytics events.
 */
package com.draratro.mobiletour.feature.camera.filters;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.FiltersSaveClickEvent;
import app.analytics.event.FiltersShareClickEvent;
import app.camera.engine.AppComponentImpl;
import app.camera.engine.AppComponent;
import app.camera.ui.di.PhotoSharingComponentImpl;
import app.camera.ui.di.PhotoSharingComponent;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CameraFilterInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerActivity;
import com.draratro.psatour.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoSharingActivity extends CustomDaggerActivity<PhotoSharingComponent> {
	public static final String TAG = PhotoSharingActivity.class.getSimpleName();
	/**
	 * This static field is the only channel for the photo. It is written by setSharedBitmap and
	 * cleared in onDestroy, and it is null if the copy ran out of memory.
	 */
	public static Bitmap sharedBitmap = null;
	public CameraFilterInfo filterInfo;

	public ImageView previewImageView;
	public ImageButton saveButton;
	public ImageButton shareButton;

	public EventTracker eventBus;

	@Override
	public void injectComponent(final PhotoSharingComponent component) {
		EventTracker eventBus = ((AppComponentImpl) ((PhotoSharingComponentImpl) component).appComponent).getDatabase();
		Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
		this.eventBus = eventBus;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_sharing);
		ButterKnife.bind(this);

		// When the handover failed, the preview is left empty, but the buttons stay active.
		if (sharedBitmap != null) {
			previewImageView.setImageBitmap(sharedBitmap);
		}

		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras; filterInfo is null if the filter key is absent.
		filterInfo = (CameraFilterInfo) bundle.getSerializable("filter_used_key");
	}

	@Override
	public void onDestroy() {
		// On rotation the same bitmap is kept for the recreated activity; on a real finish it is
		// recycled and cleared.
		if ( !isChangingConfigurations() ) {
			if (sharedBitmap != null) {
				sharedBitmap.recycle();
				sharedBitmap = null;
			}
		}
		super.onDestroy();
	}

	public void onSaveButtonClick() {
		// check for permission
		List<String> listPermissionsNeeded = new ArrayList<>();
		boolean isPermissionsGranted = true;
		// On Android M and later, a missing write permission is requested with code 2 and the
		// method returns, so saving happens only on a later tap once the permission is granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
					PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			String[] perms = new String[listPermissionsNeeded.size()];
			listPermissionsNeeded.toArray(perms);
			if (perms.length > 0) {
				requestPermissions(perms, 2);
				isPermissionsGranted = false;
			}
		}
		if (!isPermissionsGranted) {
			return;
		}

		String imagePath = null;
		Bitmap bitmapImage = sharedBitmap;

		// The current time in milliseconds is used as both title and display name, which keeps
		// each save distinct.
		Uri savedImageURI = insertImage(bitmapImage, String.valueOf(System.currentTimeMillis()), "");

		// A null URI means insertImage failed and cleaned up, so the button stays enabled and the
		// user can try again.
		if (savedImageURI != null) {
			imagePath = savedImageURI.toString();
			// The button is disabled and the toast is shown only when insertImage returned a URI.
			saveButton.setClickable(false);
			saveButton.setAlpha(0.5f);

			Toast.makeText(this, "Saved to Photo Album", Toast.LENGTH_LONG).show();
		}

		// Even a failed save is tracked; "no_filter" is used when no filter came with the intent.
		String b_id = filterInfo != null ? filterInfo.getName() : "no_filter";

		eventBus.trackEvent(new FiltersSaveClickEvent(b_id));
	}

    /**
     * Inserts a MediaStore row, writes the bitmap into it as JPEG, then builds thumbnails from the
     * stored image. On a null bitmap or any exception, it deletes the row it created and returns
     * null, so callers only ever get a URI whose image was written.
     */
    private Uri insertImage(Bitmap bitmap, String title, String description) {

        final ContentResolver cr = this.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        }

        Uri url = null;

        try {
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (bitmap != null) {
                OutputStream imageOut = cr.openOutputStream(url);
                try {
                    // Saved copies use quality 50, while shared copies use 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
                } finally {
                    imageOut.close();
                }

				// parseId reads the numeric id at the end of the inserted row's URI, which the
				// thumbnail lookup needs.
				long id = ContentUris.parseId(url);
				// Wait until MINI_KIND thumbnail is generated.
				Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
				Bitmap microThumb =  Logger.storeThumbnail(cr, miniThumb, id, 50F, 50F, MediaStore.Images.Thumbnails.MICRO_KIND);
			} else {
                cr.delete(url, null, null);
                url = null;
            }
        } catch (Exception e) {
            if (url != null) {
                cr.delete(url, null, null);
                url = null;
            }
        }

        return url;
    }

	public void onShareButtonClick() {
		String shareMessage = "";

		// if the filter comes with a share message, set it.
		if (filterInfo.getShareInfo() != null){
			shareMessage = filterInfo.getShareInfo().getMessage();
		}

		Bitmap photoToShare = sharedBitmap;
		try {
			// The file name is fixed, so each share overwrites the previous one in the cache
			// directory.
			File sharedImage = new File(getCacheDir(), "sharedPhoto.jpeg" );
			FileOutputStream out = new FileOutputStream(sharedImage);
			photoToShare.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			//need to set permissions to world readable.
			sharedImage.setReadable(true, false);
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The file is shared through a FileProvider URI with this authority. The provider's
			// paths must cover the app's cache folder.
			Uri uri = FileProvider.getUriForFile(this, "com.draratro.psatour.provider", sharedImage);
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
			shareIntent.setType("image/jpeg");
			startActivity(shareIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The event is tracked even when writing or sending the image failed.
		String b_id = filterInfo != null ? filterInfo.getName() : "no_filter";

		eventBus.trackEvent(new FiltersShareClickEvent(b_id));
	}

	@Override
	public PhotoSharingComponent useComponent() {
		// The application must be MainApplication, which supplies the app component this
		// activity's component is built on.
		AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
		if (appComponent == null) throw new NullPointerException();
		Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
		return new PhotoSharingComponentImpl(appComponent, null);
	}

	/**
	 * Recycles any earlier bitmap, stores a mutable copy, and recycles the argument. On
	 * OutOfMemoryError the field stays null and the argument is left unrecycled. It is
	 * synchronized with itself only; the other reads and writes of sharedBitmap are not
	 * synchronized.
	 */
	public static synchronized void setSharedBitmap(Bitmap bitmap) {
		if (sharedBitmap != null) {
			sharedBitmap.recycle();
			sharedBitmap = null;
		}
		try {
			sharedBitmap = bitmap.copy(bitmap.getConfig(), true);
			bitmap.recycle();
		} catch (OutOfMemoryError exception) {
			Logger.log(TAG, exception.toString(), new Object[0]);
		}
	}

}
