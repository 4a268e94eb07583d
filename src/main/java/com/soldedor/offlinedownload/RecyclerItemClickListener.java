package com.soldedor.offlinedownload;

import android.view.View;

/**
 * Receives taps on a RecyclerView row: the adapter position, the tapped view and the row's item
 * (null where the adapter passes none).
 */
public interface RecyclerItemClickListener {
    void onRecyclerViewItemClick(int position, View view, Object item);
}
