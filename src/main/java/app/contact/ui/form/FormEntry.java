/*
 * Base contract for one contact form field. Subclasses build the view first, then get or set its
 * value as a string, validate it against the entry info, show an error and take focus.
 */
package app.contact.ui.form;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;

public abstract class FormEntry {
	public abstract View createView();

	public abstract String getValue();

	public void loadIcon(ContactUsFormEntryInfo entryInfo, ImageView imageView, MediaUriResolver resourceHelper) {
		Uri displayUri = resourceHelper.getDisplayUri(entryInfo.getMedia());
		int size = Preconditions.dpToPx(30);

		DrawableTypeRequest<Uri> cropCenter = Glide.with(imageView.getContext())
			.load(displayUri);
		// Glide scales the icon to a 30 dp square, converted to pixels for the device density.
		cropCenter.override(size, size);
		cropCenter.into(imageView);
	}

	public abstract void requestFocus();

	public abstract void setValue(String value);

	public abstract void showError(String error);

	public abstract String validate(ContactUsFormEntryInfo entryInfo);
}
