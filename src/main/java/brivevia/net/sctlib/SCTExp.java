/*
 * Expiry input that caps its text at 5 characters ("MM/YY"). After each edit it asks its
 * FieldFocusListener to move focus as soon as the text matches the month/year pattern.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The card's expiry as "MM/YY"; valid when the month is 01-12. Focus moves on once it is valid.
 */
class SCTExp extends MaxLengthEditText {
    private FieldFocusListener listener;

    public SCTExp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLength(5);
        setInputType(InputType.TYPE_CLASS_DATETIME);
        setHint("MM/YY");
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                // This runs on every edit that leaves a valid value. Typing the last "1" of
                // "12/21" moves focus, while "13/21" never does.
                if (isValid() && listener != null) listener.focusNext(SCTExp.this);
            }
        });
    }

    void setFieldFocusListener(FieldFocusListener listener) {
        this.listener = listener;
    }

    String getExpiry() {
        // trim drops surrounding spaces, so " 04/27 " still counts as valid.
        return getText() == null ? "" : getText().toString().trim();
    }

    boolean isValid() {
        // The month needs two digits from 01 to 12, then a slash, then any two digits. So "1/25"
        // and "12/2025" both fail, and the date itself is not checked.
        return getExpiry().matches("(0[1-9]|1[0-2])/\\d\\d");
    }
}
