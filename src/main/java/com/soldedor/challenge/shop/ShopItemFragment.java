package com.soldedor.challenge.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.binding.ReloadBindingBase;
import com.soldedor.base.AppController;
import com.soldedor.challenge.adapters.ShopItemAdapter;
import com.soldedor.challenge.models.ShopCategoryModel;
import com.soldedor.challenge.models.ShopItemModel;
import com.soldedor.midasecademy.R;
import com.soldedor.pointnreward.ProductWebActivity;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Product list for one category, which is read from getArguments() under "category". The items are fetched
 * from the server on each load or refresh.
 */
public class ShopItemFragment extends Fragment {

    private ReloadBindingBase binding;
    private List<ShopItemModel> items;
    private ShopItemAdapter adapter;

    private ShopCategoryModel category;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_item, container, false);

        // "category" must be present, because its name is used as the title right away and its id
        // is the key for the product request.
        category = getArguments().getParcelable("category");
        binding.titleView.setText(category.getCategoryName());

        items = new ArrayList<>();


        adapter = new ShopItemAdapter(getActivity(), items);
        adapter.setItemClickListener((position, view, item) -> openProduct(position, view, item));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefreshLayout.post(this::loadProducts);
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadProducts);


        return binding.getRoot();
    }


    /**
     * Opens the product page with the tapped item and the "title" string from getArguments(), not the
     * category's name.
     */
    private void openProduct(int position, View view, Object item) {

        Intent i = new Intent(getActivity(), ProductWebActivity.class);
        i.putExtra("shopItemModel",  items.get(position));
        ShopCategoryModel model = getActivity().getIntent().getParcelableExtra("category");
        i.putExtra("title", getArguments().getString("title"));
        startActivity(i);

    }


    private void loadProducts() {

        binding.swipeRefreshLayout.setRefreshing(true);

        // If getActivity() is null, no request is made.
        if (getActivity() == null) return;

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController
                        .fromActivity(getActivity())
                        .getPrimaryApiService1()
                        .getCategoryProduct(category.getCategoryId()))
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivity() == null) return;

                        binding.swipeRefreshLayout.setRefreshing(false);

                        // Items are cleared only on success, so after a failed refresh the
                        // previous items stay in the list behind the error view.
                        items.clear();

                        ShopItemResponse itemResponse = AppController
                                .fromActivity(getActivity())
                                .getGson()
                                .fromJson(response.toString(), ShopItemResponse.class);

                        // The list now holds exactly the server's response. adapter.notifyDataSetChanged() follows,
                        // so the adapter sees the new contents.
                        items.addAll(itemResponse.getResponse());

                        adapter.notifyDataSetChanged();
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.errorView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMessage, String errorType, int responseCode, JsonObject jsonObject) {
                        if (getActivity() == null) return;

                        // On failure the list is hidden and the error view shows the server's
                        // message and type.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.setVisibility(View.GONE);

                        binding.errorView.setError(errorMessage);
                        binding.errorView.setType(errorType);
                        binding.errorView.setVisibility(View.VISIBLE);
                    }
                });
    }



    /**
     * Typed wrapper so Gson parses the response into ShopItemModel entries.
     */
    private class ShopItemResponse extends HelpResponse<ShopItemModel> { }
}
