package app.ui.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draratro.psatour.R;

/**
 * The open-source list of the About screen: the libraries the app uses and their licences.
 */
public class LegalFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.setBackgroundColor(0xFFFFFFFF);
        TextView textView = new TextView(inflater.getContext());
        textView.setId(R.id.open_source_text);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(R.string.open_source_licenses);
        scrollView.addView(textView);
        return scrollView;
    }
}
