/*
 * Hosts the reference tabs for one chapter and decides on each resume what to show. Every resume
 * asks the server whether the user has accepted the agreement for this section; if not, a dialog
 * collects acceptance and posts it back, and only then is the reference list requested. The list
 * response picks the first tab: YouTube links when the server reports success, otherwise the
 * YouTube tab is hidden, and a failed request opens the video tab. The chapter id is passed to the
 * tab fragments as arguments and also stored in preferences under "tempChapter", which the list
 * requests read back. When offline, no request is made and the menu is shown without the YouTube
 * tab.
 */
package com.soldedor.allinone.references;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.soldedor.allinone.references.tabs.ImageSlidesFragment;
import com.soldedor.allinone.references.tabs.PresentationFragment;
import com.soldedor.allinone.references.tabs.VideoFragment;
import com.soldedor.allinone.references.tabs.YoutubeLinksFragment;
import com.soldedor.base.AppController;
import com.soldedor.binding.FragmentReferencesBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

public class ReferenceFragment extends Fragment implements View.OnClickListener {

    private FragmentReferencesBinding binding;
    /**
     * Keys arrive capitalised ("Chapterid", "Subjectid") but are passed on to the tab fragments in
     * lower case.
     */
    private String chapterId, subjectId;
    /**
     * One bundle is shared by every tab fragment that showFragment creates.
     */
    private Bundle childArguments;


