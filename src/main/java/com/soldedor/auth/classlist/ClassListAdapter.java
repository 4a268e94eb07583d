/*
 * Renders each ClassInfo as a row with its class name and an empty section label, highlighting the
 * row whose EClassId matches a given id, and filters rows by class name. The constructor's list is
 * both the `classes` field and ArrayAdapter's own store, so the clear and add calls in
 * publishResults rewrite the caller's list in place. A filter therefore narrows that list, and the
 * caller must refill it before filtering again.
 */
package com.soldedor.auth.classlist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.soldedor.midasecademy.R;
import com.soldedor.tables.ClassInfo;

import java.util.ArrayList;

public class ClassListAdapter extends ArrayAdapter {

    private Context context;
    int rowLayoutId;
    ArrayList<ClassInfo> classes;
    ClassFilter filter;
    ArrayList<ClassInfo> filteredClasses;

    ClassRowHolder holder = null;
    private String highlightClass="";

    // Constructor to add classes to ListView
    public ClassListAdapter(Context context,int layoutResourceId, ArrayList<ClassInfo> niftyPeople){
        // Passing the same list to the base class makes getCount, clear and add work on the list
        // that getView and the filter read.
        super(context, layoutResourceId, niftyPeople);
        this.context = context;
        this.classes = niftyPeople;
        this.rowLayoutId = layoutResourceId;
    }

    public void setHighlightClass(String highlightClass) {
        this.highlightClass = highlightClass;
    }

    @Override
    public Filter getFilter() {
        if(filter == null){
            filter = new ClassFilter();
        }
        return filter;
    }

    /**
     * Returns the class at the given position.
     */
    public ClassInfo getClassAt(int position){
        return classes.get(position);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Recycled rows carry their holder as the tag, so views are looked up only when a row is
        // first inflated.
        if ( row == null ){
            // Inflate a new row from the row layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(rowLayoutId, null);

            // Create the holder for the row's views
            holder = new ClassRowHolder();
            holder.classNameView = row.findViewById(R.id.className);
            holder.sectionNameView = row.findViewById(R.id.sectionName);
            row.setTag(holder);
        }else{
            holder = (ClassRowHolder) row.getTag();
        }

        Typeface font_light = Typeface
                .createFromAsset(context.getAssets(),"fonts/OpenSans-Light.ttf");
        Typeface font_bold = Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Bold.ttf");
        holder.classNameView.setTypeface(font_light);
        holder.sectionNameView.setTypeface(font_light);

        String classlabel = classes.get(position).getClassName();
        String sectionlabel = "";
        holder.classNameView.setText(classlabel);
        holder.sectionNameView.setText(sectionlabel);
        if(highlightClass!=null) {
            // A match gets the light yellow background and others reset to none, because a
            // recycled row may still show an earlier match; a null highlight id leaves the
            // background as the row had it.
            if (highlightClass.equals(classes.get(position).getEClassId())) {
                row.setBackgroundResource(R.color.light_yellow);
            } else {
                row.setBackgroundResource(0);
            }
        }

        return row;
    }

    /**
     * Holder for a row's views
     */
    public class ClassRowHolder {
        TextView classNameView;
        TextView sectionNameView;
    }

    /**
     * Filters classes by name on a background thread
     */
    private class ClassFilter extends Filter{
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            // Matching is a lower-cased substring test: the query "5a" keeps a class named "Class
            // 5A" but not "Class 6".
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if(constraint != null && constraint.toString().length() > 0){
                int count = classes.size();
                ArrayList<ClassInfo> filteredClasses = new ArrayList();
                ClassInfo classInfo;
                for (int i=0; i<count; i++){
                    classInfo = (ClassInfo)classes.get(i);
                    if(classInfo.getClassName().toString().toLowerCase().contains(constraint)){
                        filteredClasses.add(classInfo);
                    }
                }
                result.count = filteredClasses.size();
                result.values = filteredClasses;
            }else{
                // An empty query returns a copy of the current list, which publishResults clears.
                synchronized(this){
                    result.values = new ArrayList<>(classes);
                    result.count = classes.size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread with the worker's list, a separate object, so clearing the
            // adapter's list and adding each item back cannot empty it.
            filteredClasses = (ArrayList<ClassInfo>)results.values;
            notifyDataSetChanged();
            clear();
            for(int i = 0, l = filteredClasses.size(); i < l; i++)
                add(filteredClasses.get(i));
            notifyDataSetInvalidated();
        }
    }

    @Override
    public Object getItem(int position) {
        // Items come from the same shared list, so getItem returns the ClassInfo shown at that
        // position.
        return getClassAt(position);
    }

}
