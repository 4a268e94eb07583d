/*
 * A splash screen that fades the logo in a loop while a presenter runs a first request, then
 * reports the outcome to the hosting context. On attach, the host is cast to
 * SplashFragmentListener and asked for payment details. onViewCreated starts the animation, copies
 * those details, or keeps empty strings if none were obtained, and passes them to
 * presenter.initialize. The presenter answers through setProgressVisible and onResult, which map
 * request type 1 to success and -1 to failure for the listener. onStop releases the presenter, and
 * onDestroyView cancels the animation loop.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.contract.FragmentListener;
import com.velvivan.imepaysdk.presentation.contract.SplashPresenter;
import com.velvivan.imepaysdk.presentation.presenter.SplashPresenterImpl;
import com.velvivan.imepaysdk.presentation.view.activity.IMEPayActivity;

public final class SplashFragment extends BaseImePayFragment implements SplashPresenter.SplashView {

    private Context context;
    private SplashFragmentListener listener;
    /**
     * The presenter is created together with the fragment and holds this fragment as its view for
     * callbacks.
     */
    private SplashPresenter presenter = new SplashPresenterImpl(this);
    private ImageView logoView;
    /**
     * This stays null when the host is not a SplashFragmentListener, and then every value sent to
     * the presenter is an empty string.
     */
    private IMEPayActivity.PaymentDetails activityCallback;
    private AnimatorSet logoAnimatorSet;

    private View progressView;
    private ProgressBar progressBar;

    public SplashFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        logoView = (ImageView) view.findViewById(R.id.fragmentSplash_imgViewLogo);
        progressBar = (ProgressBar) view.findViewById(R.id.fragmentSplash_prgBarLoading);
        progressView = view.findViewById(R.id.fragmentSplash_prgView);

        // This must come after progressBar has been looked up.
        applyProgressColor();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The animation starts before the presenter's request, so the logo is already moving while
        // loading takes place.
        startLogoAnimation();
        String merchantCode = "";
        String applicationId = "";
        String userName = "";
        String password = "";
        String merchantName = "";
        String transactionId = "";
        String transRemarks = "";

        if (activityCallback != null) {
            merchantCode = activityCallback.getMerchantCode();
            applicationId = activityCallback.getApplicationId();
            userName = activityCallback.getUserName();
            password = activityCallback.getPassword();
            merchantName = activityCallback.getMerchantName();
            transactionId = activityCallback.getTransactionId();
            transRemarks = activityCallback.getTransRemarks();
        }

        // The argument order is not the order of the getters above: transRemarks comes before
        // merchantName and transactionId, and this must match initialize's parameter order.
        presenter.initialize(merchantCode, applicationId, userName, password, transRemarks, merchantName, transactionId);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {


        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(this.context);
        this.context = context;
        try {
            // If this cast fails, the exception skips bindListener, so listener and
            // activityCallback stay null and the failure is only logged.
            listener = (SplashFragmentListener) this.context;
            bindListener(context);
        } catch (ClassCastException e) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        try {
            // This overload does the same as the Context one, so the host is bound whichever
            // attach callback the platform calls.
            listener = (SplashFragmentListener) this.context;
            bindListener(activity);

        } catch (ClassCastException e) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    /**
     * This casts the host again and fetches its payment details once, storing them for
     * onViewCreated.
     */
    private void bindListener(Context context) {
        try {
            listener = (SplashFragmentListener) context;
            activityCallback = listener.getPaymentDetails();
        } catch (ClassCastException e) {
            Log.d("", context.getClass().getSimpleName() + "didn't implement SplashFragmentListener listener");
        }
    }

    @Override
    public void setProgressVisible(boolean value, String tag) {
        // The tag argument has no effect here; only the boolean decides whether progressView is
        // visible or gone.
        if (value) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(String response, int requestType) {
        if (listener == null) {
            return;
        }
        // Any request type other than 1 or -1 is ignored, and so is every result when no listener
        // is bound.
        switch (requestType) {
            case 1:
                listener.onSplashResult(true, response);
                break;
            case -1:
                listener.onSplashResult(false, response);
                break;
        }
    }

    /**
     * The logo fades from full alpha to 0.3 over 1200 ms, then back over 1500 ms, so one cycle
     * takes 2700 ms. The end listener restarts the set, which makes the loop endless until it is
     * cancelled.
     */
    public void startLogoAnimation() {
        ObjectAnimator logoAnimFade1 = ObjectAnimator.ofFloat(logoView, "alpha", 1.f, 0.3f);
        logoAnimFade1.setDuration(1200);

        ObjectAnimator logoAnimFade2 = ObjectAnimator.ofFloat(logoView, "alpha", 0.3f, 1f);
        logoAnimFade2.setDuration(1500);

        logoAnimFade2.setInterpolator(new AccelerateDecelerateInterpolator());
        logoAnimFade1.setInterpolator(new AccelerateDecelerateInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        logoAnimatorSet = animatorSet;
        animatorSet.play(logoAnimFade2).after(logoAnimFade1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // AnimatorSet.cancel triggers onAnimationCancel before onAnimationEnd, so this flag
            // stops the restart in onAnimationEnd after a cancel.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!cancelled) {
                    animatorSet.start();
                }
            }
        });
        animatorSet.start();
    }

    private void applyProgressColor() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Below API 23, the one-argument getColor is used; from API 23, the overload that takes a
        // theme is used, with null meaning no theme.
        if (currentapiVersion < Build.VERSION_CODES.M) {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.ime_paycolorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.ime_paycolorPrimary, null), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.release();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the endless restart loop once the view is gone, and setting the field
        // to null makes a second pass skip the cancel.
        if (logoAnimatorSet != null) {
            logoAnimatorSet.cancel();
            logoAnimatorSet = null;
        }
        super.onDestroyView();
    }

    public interface SplashFragmentListener extends FragmentListener {
        void onSplashResult(boolean success, String data);
    }
}
