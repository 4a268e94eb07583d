/*
 * Lets the user type a forum question and launch a search for it, in one of two input modes chosen
 * by the "isNepali" preference. In that mode a text watcher transliterates the whole field each
 * time a space is typed. Before each edit it records how many words lie before the cursor, and
 * after the rewrite it puts the cursor back after that many words. Otherwise each keystroke
 * cancels the pending call and fetches server suggestions for the dropdown. The search button
 * sends the trimmed text to ForumSearch under request code 11, and a RESULT_OK from there is
 * handed to this activity's caller before it finishes.
 */
package com.soldedor.forum.searchland;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.forum.ForumSearch;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Transliterator;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;
import java.util.Collections;

public class SearchkeyActivity extends BaseActivity {

    /**
     * Starts empty, so the dropdown has no rows until a suggestion response arrives; it is
     * replaced as a whole on each keystroke and each response.
     */
    String[] suggestions = new String[0];
    ArrayAdapter suggestionAdapter;
    RetrofitResponseTypes.StringListResultCallback suggestionResponse;
    /**
     * The suggestion call in flight; it is null until the first keystroke, which is why the cancel
     * on the next change sits inside a try.
     */
    RetrofitRequestHandler suggestionRequest;

    /**
     * Length of the text as the last edit began, set by the transliterating watcher.
     */
    int lastTextLength = 0;
    int cursorPosition = 0;
    /**
     * Number of space-separated words before the cursor when an edit began; getCursorPosition uses
     * it to put the cursor back after transliteration.
     */
    int wordCount;
    /**
     * Set when a typed space has just caused a transliteration; the next change that finds it set
     * clears it instead of transliterating again.
     */
    Boolean spaceJustAdded = false;
    String textBeforeCursor;

    @BindView(R.id.search_txt)
    AutoCompleteTextView search_txt;
    @BindView(R.id.searchbtn)
    Button searchbtn;

    @BindView(R.id.clicker)
    View clicker;

