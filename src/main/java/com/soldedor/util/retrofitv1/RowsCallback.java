package com.soldedor.util.retrofitv1;

import android.widget.ArrayAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Fills a plain list with one line per item of a {"response": [items]} answer; with no items it
 * shows the server's message, and on an error the error's message.
 */
public abstract class RowsCallback implements ApiCallback3 {
    private final ArrayAdapter<String> adapter;

    public RowsCallback(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
    }

    /** The line shown for one item. */
    protected abstract String row(JsonObject item);

    @Override
    public void onSuccess(JsonObject response) {
        adapter.clear();
        if (response.has("response") && response.get("response").isJsonArray()) {
            for (JsonElement e : response.getAsJsonArray("response")) adapter.add(row(e.getAsJsonObject()));
        }
        if (adapter.isEmpty() && response.has("message")) adapter.add(response.get("message").getAsString());
    }

    @Override
    public void onError(String message, String kind, int code) {
        adapter.clear();
        adapter.add(message);
    }
}
