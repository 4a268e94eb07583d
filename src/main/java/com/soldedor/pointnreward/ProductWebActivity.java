/*
 * Shows a shop item's description in a WebView and lets the user order it with reward points.
 * initialize reads the item from the intent and splits its point price into gold, silver and
 * bronze coin counts using the medal rates from DbSyncHelper. It then fetches the product detail
 * and loads the returned HTML into the WebView. The coin counts are shared fields, reused by the
 * detail request, the not-enough-coins dialog and the order form. Buying runs network,
 * school-info, subscription and points checks in that order. Placing an order first syncs the
 * activity log through PointsManager, then posts the order and stores the returned point totals.
 */
package com.soldedor.pointnreward;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.challenge.activities.ChallengeInfoActivity;
import com.soldedor.challenge.models.ShopItemModel;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ProductWebActivity extends BaseActivity {

    /**
     * The item being shown, read from the "shopItemModel" intent extra in initialize. Its supplier
     * id and point price feed every request here, so it must be set before loadProductDetail or
     * onBuyNow runs.
     */
    private ShopItemModel shopItem;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.holderBuyNow)
    View holderBuyNow;

    @BindView(R.id.errorView)
    ErrorView errorView;

    @BindView(R.id.imgGold)
    ImageView imgGold;
    @BindView(R.id.tvCoinGold)
    TextView tvCoinGold;
    @BindView(R.id.imgSilver)
    ImageView imgSilver;
    @BindView(R.id.tvCoinSilver)
    TextView tvCoinSilver;
    @BindView(R.id.imgBronze)
    ImageView imgBronze;
    @BindView(R.id.tvCoinBronze)
    TextView tvCoinBronze;
    /**
     * Created when a valid order is submitted. It is dismissed by the failed-sync branch or by
     * either placeOrder callback, and it is a field so those later callbacks can reach it.
     */
    ProgressDialog progressDialog;

    /**
     * Coin counts for the item's price. initialize fills them, and loadProductDetail, onBuyNow and
     * showOrderForm read them; a count stays 0 when its step of the breakdown is skipped or
     * throws.
     */
    private int goldCoins = 0, bronzeCoins = 0, silverCoins = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_web_view;
    }

    @Override
    public Activity getActivity() {
        return ProductWebActivity.this;
    }

    @Override
    public void initialize() {

        String title = getIntent().getStringExtra("title");
        initToolbar(title, null, true);
        shopItem = getIntent().getParcelableExtra("shopItemModel");

        // Pull-to-refresh repeats the detail request with the same supplier id and coin counts.
        swipeRefreshLayout.setOnRefreshListener(() -> reloadProduct());
        MedalModel goldRate = null, silverRate = null, bronzeRate = null;
        // get medal rates
        DbSyncHelper dbSyncHelper = new DbSyncHelper();
        List<MedalModel> rewardModels = dbSyncHelper.getRewardModels();
        // Medal id "1" fills the gold rate and "2" fills silver. Every other id goes to the bronze
        // slot, so if several other ids exist, the last one in the list wins.
        for (MedalModel medalModel : rewardModels) {
            if (medalModel.getMedalId().equalsIgnoreCase("1"))
                goldRate = medalModel;
            else if (medalModel.getMedalId().equalsIgnoreCase("2"))
                silverRate = medalModel;
            else
                bronzeRate = medalModel;
        }

        // Greedy split of the point price into coins, largest medal first, each step keeping only
        // the remainder. With rates 100, 10 and 1 and a price of 250: gold = 2 leaves 50, silver =
        // 5 leaves 0, and 0 is below the bronze rate, so bronze stays 0. A missing rate or an
        // unparsable number throws and is caught below, leaving any counts set before the throw.
        try {
            double points = Double.parseDouble(shopItem.getValueInPoints());
            if (points >= Double.parseDouble(goldRate.getPoints())) {
                goldCoins = (int) (points / Double.parseDouble(goldRate.getPoints()));
                points = points % (Double.parseDouble(goldRate.getPoints()));
            }
            if (points >= Double.parseDouble(silverRate.getPoints())) {
                silverCoins = (int) (points / Double.parseDouble(silverRate.getPoints()));
                points = points % (Double.parseDouble(silverRate.getPoints()));
            }
            if (points >= Double.parseDouble(bronzeRate.getPoints())) {
                bronzeCoins = (int) (points / Double.parseDouble(bronzeRate.getPoints()));
                points = points % (Double.parseDouble(bronzeRate.getPoints()));
            }

            // A medal with zero coins has both its icon and its count hidden, so only the medals
            // that make up the price are shown.
            if (goldCoins > 0) {
                imgGold.setVisibility(View.VISIBLE);
                tvCoinGold.setText(String.valueOf(goldCoins));
                tvCoinGold.setVisibility(View.VISIBLE);
            } else {
                imgGold.setVisibility(View.GONE);
                tvCoinGold.setVisibility(View.GONE);
            }
            if (silverCoins > 0) {
                imgSilver.setVisibility(View.VISIBLE);
                tvCoinSilver.setText(String.valueOf(silverCoins));
                tvCoinSilver.setVisibility(View.VISIBLE);
            } else {
                imgSilver.setVisibility(View.GONE);
                tvCoinSilver.setVisibility(View.GONE);
            }
            if (bronzeCoins > 0) {
                imgBronze.setVisibility(View.VISIBLE);
                tvCoinBronze.setText(String.valueOf(bronzeCoins));
                tvCoinBronze.setVisibility(View.VISIBLE);
            } else {
                imgBronze.setVisibility(View.GONE);
                tvCoinBronze.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }

        // Without a connection, the WebView is hidden and the error view is shown; the next detail
        // request happens only on pull-to-refresh.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadProductDetail(shopItem.getSupplierId());
        } else {
            webView.setVisibility(View.GONE);
            showError(getString(R.string.no_connection));
        }


    }

    private void reloadProduct() {
        loadProductDetail(shopItem.getSupplierId());
    }

    /**
     * Click handler for btnBuyNow, wired by ProductWebActivity_ViewBinding through a debouncing
     * listener.
     */
    @OnClick
    void onBuyNow() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        // ensureSchoolInfo decides whether to continue; when it returns false, nothing more
        // happens here.
        if (!LandingTabActivity.ensureSchoolInfo(this))
            return;

        // Any subscription type other than "lockNone" gets the subscribe prompt instead of the
        // order form. Confirming opens PackageRateActivity, and cancelling does nothing.
        if (!SubscriptionHelper.getSubscriptionType(getActivity()).equals("lockNone")) {
            PaymentConfirmDialog dialog = new PaymentConfirmDialog(getActivity(), "Only subscribed user can place order. Please subscribe to MiDas eCLASS to order products.", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(getActivity(), PackageRateActivity.class));
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setOkText("Subscribe");
            dialog.setCancelText("Cancel");
            dialog.show();
            return;
        }

        // The order form opens only when the available points cover the item's full point price;
        // an equal amount counts as enough.
        double availablePoints = PointsManager.getAvailablePoints((Context) getActivity());
        if (availablePoints >= Double.parseDouble(shopItem.getValueInPoints())) {
            // allow purchase
            showOrderForm();

        } else {
            // not enough point
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // This dialog lists the coins the item costs, taken from the shared counts rather than
            // the shortfall. A medal with zero coins has its whole row hidden, and the singular
            // "Coin" is used for exactly one.
            View dView = getLayoutInflater().inflate(R.layout.dialog_not_enough_coin, null);
            builder.setView(dView);
            Dialog dialog = builder.create();


            TextView tvReqGold = dView.findViewById(R.id.tvReqGold);
            TextView tvReqSilver = dView.findViewById(R.id.tvReqSilver);
            TextView tvReqBronze = dView.findViewById(R.id.tvReqBronze);
            View holderGold = dView.findViewById(R.id.holderGold);
            View holderSilver = dView.findViewById(R.id.holderSilver);
            View holderBronze = dView.findViewById(R.id.holderBronze);
            TextView tvGoldCoin = dView.findViewById(R.id.tvGoldCoin);
            TextView tvSilverCoin = dView.findViewById(R.id.tvSilverCoin);
            TextView tvBronzeCoin = dView.findViewById(R.id.tvBronzeCoin);

            if (goldCoins > 0) {
                tvReqGold.setText((goldCoins + " Gold " + (goldCoins > 1 ? "Coins" : "Coin")));
                tvGoldCoin.setText(String.valueOf(goldCoins));
            } else {
                holderGold.setVisibility(View.GONE);
            }

            if (silverCoins > 0) {
                tvReqSilver.setText((silverCoins + " Silver " + (silverCoins > 1 ? "Coins" : "Coin")));
                tvSilverCoin.setText(String.valueOf(silverCoins));
            } else {
                holderSilver.setVisibility(View.GONE);
            }

            if (bronzeCoins > 0) {
                tvReqBronze.setText((bronzeCoins + " Bronze " + (bronzeCoins > 1 ? "Coins" : "Coin")));
                tvBronzeCoin.setText(String.valueOf(bronzeCoins));
            } else {
                holderBronze.setVisibility(View.GONE);
            }

            TextView tvLearnMore = dView.findViewById(R.id.tvLearnMore);
            tvLearnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ChallengeInfoActivity.class);
                    startActivity(i);
                }
            });

            Button btnOk = dView.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(v -> dismissNotEnoughDialog(dialog, v));
            dialog.show();
            // Clears the dialog window's default background so only the inflated layout's own look
            // shows.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

    }

    private static void dismissNotEnoughDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Builds the purchase dialog: item name and image, the same coin breakdown, a quantity field,
     * and a delivery date chosen through chained date and time pickers. Place Order checks that
     * both fields are non-empty, then hands over to the activity log sync and placeOrder.
     */
    private void showOrderForm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dView = getLayoutInflater().inflate(R.layout.dialog_purchase_confirm, null);
        builder.setView(dView);
        Dialog dialog = builder.create();

        TextView tvItemName = dView.findViewById(R.id.tvItemName);
        tvItemName.setText(shopItem.getGiftName());
        ImageView imgItem = dView.findViewById(R.id.imgItem);
        Glide.with(getActivity()).load(shopItem.getGiftIcon()).into(imgItem);

        // These locals shadow the activity's bound coin views and refer to the views inside the
        // dialog layout.
        ImageView imgGold = dView.findViewById(R.id.imgGold);
        TextView tvCoinGold = dView.findViewById(R.id.tvCoinGold);
        if (goldCoins > 0) {
            imgGold.setVisibility(View.VISIBLE);
            tvCoinGold.setText(String.valueOf(goldCoins));
            tvCoinGold.setVisibility(View.VISIBLE);
        } else {
            imgGold.setVisibility(View.GONE);
            tvCoinGold.setVisibility(View.GONE);
        }
        ImageView imgSilver = dView.findViewById(R.id.imgSilver);
        TextView tvCoinSilver = dView.findViewById(R.id.tvCoinSilver);
        if (silverCoins > 0) {
            imgSilver.setVisibility(View.VISIBLE);
            tvCoinSilver.setText(String.valueOf(silverCoins));
            tvCoinSilver.setVisibility(View.VISIBLE);
        } else {
            imgSilver.setVisibility(View.GONE);
            tvCoinSilver.setVisibility(View.GONE);
        }
        ImageView imgBronze = dView.findViewById(R.id.imgBronze);
        TextView tvCoinBronze = dView.findViewById(R.id.tvCoinBronze);
        if (bronzeCoins > 0) {
            imgBronze.setVisibility(View.VISIBLE);
            tvCoinBronze.setText(String.valueOf(bronzeCoins));
            tvCoinBronze.setVisibility(View.VISIBLE);
        } else {
            imgBronze.setVisibility(View.GONE);
            tvCoinBronze.setVisibility(View.GONE);
        }

        TextView tvErrorQty = dView.findViewById(R.id.tvErrorQty);
        EditText etQuantity = dView.findViewById(R.id.etQuantity);
        // default delivery date is tomorrow
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so adding a day past the month end rolls over; for
        // example, the 31st of January becomes the 1st of February. This only seeds the pickers,
        // and tvDate stays empty until a time is picked.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        TextView tvErrorDateTime = dView.findViewById(R.id.tvErrorDateTime);
        TextView tvDate = dView.findViewById(R.id.tvDate);
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a date stores it in the shared calendar and opens a 24-hour time picker
                // seeded from it. Only when the time is set does tvDate get text; cancelling the
                // time picker leaves the calendar's date changed and tvDate as it was.
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DATE, dayOfMonth);
                        TimePickerDialog timeDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                calendar.set(Calendar.MINUTE, minute);
                                // Seconds are never picked, so they keep the value the calendar
                                // held when the form was built. This string is what placeOrder
                                // sends as the delivery date.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                tvDate.setText(sdf.format(calendar.getTime()));
                            }

                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                        timeDialog.show();
                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                dialog.show();
            }
        });
        Button btnPlace = dView.findViewById(R.id.btnPlaceOrder);
        btnPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run before deciding, so each empty field shows its own error in one
                // pass. Quantity is only checked for being non-empty and is sent as typed,
                // trimmed.
                boolean valid = true;

                if (TextUtils.isEmpty(etQuantity.getText().toString().trim())) {
                    tvErrorQty.setText("Please enter quantity");
                    tvErrorQty.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    tvErrorQty.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(tvDate.getText().toString().trim())) {
                    tvErrorDateTime.setText("Please enter delivery date");
                    tvErrorDateTime.setVisibility(View.VISIBLE);
                    valid = false;
                } else {
                    tvErrorDateTime.setVisibility(View.GONE);
                }

                if (valid) {
                    // The form closes before the requests start, so after a failure the user must
                    // open it again from Buy Now.
                    dialog.dismiss();

                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    // The order is placed only after the activity log sync reports success. The
                    // progress dialog stays open across both calls, and placeOrder's callbacks
                    // dismiss it; a failed sync dismisses it here.
                    PointsManager.syncActivityLog(getActivity(), true, success -> {
                        if (success)
                            placeOrder(etQuantity.getText().toString().trim(), tvDate.getText().toString().trim());
                        else {
                            progressDialog.dismiss();
                            SnackbarHelper.show(holderBuyNow, "Could not place order. Please try again.");
                        }
                    });
                }
            }
        });
        Button btnCancel = dView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dismissPurchaseDialog(dialog, v));
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private static void dismissPurchaseDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Posts the order with the supplier id, the item's point price, the quantity and the delivery
     * date string. On success it shows the server message and stores the earning and spent point
     * totals, which it expects inside the "response" object, through PointsManager. Either outcome
     * dismisses the progress dialog opened in showOrderForm.
     */
    private void placeOrder(String quantity, String deliveryDate) {
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).orderProduct(shopItem.getSupplierId(), shopItem.getValueInPoints(), quantity, deliveryDate))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (getActivity() != null) {
                            progressDialog.dismiss();
                            SnackbarHelper.show(holderBuyNow, data.get("message").getAsString());
                            // update points
                            PointsManager.savePoints(getActivity(), data.getAsJsonObject("response").get("earningpoints").getAsString(),
                                    data.getAsJsonObject("response").get("spentpoints").getAsString());
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode, int statusCode) {
                        if (getActivity() != null) {
                            progressDialog.dismiss();
                            SnackbarHelper.show(holderBuyNow, message);
                        }
                    }
                });

    }

    /**
     * Hides the buy bar and error view and shows the refresh spinner while the request runs. The
     * coin counts from initialize are sent with the supplier id, so this must follow the
     * breakdown. Success passes the JSON text to showProductDetail, and failure goes to showError;
     * both stop the spinner.
     */
    public void loadProductDetail(String supplierId) {
        swipeRefreshLayout.setRefreshing(true);
        holderBuyNow.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getProductDetail(supplierId, String.valueOf(goldCoins), String.valueOf(silverCoins), String.valueOf(bronzeCoins)))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (getActivity() != null) {
                            showProductDetail(data.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode, int statusCode) {
                        if (getActivity() != null) {
                            showError(message);
                        }
                    }
                });
    }

    /**
     * Concrete subclass that gives Gson the type argument String, so getResponse returns the
     * description text.
     */
    private class ProductResponse extends LoginResponse<String> {

    }

    /**
     * Parses the JSON text into ProductResponse. A "type" of "success", in any letter case, shows
     * the description; anything else shows the server's message in the error view.
     */
    private void showProductDetail(String json) {
        swipeRefreshLayout.setRefreshing(false);
        ProductResponse response = AppController.fromActivity(this).getGson().fromJson(json, ProductResponse.class);
        if (response.getType().toLowerCase().equals("success")) {
            errorView.setVisibility(View.GONE);
            showDescription(response.getResponse());
        } else {
            errorView.setType("S");
            showError(response.getMessage());
        }
    }

    /**
     * Also hides the buy bar, so Buy Now is reachable only after a successful detail load.
     */
    private void showError(String message) {
        errorView.setError(message);
        errorView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        holderBuyNow.setVisibility(View.GONE);
    }

    private void showDescription(String description) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        String header = "<HTML><HEAD>" +
                "<link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                "\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" />" +
                "</HEAD><body>";
        String htmlString = header + description.trim() + "</body></HTML>";
        webView.loadDataWithBaseURL("file:///android_asset/", htmlString, "text/html", "UTF-8", "");
        // The buy bar appears only here, after the content is loaded.
        webView.setVisibility(View.VISIBLE);
        holderBuyNow.setVisibility(View.VISIBLE);
    }
}
