package brivevia.net.sctlib;

/**
 * Told when a card field is complete, so focus moves to the next one.
 */
interface FieldFocusListener {
    void focusNext(MaxLengthEditText editText);
}
