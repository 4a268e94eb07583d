/*
 * Text field with a language toggle that transliterates the whole text each time a space is typed
 * while isEnglish is true, then puts the cursor back after the finished word. The TextWatcher
 * drives this. beforeTextChanged counts the words before the cursor. onTextChanged replaces the
 * text with Transliterator output when the character before the cursor is a new space.
 * afterTextChanged moves the cursor to the end of that many words plus one. updateWatcher attaches
 * the watcher only while isEnglish is true, so the other mode types raw text.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.midasecademy.R;
import com.soldedor.util.Transliterator;

import java.util.ArrayList;
import java.util.List;

public class MidasTextField extends RelativeLayout {
    View root;
    EditText textField;
    TextView langToggle;
    int lengthBeforeEdit = 0;
    String textBeforeCursor;
    int cursorEnd = 0;
    int wordCount;
    /**
     * Set before setText so the change that setText itself triggers does not transliterate again;
     * afterTextChanged reads it to decide whether to move the cursor.
     */
    Boolean spaceInserted = false;
    Boolean isEnglish = true;

    public MidasTextField(Context context) {
        super(context);
        initViews(context);
    }

    public MidasTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public Editable getText() {
        return textField.getText();
    }

    public void setError(String error) {
        textField.setError(error);
    }

    public void setText(String message) {
        textField.setText(message);
    }

    public void setHint(String hint) {
        textField.setHint(hint);

    }

    public void setFontSize(float size) {
        textField.setTextSize(size);
    }

    public void setStyle(){
        // Applying the platform small text appearance resets size and colour, overriding earlier
        // setFontSize or setTextColor calls.
        textField.setTextAppearance(root.getContext(),
                    android.R.style.TextAppearance_Small);
    }

    private void initViews(Context context) {
        root = inflate(context, R.layout.textfield, this);
        langToggle = (TextView) root.findViewById(R.id.lang);
        textField = (EditText) root.findViewById(R.id.typefield);
        updateWatcher();

        langToggle.setOnClickListener(view -> onLangClick(view));
    }

    private void onLangClick(View view) {
        setLanguage(!isEnglish);
    }

    public void setLanguage(Boolean isEnglish) {
        this.isEnglish = isEnglish;
        if (isEnglish) {
            // The label reads "NP" while isEnglish is true and "EN" otherwise.
            langToggle.setText("NP");
        } else {
            langToggle.setText("EN");
        }
        // Attaches or detaches the watcher to match the new mode.
        updateWatcher();
    }

    private void updateWatcher() {
        if (isEnglish) {
            textField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // Keyboard suggestions are turned off while transliteration is active.
            textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // Removing before adding keeps the watcher from being registered twice when
            // setLanguage(true) is called repeatedly.
            textField.removeTextChangedListener(textWatcher);
            textField.addTextChangedListener(textWatcher);
        } else {
            textField.removeTextChangedListener(textWatcher);
        }
    }


    public void setBackground(int color) {
        textField.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        textField.setTextColor(color);
    }


    private void updateWordCount() {

        cursorEnd = this.textField.getSelectionEnd();
        textBeforeCursor = MidasTextField.this.textField.getText().toString().substring(0, cursorEnd);

        // Splits on single spaces; e.g. "ab cd" before the cursor gives 2. Java's split drops
        // trailing empty strings, so "ab cd " also gives 2.
        wordCount = textBeforeCursor.split(" ").length;

    }

    public int getcursorposition() {

        int charlength;
        try {
            List<String> textBeforeCursorList = new ArrayList<>();
            String[] textBeforeCursorArray = MidasTextField.this.textField.getText().toString().split(" ");
            for (int i = 0; i < textBeforeCursorArray.length; i++) {
                textBeforeCursorList.add(textBeforeCursorArray[i]);
            }

            // Rejoins the first wordCount words of the full text; its length is the offset just
            // after those words. E.g. "ab cd ef" with wordCount 2 gives "ab cd", length 5. If
            // wordCount exceeds the words present, subList throws and the catch returns the full
            // text length.
            List<String> lista = textBeforeCursorList.subList(0, wordCount);

            String s = TextUtils.join(" ", lista);
            charlength = s.length();
        } catch (Exception e) {
            charlength = MidasTextField.this.textField.getText().toString().length();
        }
        return charlength;
    }

    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Acts only when the character just before the cursor is a space. With the cursor
                // at 0, charAt(-1) throws and the empty catch ignores the change.
                if (s.charAt(textField.getSelectionEnd() - 1) == ' ' &&  !spaceInserted){
                    spaceInserted=true;
                    textField.setText(Transliterator.transliterate(textField.getText().toString()));
                }
                else {
                    spaceInserted=false;
                }
            }catch (Exception e){

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            try {
                lengthBeforeEdit = s.length();
                // Runs before the edit, so wordCount reflects the text as it was before the space
                // was typed.
                updateWordCount();
            }catch (Exception e){

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (spaceInserted) {
                    // Adds one to land after the space that followed the counted words; e.g.
                    // offset 5 becomes 6.
                    int currentPosition = getcursorposition() + 1;
                    textField.setSelection(currentPosition);
                }
            }catch (Exception e){

            }
        }
    };

}
