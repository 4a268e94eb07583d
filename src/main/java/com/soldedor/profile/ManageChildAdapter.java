/*
 * Shows children in a RecyclerView, with a placeholder loading row for any item whose itemType is
 * "load". Tapping a child row opens ChildProfileActivity. While the static Childlist.deleteMode
 * flag is on, each row also shows a delete button that asks for confirmation and calls the
 * deleteChild API with the child's student code. On success the child is dropped from the local
 * user store and from the list, and the multichild pref is rewritten to match the remaining row
 * count.
 */
package com.soldedor.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.List;

public class ManageChildAdapter extends BaseRecyclerAdapter<ChildInfo> {

    /**
     * View type 0 inflates row_child as a ChildView and type 1 inflates layout_loading_item as a
     * LoadingViewHolder; getItemViewType only returns these two values.
     */
    private final int TYPE_CHILD = 0;
    private final int TYPE_LOADING = 1;

    ManageChildAdapter(List<ChildInfo> items, FragmentActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CHILD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child, parent, false);
            return new ChildView(view);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // "load" is the receiver of equals, so a null itemType falls to TYPE_CHILD instead of
        // throwing.
        return "load".equals(items.get(position).getItemType()) ? TYPE_LOADING : TYPE_CHILD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ChildView) {
            final ChildView childView = (ChildView) holder;
            // deleteMode is read only when a row binds, so toggling it shows or hides the buttons
            // only after the adapter rebinds, for example through notifyDataSetChanged.
            if (Childlist.deleteMode) {
                childView.delete_btn.setVisibility(View.VISIBLE);
            } else {
                childView.delete_btn.setVisibility(View.GONE);
            }

            // A missing first or last name prints as the word "null", since string concatenation
            // turns null into that text.
            childView.setName(items.get(position).getStudentFirstName() + " " + items.get(position).getStudentLastName());
            childView.setImage(items.get(position).getStudentImage());
            childView.setChildClass(items.get(position).getClassName());

            // Both listeners look up the row's current position when clicked.
            childView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = childView.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(childView.rootView.getContext(), ChildProfileActivity.class);
                    intent.putExtra("studentcode", items.get(current).getStudentCode());
                    intent.putExtra("userid", items.get(current).getUserId());
                    childView.rootView.getContext().startActivity(intent);
                }
            });

            childView.delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = childView.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The ChildInfo object is captured rather than the index, because rows may
                    // move or be removed before the dialog is answered and the request returns.
                    final ChildInfo child = items.get(current);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Your user's existing progress will be lost. Are you sure you want to remove this user?");
                    builder.setPositiveButton("Yes   ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                            // The server request is keyed by student code, while the local store
                            // below is cleared by user id.
                            new RetrofitRequestHandler()
                                    .attachActivity(activity)
                                    .showProgressWithMessage("Deleting user...", false)
                                    .setJsonCall(AppController.getPrimaryApiFrom(activity).deleteChild(child.getStudentCode()))
                                    .enqueueJsonWithProgress(new ApiCallback3() {
                                        @Override
                                        public void onSuccess(JsonObject jsonObject) {
                                            // The response body is parsed into StringCallback only
                                            // to read the message shown afterwards in an OK
                                            // dialog.
                                            RetrofitResponseTypes.StringCallback deleteResponse = AppController.fromActivity(activity).getGson().fromJson(jsonObject.toString(), RetrofitResponseTypes.StringCallback.class);

                                            UserProfileStore.removeUser(activity.getApplication(), child.getUserId());

                                            // indexOf finds the child again after the network
                                            // round trip, and -1 means it is already gone, so
                                            // nothing is removed. ChildInfo does not override
                                            // equals, so this is an identity match on the captured
                                            // object.
                                            int index = items.indexOf(child);
                                            if (index >= 0) {
                                                removeItem(index);
                                            }
                                            notifyDataSetChanged();
                                            showAlert(deleteResponse.getMessage());

                                            // The count includes every row, loading rows too. For
                                            // example, three children minus one leaves two and
                                            // writes "My Children", while two minus one leaves one
                                            // and writes "My Child".
                                            if (items.size() > 1) {
                                                setStringPref(activity, "multichild", "My Children");
                                            } else {
                                                setStringPref(activity, "multichild", "My Child");
                                            }
                                        }

                                        @Override
                                        public void onError(String message, String type, int httpCode) {
                                            // On failure the list is left unchanged and only the
                                            // server message is toasted.
                                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    });

                    builder.setNegativeButton("No  ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();

                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Shows the server's message in a dialog with a single OK button that just dismisses it.
     */
    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton("OK   ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
