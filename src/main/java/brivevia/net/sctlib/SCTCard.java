/*
 * Card number input that caps its length at 16 through MaxLengthEditText. After each edit it asks
 * its FieldFocusListener to move focus once the text holds 16 digits.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The card number field: digits only, at most 16; focus moves on once 16 are in.
 */
class SCTCard extends MaxLengthEditText {
    private FieldFocusListener listener;

    public SCTCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLength(16);
        setHint("Card number (16 digits)");
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                // The check runs after every edit and counts digits only, so "1234 5678" counts as
                // 8. Any later edit that still leaves 16 digits calls focusNext again.
                if (getCardNumber().length() == 16 && listener != null) listener.focusNext(SCTCard.this);
            }
        });
    }

    void setFieldFocusListener(FieldFocusListener listener) {
        this.listener = listener;
    }

    String getCardNumber() {
        // A null text gives an empty string, and \D removes every non-digit character.
        return getText() == null ? "" : getText().toString().replaceAll("\\D", "");
    }
}
