/*
 * Adapter that lists District objects as one text row each and narrows them by a typed query.
 * getFilter hands out one lazily created NameFilter: its performFiltering builds a matching
 * sublist on the filter's worker thread, and publishResults clears the adapter and refills it with
 * that sublist. getView shows a district's alternate name when it has one, otherwise its name, and
 * reuses a ViewHolder stored in the row's tag when a row is recycled.
 */
package com.soldedor.auth.location;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.soldedor.midasecademy.R;

import java.util.ArrayList;

public class SearchNameAdapter extends ArrayAdapter {


    /**
     * Used for the layout inflater and for the asset manager that loads fonts in getView.
     */
    private Context context;
    int layoutId;

    /**
     * Created on the first getFilter call and returned on every later call.
     */
    NameFilter filter;
    /**
     * The list given to the constructor; both getItemAt and getView read from it by position.
     */
    ArrayList<District> items;
    ArrayList<District> filteredItems;

    /**
     * Shared field, reassigned on each getView call to the holder of the row being bound.
     */
    ViewHolder holder = null;

    public SearchNameAdapter(Context context, int layoutId, ArrayList<District> items) {

        super(context, layoutId, items);

        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }


    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new NameFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getItemAt, so callers get a District taken from items.
        return getItemAt(position);
    }

    public District getItemAt(int position) {
        // Position must lie in 0..size-1, or the list get throws IndexOutOfBoundsException.
        return items.get(position);
    }

    /**
     * Stored as the row's tag so a recycled row skips the findViewById lookup.
     */
    public class ViewHolder {
        TextView nameView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        // A null convertView means a new row is needed; otherwise the holder saved in its tag is
        // reused.
        if (row == null) {
            // if it's not recycled, initialize some attributes
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row is returned unattached and the list view
            // attaches it.
            row = inflater.inflate(layoutId, null);

            holder = new ViewHolder();

            holder.nameView = (TextView) row.findViewById(R.id.searchName);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        Typeface light = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        holder.nameView.setTypeface(light);

        holder.nameView.setText(items.get(position).getName());

        // the alternate name, when present, replaces the name
        if (items.get(position).getAlternateName()!= null) {
            holder.nameView.setText(items.get(position).getAlternateName());
        }

        return row;
    }

    private class NameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing the query here matches the lowercased names below, making the search
            // case-insensitive: "KAT" becomes "kat" and matches "Kathmandu".
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            // A zero-length query skips matching and returns the whole items list.
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<District> filteredItems = new ArrayList<District>();

                int count = items.size();
                for (int i = 0; i < count; i++) {
                    District district = items.get(i);
                    try {
                        // Matching is lowercase containment, so "kat" matches "Kathmandu". The
                        // alternate name, when set, is checked as well.
                        if (district.getName().toString().toLowerCase().contains(constraint)
                                || (district.getAlternateName() != null
                                && district.getAlternateName().toString().toLowerCase().contains(constraint))) {
                            filteredItems.add(district);
                        }
                    } catch (Exception e) {
                        if (district.getAlternateName().toString().toLowerCase().contains(constraint)) {
                            filteredItems.add(district);
                        }
                    }
                }


                // Count and values are read back in publishResults.
                result.count = filteredItems.size();
                result.values = filteredItems;
            } else {
                synchronized (this) {
                    // The result is the items list itself, not a copy.
                    result.values = items;
                    result.count = items.size();
                }
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread. The result list is stored, then the adapter is cleared and
            // refilled from it one add call at a time.
            filteredItems = (ArrayList<District>) results.values;
            notifyDataSetChanged();
            clear();
            // An empty result leaves the adapter empty.
            if (!filteredItems.isEmpty()) {
                int count = filteredItems.size();
                for (int i = 0; i < count; i++) {
                    add(filteredItems.get(i));
                }
            }
            // Tells attached views that the data they show is no longer valid.
            notifyDataSetInvalidated();

        }


    }

    ;
}
