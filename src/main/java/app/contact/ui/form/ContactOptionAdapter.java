/*
 * Adapter that shows the contact entry options as one text row each, labelled with the option
 * text. Items are looked up by their position in the options list held here.
 */
package app.contact.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsEntryViewOptionInfo;
import com.draratro.psatour.R;

import java.util.ArrayList;

public class ContactOptionAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<ContactUsEntryViewOptionInfo> options;

    public ContactOptionAdapter(Context context, ArrayList<ContactUsEntryViewOptionInfo> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    /**
     * Returns null and id 0 for every position, so callers read the option straight from the
     * options list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactUsEntryViewOptionInfo entry = options.get(position);
        View view = convertView;
        // A recycled row is reused, and only its text is rebound.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.entry_point_item, parent, false);
        }
        TextView textView = view.findViewById(R.id.single_option);
        textView.setText(entry.getOption());
        return view;
    }
}