    /**
     * Three steps per edit: before it, remember the word count up to the cursor; during it,
     * transliterate on a typed space; after it, move the cursor. Each step swallows exceptions, so
     * a bad index leaves the text as typed.
     */
    private final TextWatcher nepaliTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            try {
                lastTextLength = s.length();
                updateCursorState();
            } catch (Exception e) {

            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // With the cursor at the start, selection end minus one is -1 and charAt throws; the
            // empty catch ignores it, so no rewrite happens.
            try {

                // a typed space ends a word, so the whole text gets transliterated
                if (s.charAt(search_txt.getSelectionEnd() - 1) == ' ' && !spaceJustAdded) {

                    spaceJustAdded = true;

                    // setText fires this watcher again inside the call, and because the flag is
                    // already set, that nested change cannot transliterate a second time.
                    search_txt.setText(Transliterator.transliterate(search_txt.getText().toString()));
                } else
                    spaceJustAdded = false;

            } catch (Exception e) {

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {

                if (spaceJustAdded) {

                    // Example: with "ab cd" and the cursor at the end, wordCount is 2. After a
                    // space is typed and the text transliterated, the cursor goes to the length of
                    // the first two words joined by a space, plus one, which lands it after the
                    // space.
                    int cursorPosition = getCursorPosition() + 1;

                    search_txt.setSelection(cursorPosition);
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public void initialize() {
        initToolbar("Search", null, true);


        // The preference is compared case-insensitively, so "Y" and "y" both select
        // transliteration; a null preference would throw here.
        if (getStringPref("isNepali").toLowerCase().equals("y")) {
            search_txt.setHint(LandingLabels.getWriteHintAlt(this));
            search_txt.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // This call sets the final input type and replaces the one set just above: text class,
            // filter variation, no suggestions.
            search_txt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            search_txt.addTextChangedListener(nepaliTextWatcher);
        } else {
            search_txt.setHint(LandingLabels.getTypeQuestionHint(this));
            search_txt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Clears the dropdown first, then cancels the previous call. On the first
                    // keystroke suggestionRequest is null, so the cancel throws and is ignored,
                    // and the new request below is still sent.
                    try {
                        suggestions = new String[]{};
                        updateSuggestions();
                        suggestionRequest.cancel();

                    } catch (Exception e) {

                    }

                    // Sends the class id preference, the subject and chapter extras from the
                    // launching intent, and the field's full current text.
                    suggestionRequest = new RetrofitRequestHandler().attachActivity(getActivity())
                            .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getQuestionSuggestions(getStringPref("childtempclassid"), getIntent().getStringExtra("subjectid"), getIntent().getStringExtra("chapterid"), s.toString()))
                            .enqueueJsonWithProgress(new ApiCallback3() {
                                @Override
                                public void onSuccess(JsonObject responseCode) {
                                    // Parsed into the shared field, then copied element by element
                                    // into a new array, which updateSuggestions wraps in a new
                                    // adapter.
                                    suggestionResponse = AppController.fromActivity(getActivity()).getGson().fromJson(responseCode.toString(), RetrofitResponseTypes.StringListResultCallback.class);

                                    suggestions = new String[suggestionResponse.getResponse().size()];
                                    for (int i = 0; i < suggestionResponse.getResponse().size(); i++) {
                                        suggestions[i] = suggestionResponse.getResponse().get(i);
                                    }
                                    updateSuggestions();

                                }

                                // Failures leave the dropdown empty, as the keystroke already
                                // cleared it.
                                @Override
                                public void onError(String message, String errorType, int errCode) {

                                }
                            });

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Tapping the clicker view focuses the search field and opens the keyboard.
        clicker.setOnClickListener(v -> {
            focusSearchField(v);
        });

    }

    /**
     * Touch-mode focus is enabled before focus is requested, because in touch mode a view that is
     * not focusable in touch mode cannot take focus. The keyboard call is skipped if the service
     * lookup returns null.
     */
    private void focusSearchField(View v) {
        search_txt.setFocusableInTouchMode(true);
        search_txt.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(search_txt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchkey;
    }


    /**
     * Builds a fresh adapter over the current array on every call and attaches it. Each row shows
     * its entry parsed as HTML, so tags in a suggestion render as styling rather than literally.
     */
    private void updateSuggestions() {

        suggestionAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_list_item_1, suggestions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setText(Html.fromHtml(suggestions[position]));
                return view;
            }
        };

        search_txt.setAdapter(suggestionAdapter);
        suggestionAdapter.notifyDataSetChanged();

    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Accepts only text of at least two characters after trimming: " a " is rejected with a field
     * error, while "ab" goes through.
     */
    @OnClick(R.id.searchbtn)
    public void search() {
        if (getInputText(search_txt).trim().length() > 1) {

            // In transliteration mode the field is rewritten first, so the trimmed text sent below
            // is the transliterated one.
            if (getStringPref("isNepali").toLowerCase().equals("y"))
                search_txt.setText(Transliterator.transliterate(search_txt.getText().toString()));

            // Request code 11 ties the returned result to onActivityResult below.
            startActivityForResult(new Intent(getActivity(), ForumSearch.class)
                    .putExtra("searchkey", getInputText(search_txt).trim())
                    .putExtra("searchkeyvisible", "true")
                    .putExtra("allowpost", "false"), 11);
        } else {
            search_txt.setError("Invalid question");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this search is forwarded: the caller receives ForumSearch's data
        // and this screen closes. Any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 11) {
            setResult(RESULT_OK, data);
            getActivity().finish();
        }
    }

    // remembers how many words lie before the cursor ahead of an edit
    private void updateCursorState() {

        // substring needs a selection end inside the text; a -1 selection throws, and the calling
        // watcher catches it.
        cursorPosition = search_txt.getSelectionEnd();
        textBeforeCursor = search_txt.getText().toString().substring(0, cursorPosition);
        // Example: "ab cd" with the cursor at 5 gives 2. split drops trailing empty strings, so
        // "ab cd " also gives 2, and an empty text gives 1.
        wordCount = textBeforeCursor.split(" ").length;
    }

    // length of the text up to the word that held the cursor, or the whole length on failure
    public int getCursorPosition() {
        try {

            String textUpToCursor = "";

            ArrayList<String> out = new ArrayList<>();
            Collections.addAll(out, search_txt.getText().toString().split(" "));

            // subList throws when wordCount exceeds the words now in the text; the catch then
            // places the cursor at the end.
            textUpToCursor = TextUtils.join(" ", out.subList(0, wordCount));

            return textUpToCursor.length();

        } catch (Exception e) {
            return search_txt.getText().toString().length();
        }
    }

}
