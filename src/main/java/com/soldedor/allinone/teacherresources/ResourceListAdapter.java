package com.soldedor.allinone.teacherresources;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The teacher's own resources list adapter that MyResourcesFragment declares and hands to its
 * list. No file constructs one or says what a row shows, so it has no bodies of its own.
 */
public abstract class ResourceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
