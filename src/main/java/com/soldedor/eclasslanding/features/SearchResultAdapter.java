/*
 * Feeds search results into a list view, with one row per SearchItem showing the search value, the
 * class name and a subject, chapter and topic path. Count and item lookups read the list given to
 * the constructor rather than the base adapter's own store.
 */
package com.soldedor.eclasslanding.features;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soldedor.eclasslanding.search.SearchItem;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends ArrayAdapter {
    private List<SearchItem> items = new ArrayList<>();
    private Context context;
    private int layoutResId;


    public SearchResultAdapter(Context context, int resource, List items) {
        // The base adapter receives no data here, which is why getCount, getItem and getSearchItem
        // are overridden to read items instead.
        super(context, resource);

        this.items = items;
        this.context = context;
        this.layoutResId = resource;
    }

    @Override
    public Object getItem(int arg0) {
        return getSearchItem(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // A row view is reused when convertView is passed in. Inflating a new one requires
                // the context to be an Activity.
                convertView = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);
            }

            TextView txt_name = convertView.findViewById(R.id.searchName);
            TextView classname = convertView.findViewById(R.id.className);
            TextView tvSubChapName = convertView.findViewById(R.id.tvSubChapName);

            txt_name.setText(getSearchItem(position).getSearchValue());
            try {
                DbSyncHelper dbHelper = new DbSyncHelper();
                // Any failure in the class lookup leaves the class name blank instead of stopping
                // the rest of the row.
                classname.setText(dbHelper.getClass(getSearchItem(position).getClassId()).getClassName());
            } catch (Exception e) {
                classname.setText("");
            }

            String chapSubName = getSearchItem(position).getSubjectName() + " >> " + getSearchItem(position).getChapterName();

            // The topic is added only when it is non-empty. For example, subject Math, chapter
            // Algebra and topic Graphs give "Math >> Algebra >> Graphs", and with no topic the
            // path stops at "Math >> Algebra".
            if (!TextUtils.isEmpty(getSearchItem(position).getTopicName()))
                chapSubName += " >> " + getSearchItem(position).getTopicName();

            tvSubChapName.setText(chapSubName);


        } catch (Exception e) {
            // Any other error is printed, and the view is returned as far as it was filled.
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public SearchItem getSearchItem(int position) {
        return items.get(position);
    }
}
