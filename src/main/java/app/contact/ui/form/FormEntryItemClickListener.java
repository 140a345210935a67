/*
 * Reacts to a tap on an option row by enabling the form view's entry button, turning its text
 * white and recording the tapped position as the selected index.
 */
package app.contact.ui.form;

import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.draratro.mobiletour.feature.contact.ui.FormEntryPointView;
import com.draratro.psatour.R;

public class FormEntryItemClickListener implements AdapterView.OnItemClickListener {
	public final FormEntryPointView formView;

	public FormEntryItemClickListener(FormEntryPointView formView) {
		this.formView = formView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		formView.entryButton.setEnabled(true);
		formView.entryButton.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
		formView.selectedIndex = position;
	}
}
