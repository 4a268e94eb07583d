/*
 * An abstract RecyclerView adapter over a public items list, plus a shared activity field that
 * subclasses assign in their constructors. By default it shows one loading-row layout for every
 * position, uses view type 1 everywhere and binds nothing. Subclasses override creation and
 * binding. It also provides removal with change notification, and string and boolean preference
 * helpers that take an explicit Context.
 */
package com.soldedor.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<T> items;

    public String getStringPref(Context prefcontext,String key){
        return  PrefsHelper.getString(prefcontext,key,"");
    }

    public void setStringPref(Context prefcontext,String key,String value){
        PrefsHelper.putString(prefcontext,key,value);
    }

    public Boolean getBooleanPref(Context prefcontext,String key){
        return PrefsHelper.getBoolean(prefcontext,key,false);

    }
    /**
     * Subclasses that don't override this get a LoadingViewHolder for every row, since
     * getItemViewType below always returns 1.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_loading_item, parent, false);
        return new LoadingViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public List<T> getItems(){
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is assigned.
        return items==null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Removes the item and returns it. An invalid position makes List.remove throw before any
     * notification is sent. After the removal notice, the whole list is also reported as changed.
     */
    public T removeItem(int position){
        T t = items.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        return t;
    }


}
