/*
 * Shows shop categories as a two-column grid and routes taps. A category with children opens
 * another ShopCategoryActivity carrying all its descendants, and a leaf opens
 * ShopProductListActivity. loadCategories fills two shared lists: allCategories with every known
 * entry, and topCategories with the tiles the adapter displays. It fills them either from the
 * server's full list or from a "subCats" list in getArguments(). onResume separately turns the
 * user's remaining points into bronze, silver and other coin counts, using medal thresholds from
 * the local database.
 */
package com.soldedor.challenge.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.binding.CoinsBindingBase;
import com.soldedor.base.AppController;
import com.soldedor.challenge.adapters.ShopCategoryAdapter;
import com.soldedor.challenge.models.ShopCategoryModel;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.pointnreward.MedalModel;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.pointnreward.ShopCategoryActivity;
import com.soldedor.pointnreward.ShopProductListActivity;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of shop categories. It shows either the server's top-level categories or a
 * sub-category list passed in through getArguments(), plus the remaining points split into coins.
 */
public class ShopCategoryFragment extends Fragment{

    private CoinsBindingBase binding;
    /**
     * topCategories is the same list object handed to the adapter, so it is cleared and refilled
     * in place and followed by notifyDataSetChanged, never replaced.
     */
    private List<ShopCategoryModel> topCategories, allCategories;
    private ShopCategoryAdapter adapter;

