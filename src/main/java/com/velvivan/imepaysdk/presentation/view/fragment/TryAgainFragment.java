/*
 * An error screen that shows a message and offers either a retry or closing the host activity.
 * onCreateView reads "callerId" and "tryAgainMessage" from the arguments and wires the two
 * controls. onViewCreated then shows the message, which relies on onCreateView having run first. A
 * retry passes callerId to the host's TryAgainFragmentListener, which the onAttach overloads
 * obtain by casting the host.
 */
package com.velvivan.imepaysdk.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvivan.imepaysdk.R;
import com.velvivan.imepaysdk.presentation.contract.FragmentListener;

public final class TryAgainFragment extends BaseImePayFragment {

    Bundle arguments;
    Button tryAgainButton;
    TextView cancelView;
    Context context;
    TextView messageView;
    TryAgainFragmentListener listener;

    /**
     * -1 means there is no caller to return to. If arguments exist but lack "callerId", it
     * stays -1.
     */
    int callerId = -1;
    /**
     * This is replaced by the "tryAgainMessage" argument when arguments exist, and
     * Bundle.getString returns null if that key is absent.
     */
    String message = "";

    public TryAgainFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tryagain, container, false);

        arguments = getArguments();

        tryAgainButton = (Button) view.findViewById(R.id.fragmentTryAgain_btnTryAgain);
        cancelView = (TextView) view.findViewById(R.id.resultFragmentCancelTxtView);
        messageView = (TextView) view.findViewById(R.id.fragmentTryAgain_txtMessage);


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectToCaller();
            }
        });




        // Without arguments, callerId stays -1 and the message stays empty, so a tap on try again
        // throws.
        if (arguments != null) {
            callerId = arguments.getInt("callerId", -1);
            message = arguments.getString("tryAgainMessage");
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        messageView.setText(message);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        try {
            // On a failed cast, listener stays null, so redirectToCaller returns without
            // redirecting.
            this.listener = (TryAgainFragment.TryAgainFragmentListener) this.context;
        } catch (ClassCastException e) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement TryAgainFragmentListener listener");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
        try {
            this.listener = (TryAgainFragmentListener) this.context;
        } catch (ClassCastException e) {
            Log.d("", this.context.getClass().getSimpleName() + "didn't implement TryAgainFragmentListener listener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void closeActivity() {
        // This finishes the entire host activity, not just this fragment.
        getActivity().finish();
    }

    private void redirectToCaller() {
        // The callerId check runs before the listener check, so an unset id throws even when no
        // listener is bound.
        if (callerId == -1) {
            throw new IllegalArgumentException("No fragment to redirect, Fragment Id: " + callerId);
        }
        if (listener == null) {
            return;
        }
        listener.onRedirect(callerId);
    }


    /**
     * The host implements this to switch back to the fragment identified by the callerId it
     * receives.
     */
    public interface TryAgainFragmentListener extends FragmentListener {
        void onRedirect(int fragmentId);
    }
}
