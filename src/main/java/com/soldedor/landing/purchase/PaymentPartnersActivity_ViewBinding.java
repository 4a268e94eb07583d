/*
 * Connects PaymentPartnersActivity to its layout by filling its view fields and routing button
 * clicks to its handler methods. The superclass binds the base activity's views first, and then
 * each view is looked up by id in the source view. Views that have handlers are kept in fields of
 * their own. Click listeners filter out rapid repeat taps, so a double tap starts one purchase
 * screen rather than two.
 */
package com.soldedor.landing.purchase;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class PaymentPartnersActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled and whose methods the listeners call.
   */
  private PaymentPartnersActivity target;

  /**
   * Each of these holds a view that was given a click listener, kept alongside target.
   */
  private View ntcbtnView;

  private View nclbtnView;

  private View placeorderView;

  private View shopVoucherView;

  private View purchaseVoucherView;

  private View bankingView;

  private View imepayView;

  private View esewapayView;

  private View khaltipayView;

  private View mastercardpayView;

  private View atmcardView;

  private View visapayView;

  private View sellerbtnView;

  private View sctnpayView;

  /**
   * Every lookup is required: a missing id or a wrong view type throws, and the description string
   * names the field or method in the message. The activity's fields are therefore non-null once
   * this returns.
   */
  public PaymentPartnersActivity_ViewBinding(final PaymentPartnersActivity target, View source) {
    super(target, source);

    this.target = target;

    // A reused temporary for views that need both a field and a listener, or just a listener.
    View view;
    target.orders = Utils.findRequiredViewAsType(source, R.id.orders, "field 'orders'", CardView.class);
    target.cods = Utils.findRequiredViewAsType(source, R.id.cods, "field 'cods'", CardView.class);
    target.banks = Utils.findRequiredViewAsType(source, R.id.banks, "field 'banks'", CardView.class);
    target.shops = Utils.findRequiredViewAsType(source, R.id.shops, "field 'shops'", CardView.class);
    target.ntccard = Utils.findRequiredViewAsType(source, R.id.ntccard, "field 'ntccard'", CardView.class);
    target.wallets = Utils.findRequiredViewAsType(source, R.id.wallets, "field 'wallets'", CardView.class);
    // ntcbtn is both a field, used for visibility in initialize, and a click source for ntc(). It
    // is looked up once and then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ntcbtn, "field 'ntcbtn' and method 'ntc'");
    target.ntcbtn = Utils.castView(view, R.id.ntcbtn, "field 'ntcbtn'", RelativeLayout.class);
    ntcbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ntc();
      }
    });
    // nclbtn is wired like ntcbtn, but initialize sets it to GONE, and GONE views receive no taps.
    view = Utils.findRequiredView(source, R.id.nclbtn, "field 'nclbtn' and method 'ncl'");
    target.nclbtn = Utils.castView(view, R.id.nclbtn, "field 'nclbtn'", RelativeLayout.class);
    nclbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ncl();
      }
    });
    // The two package grids are fields only, with no click handling; taps on packages are left to
    // PackageAdapter.
    target.package_list = Utils.findRequiredViewAsType(source, R.id.package_list, "field 'package_list'", RecyclerView.class);
    target.nclpackage_list = Utils.findRequiredViewAsType(source, R.id.nclpackage_list, "field 'nclpackage_list'", RecyclerView.class);
    // placeorder, like the buttons after it, is bound only to a method, with no activity field.
    view = Utils.findRequiredView(source, R.id.placeorder, "method 'placeorder'");
    placeorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.placeorder();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_voucher, "method 'shop_voucher'");
    shopVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shop_voucher();
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_voucher, "method 'purchase_voucher'");
    purchaseVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.purchase_voucher();
      }
    });
    view = Utils.findRequiredView(source, R.id.banking, "method 'banking'");
    bankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.banking();
      }
    });
    // sellerbtn leads to the cash-on-delivery route through the permission request.
    view = Utils.findRequiredView(source, R.id.sellerbtn, "method 'sellerbtn'");
    sellerbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sellerbtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.imepay, "method 'imepay'");
    imepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imepay();
      }
    });
    view = Utils.findRequiredView(source, R.id.esewapay, "method 'esewapay'");
    esewapayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.esewapay();
      }
    });
    view = Utils.findRequiredView(source, R.id.khaltipay, "method 'khaltipay'");
    khaltipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.khaltipay();
      }
    });
    // This and the next binding both call mastercardpay(), matching the two ids in its @OnClick.
    view = Utils.findRequiredView(source, R.id.mastercardpay, "method 'mastercardpay'");
    mastercardpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mastercardpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.atmcard, "method 'mastercardpay'");
    atmcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mastercardpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.visapay, "method 'visapay'");
    visapayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.visapay();
      }
    });
    // The last binding. Any handler added to the activity with @OnClick needs a matching lookup
    // and listener here.
    view = Utils.findRequiredView(source, R.id.sctnpay, "method 'sctnpay'");
    sctnpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sctnpay();
      }
    });
  }
}