    /**
     * Set only in sub-category mode, from "catName", and forwarded to the product list when a leaf
     * is opened.
     */
    private String categoryName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_category, container, false);

        topCategories = new ArrayList<>();
        allCategories = new ArrayList<>();

        adapter = new ShopCategoryAdapter(getActivity(), topCategories);
        adapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(int position, View view, Object item) {

                // A category's children are the entries in allCategories whose parent id equals its id,
                // ignoring case.
                ShopCategoryModel category = topCategories.get(position);

                List<ShopCategoryModel> foundSubCats = new ArrayList<>();

                for (ShopCategoryModel sc: allCategories) {

                    if (sc.getParentId().equalsIgnoreCase(category.getCategoryId())) {
                        foundSubCats.add(sc);
                    }
                }

                if (foundSubCats.size() > 0) {

                    Intent intent = new Intent(getActivity(), ShopCategoryActivity.class);

                    // Deeper descendants are added too, so the next screen can open further levels.
                    for (int i = 0; i < foundSubCats.size(); i++) {
                        // The outer loop checks size on every pass, so children appended here are
                        // scanned in turn. Example: with B under A and C under B, tapping A finds
                        // [B]; the pass for B appends C, the pass for C finds nothing, and [B, C]
                        // is sent.
                        for (ShopCategoryModel sc: allCategories) {
                            if (sc.getParentId().equalsIgnoreCase(foundSubCats.get(i).getCategoryId())) {
                                foundSubCats.add(sc);
                            }
                        }
                    }

                    intent.putExtra("subCats", (ArrayList<ShopCategoryModel>) foundSubCats);
                    intent.putExtra("catName", category.getCategoryName());

                    // The next screen gets the descendants under "subCats" and the tapped name
                    // under "catName", the same keys loadCategories reads from getArguments().
                    startActivity(intent);

                } else {

                    // A category with no children is a leaf, so its products are opened instead.
                    Intent intent = new Intent(getActivity(), ShopProductListActivity.class)
                            .putExtra("category", (Parcelable) topCategories.get(position));

                    // On the top level categoryName is null, so no "catName" is added.
                    if (categoryName != null){
                        intent.putExtra("catName", categoryName);
                    }


                    startActivity(intent);
                }

            }
        });


        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.setAdapter(adapter);

        // post defers the first load until the layout is attached; pull-to-refresh reuses the same
        // method, so both paths rebuild the lists from scratch.
        binding.swipeRefreshLayout.post(this::loadCategories);
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadCategories);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputed on every resume, so points spent on another screen show up when the user
        // returns.
        double totalPoints = PointsManager.getTotalPoints(getActivity());

        MedalModel bronze = null, silver = null, other = null;


        List<MedalModel> list = new DbSyncHelper().getRewardModels();

        // Medal id "1" is bronze and "2" is silver; any other id goes to other, and if several do,
        // the last one read wins.
        for (MedalModel model: list) {

            if (model.getMedalId().equalsIgnoreCase("1")) {
                bronze = model;
            } else if (model.getMedalId().equalsIgnoreCase("2")) {
                silver = model;
            } else {
                other = model;
            }
        }

        try {
            // The stored "points_spent" value is subtracted; if it is missing or not a number,
            // parsing throws, the exception is ignored and the total is left unchanged.
            totalPoints -= Double.parseDouble(PrefsHelper.getString(getActivity(), "points_spent", ""));
        } catch (Exception e){}

        // split the remaining points into coins, largest medal first
        try {

            double bronzePoint = Double.parseDouble(bronze.getPoints());

            int coins2, coins1, coins3;

            // Each tier takes as many whole coins as fit and passes the remainder on. Example:
            // with 257 points and thresholds 100, 10 and 1, bronze gets 2 leaving 57, silver gets
            // 5 leaving 7, and other gets 7 leaving 0.
            if (totalPoints >= bronzePoint) {
                coins1 = (int) (totalPoints / Double.parseDouble(bronze.getPoints()));
                totalPoints %= Double.parseDouble(bronze.getPoints());
            } else {
                coins1 = 0;
            }

            if (totalPoints >= Double.parseDouble(silver.getPoints())) {
                coins2 = (int) (totalPoints / Double.parseDouble(silver.getPoints()));
                totalPoints %= Double.parseDouble(silver.getPoints());
            } else {
                coins2 = 0;
            }

            if (totalPoints >= Double.parseDouble(other.getPoints())) {
                coins3 = (int) (totalPoints / Double.parseDouble(other.getPoints()));
                totalPoints %= Double.parseDouble(other.getPoints());
            } else {
                coins3 = 0;
            }

            binding.bronzeCoins.setText(String.valueOf(coins1));
            binding.otherCoins.setText(String.valueOf(coins3));
            binding.silverCoins.setText(String.valueOf(coins2));
            binding.coinsContainer.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // Reached when a medal is absent from the database, so its variable is still null, or
            // when a threshold is not a number; the coin row is then hidden before any count is
            // set.
            binding.coinsContainer.setVisibility(View.GONE);
        }
    }



    private void loadCategories() {


        // In sub-category mode, when getArguments() carries "subCats", those entries are used with no
        // network call, and a refresh reloads the same list.
        if (getArguments() != null) {

            ArrayList<ShopCategoryModel> subCats =
                    getArguments().getParcelableArrayList("subCats");

            if (subCats != null) {

                categoryName = getArguments().getString("catName");

                // No request is made in this mode, so the refresh spinner is stopped at once.
                binding.swipeRefreshLayout.setRefreshing(false);

                allCategories.clear();
                topCategories.clear();

                allCategories.addAll(subCats);
                // allCategories gets every entry, so each passed sub-category can be a parent when
                // clicked. Only entries whose parent is not among the passed entries become tiles.
                for (ShopCategoryModel sc: subCats) {
                    // Example: given [B, C] with C's parent B, B becomes a tile and C is reached
                    // only by tapping B.
                    boolean nested = false;
                    for (ShopCategoryModel p: subCats) {
                        if (sc.getParentId().equalsIgnoreCase(p.getCategoryId())) {
                            nested = true;
                        }
                    }
                    if (!nested) {
                        topCategories.add(sc);
                    }
                }

                adapter.notifyDataSetChanged();

                return;
            }
        }


        // Shows the spinner for the first load too, since that one is not started by a swipe.
        binding.swipeRefreshLayout.setRefreshing(true);

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController
                        .fromActivity(getActivity())
                        .getPrimaryApiService1()
                        .getShopCategory())
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject response) {

                        // Both callbacks return early once getActivity() is null, so no view is
                        // touched after the fragment is detached.
                        if (getActivity() == null) return;

                        binding.swipeRefreshLayout.setRefreshing(false);

                        topCategories.clear();
                        allCategories.clear();

                        // The JSON is turned back into a string and parsed with AppController's
                        // Gson into the typed response.
                        ShopCategoryResponse categories = AppController
                                .fromActivity(getActivity())
                                .getGson()
                                .fromJson(response.toString(), ShopCategoryResponse.class);

                        allCategories.addAll(categories.getResponse());

                        for (ShopCategoryModel model: allCategories) {

                            // Only entries whose parent id is "0" become top-level tiles. The rest stay
                            // in allCategories for the click lookup.
                            if (model.getParentId().equalsIgnoreCase("0")) {
                                topCategories.add(model);
                            }
                        }

                        adapter.notifyDataSetChanged();
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int responseCode, JsonObject jsonObject) {

                        if (getActivity() == null) return;

                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.setVisibility(View.GONE);

                        // The error view gets the message and error type from the callback and
                        // takes the grid's place.
                        binding.errorView.setError(errorMessage);
                        binding.errorView.setType(errorType);
                        binding.errorView.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * A concrete subclass fixes HelpResponse's type argument to ShopCategoryModel, so Gson can
     * build the response list with that element type.
     */
    private class ShopCategoryResponse extends HelpResponse<ShopCategoryModel> {
    }
}
