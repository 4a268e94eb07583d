/*
 * Shows class-and-section rows in a searchable list and filters them by class name. The adapter's
 * backing list is the caller's own list, so getItem, getView and the caller's click handler all
 * read the entries currently on screen. The first search copies that list into originalClasses.
 * Each result is then written back into the backing list with clear and add. An empty search
 * restores the copy and then drops it.
 */
package com.soldedor.teacherapp.messenger.options;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;

import java.util.ArrayList;

public class ClassSearchAdapter extends ArrayAdapter {
    private Context context;
    SearchFilter searchFilter;
    ViewHolder holder = null;
    /**
     * Backing list shared with ArrayAdapter; clear and add in publishResults rewrite it in place,
     * so the caller sees filtered contents too.
     */
    ArrayList<AttendanceStudent> classes;
    ArrayList<AttendanceStudent> filteredClasses;
    /**
     * Full list copied at the first search after a reset; null means the next search must copy
     * classes again.
     */
    ArrayList<AttendanceStudent> originalClasses;
    int rowLayout;

    public ClassSearchAdapter(Context context, int rowLayout, ArrayList<AttendanceStudent> classes) {
        super(context, rowLayout, classes);
        this.context = context;
        this.classes = classes;
        this.rowLayout = rowLayout;

    }

    @Override
    public Filter getFilter() {
        // Created once on demand and reused for every later search on this adapter.
        if (searchFilter == null) {
            searchFilter = new SearchFilter();
        }
        return searchFilter;
    }

    /**
     * Reads the backing list, so while a search is active the index refers to the filtered rows.
     */
    public AttendanceStudent classAt(int position) {
        return classes.get(position);
    }

    @Override
    public Object getItem(int position) {
        return classAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface tf2 = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");

        // A recycled row already carries its ViewHolder in its tag, so the inflate and
        // findViewById work happens only for new rows.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(rowLayout, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.searchName);
            holder.nameView.setTypeface(tf1);
            holder.sectionView = (TextView) convertView.findViewById(R.id.section);
            holder.sectionView.setTypeface(tf1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Class 'Ten' with section 'A' shows as 'Ten (A)'; with an empty section it shows just
        // 'Ten'.
        if(classes.get(position).getSectionName().equals("")){
            holder.nameView.setText(classes.get(position).getClassName());
        }else{
        holder.nameView.setText(classes.get(position).getClassName() + " (" + classes.get(position).getSectionName() + ")");}
        // An empty count hides the second line, and a count of 35 shows '35 Students'. Visibility
        // is set on both branches because a recycled row keeps the previous row's state.
        if (classes.get(position).getTotalStudents().equals("")) {
            holder.sectionView.setVisibility(View.GONE);
        } else {
            holder.sectionView.setVisibility(View.VISIBLE);
            holder.sectionView.setText(classes.get(position).getTotalStudents() + " Students");
        }
        return convertView;
    }

    private class SearchFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence searchTerm) {
            // Runs off the main thread. Matching ignores case and looks only at the class name:
            // 'ten' matches 'Class Ten' but not a row whose section alone is 'Ten'.
            String filterString = searchTerm.toString().toLowerCase();
            FilterResults results = new FilterResults();
            // The copy is taken before publishResults overwrites the backing list, so later terms
            // search the full list and not the last result.
            if (originalClasses == null) {
                originalClasses = new ArrayList<>(classes);
            }
            if (filterString != null && filterString.toString().length() > 0) {
                ArrayList<AttendanceStudent> tempList = new ArrayList<>();

                for (int i = 0, l = originalClasses.size(); i < l; i++) {
                    AttendanceStudent student = originalClasses.get(i);
                    if (student.getClassName().toString().toLowerCase().contains(filterString)) {
                        tempList.add(student);
                    }
                }

                results.count = tempList.size();
                results.values = tempList;

            } else {
                synchronized (this) {
                    results.values = originalClasses;
                    results.count = originalClasses.size();
                }
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Copying first means the loop below reads a list that is not touched when clear()
            // empties the backing list.
            filteredClasses = new ArrayList<>((ArrayList<AttendanceStudent>) results.values);
            // A cleared search drops the full copy, so the next search starts from the owner's
            // list as it is then (a reload may have refilled it).
            if (constraint == null || constraint.length() == 0) originalClasses = null;
            notifyDataSetChanged();
            // clear and add change the backing list, which is also the owner's list, and the final
            // invalidate redraws from it.
            clear();
            for (int i = 0, l = filteredClasses.size(); i < l; i++)
                add(filteredClasses.get(i));
            notifyDataSetInvalidated();
        }
    }


    /**
     * Caches one row's two text views, stored in the row's tag by getView.
     */
    public class ViewHolder {
        TextView nameView;
        TextView sectionView;

    }
}
