/*
 * PIN input that caps its length at 4. After each edit it asks its FieldFocusListener to move
 * focus once the text holds 4 digits.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The PIN field: digits only, at most 4; focus moves on once 4 are in.
 */
class SCTPin extends MaxLengthEditText {
    private FieldFocusListener listener;

    public SCTPin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLength(4);
        setHint("PIN");
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                // Only digits are counted, and any later edit that still leaves 4 digits calls
                // focusNext again.
                if (getPin().length() == 4 && listener != null) listener.focusNext(SCTPin.this);
            }
        });
    }

    void setFieldFocusListener(FieldFocusListener listener) {
        this.listener = listener;
    }

    String getPin() {
        // A null text gives an empty string, and \D strips every non-digit.
        return getText() == null ? "" : getText().toString().replaceAll("\\D", "");
    }
}