    /**
     * Adds nothing to outState and does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_references, container, false);

        // Requires arguments with these keys; a fragment created without arguments throws here.
        chapterId = getArguments().getString("Chapterid");
        subjectId = getArguments().getString("Subjectid");

        childArguments = new Bundle();
        childArguments.putString("chapterid",chapterId);
        childArguments.putString("subjectid",subjectId);
        // Must be written before onResume runs checkAgreementStatus, because loadReferences reads
        // the chapter back from this preference rather than from the field.
        PrefsHelper.putString(getActivity(),"tempChapter",chapterId);
        binding.layoutMenu.youtubeTab.setOnClickListener(this);
        binding.layoutMenu.videoTab.setOnClickListener(this);
        binding.layoutMenu.imageTab.setOnClickListener(this);
        binding.layoutMenu.presentationTab.setOnClickListener(this);
        // The menu stays hidden until one of the status paths ends: offline, list loaded, or list
        // failed.
        binding.layoutMenu.getRoot().setVisibility(View.GONE);// Hiding tabs till agreement accepted

        // Tapping the error view repeats the whole check from the agreement step, not just the
        // failed request.
        binding.errorView.setOnClickListener(this::onRetryClick);

        return binding.getRoot();
    }


    private void onRetryClick(View view) {
        checkAgreementStatus();
    }


    /**
     * Entry point of the load sequence: offline ends here with the menu shown; online continues to
     * either the agreement dialog or loadReferences.
     */
    private void checkAgreementStatus(){
        binding.errorView.setVisibility(View.GONE);
        // With no network, no tab fragment is placed in the container; the user must pick one of
        // the remaining tabs.
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            // Hiding you tube option because it is based on internet

            binding.layoutMenu.youtubeTab.setVisibility(View.GONE);
            binding.layoutMenu.getRoot().setVisibility(View.VISIBLE);

            binding.progressBar.setVisibility(View.GONE);
            return;
        }
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).checkReferenceStatus())
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        Logger.log(jsonObject.toString());
                        // Compares the JSON text of the element, so only a JSON boolean true
                        // matches; a string "true" would serialise with quotes and fall through to
                        // loadReferences.
                        if(jsonObject.getAsJsonObject("response").get("toshow").toString().equals("true")) {
                            binding.progressBar.setVisibility(View.GONE);
                            showAgreementDialog();
                        }
                        else
                            loadReferences();
                    }

                    @Override
                    public void onError(String errorMessage, String exception, int responseCode, JsonObject errorBody) {
                        // The callback can arrive after the fragment is detached, when there is no
                        // activity for the toast.
                        if(getActivity()==null)
                            return;
                        Toast.makeText(getActivity(),errorMessage,Toast.LENGTH_SHORT).show();
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shows the agreement text; the only way forward is the agree button, which starts the update
     * request.
     */
    private void showAgreementDialog() {
        if(getActivity()==null)
            return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_agreement_reference,null,false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(view);
        // Only stops a touch outside from dismissing the dialog.
        dialog.setCanceledOnTouchOutside(false);

        // Line One
        TextView lineOne = view.findViewById(R.id.reference_line_one);
        String message = "As the content available under '<b>References</b>' doesn't belong to <b>Acme Classroom, Acme Learning " +
                "Co.</b> will not be responsible for these contents.<br><br>Data consumed by accessing the content in this section " +
                "will not be covered by <b>Acme Classroom Data Pack</b>.<br>";
        lineOne.setText(Html.fromHtml(message));

        // Line Two
        TextView lineTwo = view.findViewById(R.id.reference_line_two);
        String messageTwo = "<b>YouTube Links</b> are the links of videos on Internet related to the selected chapter.<br>";
        lineTwo.setText(Html.fromHtml(messageTwo));

        // Line Three
        TextView lineThree = view.findViewById(R.id.reference_line_three);
        String messageThree = "<b>My Videos</b> managed by the user.<br>";
        lineThree.setText(Html.fromHtml(messageThree));

        // Line Four
        TextView lineFour = view.findViewById(R.id.reference_line_four);
        String messageFour = "<b>My Presentations</b> are the Presentations managed by the users.<br>";
        lineFour.setText(Html.fromHtml(messageFour));

        // Line Five
        TextView lineFive = view.findViewById(R.id.reference_line_five);
        String messageFive = "<b>I</b> as a user will be responsible for the use of these content.\"<br>";
        lineFive.setText(Html.fromHtml(messageFive));


        // The lambda captures the dialog so the click handler can dismiss it before posting the
        // acceptance.
        view.findViewById(R.id.btnAgree).setOnClickListener(v-> onAgreeClicked(dialog,v));
        dialog.show();



    }

    private void onAgreeClicked(AlertDialog dialog, View v) {
        dialog.dismiss();
        updateAgreementStatus();
        // The spinner runs while updateAgreementStatus and then loadReferences are in flight;
        // their callbacks hide it.
        binding.progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Posts acceptance to the server; on success the list is loaded, on failure the error view
     * offers a retry that starts again from checkAgreementStatus.
     */
    private void updateAgreementStatus(){
        if(getActivity()==null)
            return;
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).updateReferenceStatus())
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // Agreement Updated
                        loadReferences();
                    }

                    @Override
                    public void onError(String errorMessage, String exception, int responseCode, JsonObject errorBody) {
                        binding.errorView.setError(errorMessage);
                        binding.errorView.setInterNeededMsg("Tap to retry.");
                        binding.errorView.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches the reference list to choose the first tab. Subject and chapter come from
     * preferences, with "" when a key is missing, so the chapter written in onCreateView is what
     * the request uses.
     */
    private void loadReferences(){
        if(getActivity()==null)
            return;

        String referenceTrack = PrefsHelper.getString(getActivity(),"referenceTrack","");
        String subjectId = PrefsHelper.getString(getActivity(),"tempSubject","");
        String chapterId = PrefsHelper.getString(getActivity(),"tempChapter","");

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getReferenceList(chapterId, referenceTrack, subjectId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        binding.progressBar.setVisibility(View.GONE);
                        // Parsing needs the activity's Gson, so it is skipped after detach; the
                        // menu is still made visible below.
                        if(getActivity()!=null){
                            RetrofitResponseTypes.EclassReferenceListCallback l = AppController.fromActivity(getActivity()).getGson().fromJson(jsonObject, RetrofitResponseTypes.EclassReferenceListCallback.class);
                            // on Success
                            if(l.getStatus().toLowerCase().equals("success")){
                                // Status is compared case-insensitively, so "Success" and
                                // "SUCCESS" both open the YouTube tab.
                                showFragment(new YoutubeLinksFragment(),1);
                            }else
                                binding.layoutMenu.youtubeTab.setVisibility(View.GONE);   // Hide tab if no links available
                        }
                        binding.layoutMenu.getRoot().setVisibility(View.VISIBLE);
                    }

                    // On failure the YouTube tab is hidden and the video tab, which reads local
                    // data only, is opened as index 2.
                    @Override
                    public void onError(String errorMessage, String exception, int responseCode) {
                        binding.errorView.setError(errorMessage);
                        binding.errorView.setInterNeededMsg("Tap to retry.");
                        binding.errorView.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.layoutMenu.youtubeTab.setVisibility(View.GONE);  // Hide tab if no links available
                        showFragment(new VideoFragment(),2);
                        binding.layoutMenu.getRoot().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Replaces the container with a new tab fragment and highlights tab i. Any exception,
     * including a null activity after detach, is caught and ignored, so neither the replace nor
     * the highlight happens.
     */
    private void showFragment(Fragment fragment, int i) {
        try {
            fragment.setArguments(childArguments);
            FragmentTransaction ft;
            ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.referenceContainer, fragment);
            ft.commit();
            // Runs after commit(), which only schedules the transaction, so the tab is highlighted
            // before the new fragment is shown.
            binding.layoutMenu.setSelectedTab(i);
        } catch (Exception e) {
        }
    }

    /**
     * Each menu id maps to a fresh fragment and the tab index used by setSelectedTab: 1 YouTube, 2
     * video, 3 image slides, 4 presentation. Other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mnuYoutubeLink:
                showFragment(new YoutubeLinksFragment(), 1);
                break;
            case R.id.mnuLocalVideo:
                showFragment(new VideoFragment(), 2);
                break;
            case R.id.mnuSlideImages:
                showFragment(new ImageSlidesFragment(), 3);
                break;
            case R.id.mnuPresentation:
                showFragment(new PresentationFragment(), 4);
                break;
        }
    }

    /**
     * Runs on every resume, so returning from another screen re-checks the agreement and may
     * replace the current tab.
     */
    @Override
    public void onResume() {
        super.onResume();

        // check student agreement status from server
        checkAgreementStatus();

    }
}
