/*
 * Builds a ListView in code and backs it with an ArrayAdapter over the rows field, then asks the
 * primary API for the chapter's resources with getresource("all", chapterId). RowsCallback is
 * given that adapter and calls row() to turn each returned item into a line. The list is returned
 * before the request finishes, so rows appear later.
 */
package com.soldedor.allinone.teacherresources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.util.retrofitv1.RowsCallback;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * The chapter's "Teacher Resources" page (arguments "Subjectid", "Chapterid"): the resources
 * teachers shared for the chapter, one "title: description" line each, or the server's message.
 */
public class TeacherResourcesFragment extends Fragment {
    /**
     * Backing list of the ArrayAdapter built below; the adapter reads this same list.
     */
    private final ArrayList<String> rows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        // With no arguments the chapter id is "". With arguments but no "Chapterid" key, getString
        // gives null, and that is what the request receives.
        String chapterId = getArguments() == null ? "" : getArguments().getString("Chapterid");
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getresource("all", chapterId))
                .enqueueJsonWithProgress(new RowsCallback(adapter) {
                    @Override
                    protected String row(JsonObject item) {
                        // Each item needs both "title" and "description"; if either key is
                        // missing, get returns null and getAsString throws. For example
                        // {"title":"Notes","description":"Part 1"} gives "Notes: Part 1".
                        return item.get("title").getAsString() + ": " + item.get("description").getAsString();
                    }
                });
        return list;
    }
}
