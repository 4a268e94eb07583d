/*
 * Wraps an edit box with two optional hooks, both set after construction. A key listener turns a
 * delete press into a callback that says whether the box was already empty. A text watcher fires
 * the input callback whenever the box holds text after a change.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One digit box of the OTP form: tells its listeners when a digit was typed (so focus can move on)
 * and when the delete key was pressed (so focus can move back).
 */
public class OTPEditText extends AppCompatEditText {

    public interface OnDeleteKeyListener {
        void onDeleteKey(boolean isEditTextEmpty);
    }

    public interface OnInputListener {
        void onInput();
    }

    private OnDeleteKeyListener deleteKeyListener;
    private OnInputListener inputListener;

    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnKeyListener((v, keyCode, event) -> {
            // Only the down half of a delete press counts, so one press gives one callback; with
            // no listener set, the key falls through to normal editing.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && deleteKeyListener != null) {
                deleteKeyListener.onDeleteKey(getText() == null || getText().length() == 0);
                return true;
            }
            return false;
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after any change that leaves text in the box, including text set from code,
                // not only typing; clearing the box never fires it.
                if (s.length() > 0 && inputListener != null)
                    inputListener.onInput();
            }
        });
    }

    public void setOnDeleteKeyClick(OnDeleteKeyListener listener) {
        deleteKeyListener = listener;
    }

    public void setOnInput(OnInputListener listener) {
        inputListener = listener;
    }
}
