package com.soldedor.eclass.groupthefollowing;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.OptionsLayoutBinding;
import com.soldedor.base.BaseBindingActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Builds the question as word views and gap views in holderQuestion, with one draggable option per
 * gap in holderOptions. Dropping an option on a gap writes the option's text into that gap.
 */
public class DragNDropFillInTheBlankActivity extends BaseBindingActivity {


    OptionsLayoutBinding binding;
    GapDropListener gapListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_drag_drop_fitb);
        gapListener = new GapDropListener();

        binding.imgBack.setOnClickListener(this::goBack);


        // One option is used per ::BLANK:: marker, in order. There must be at least as many
        // options as markers, or options[optionIndex] throws.
        String[] options = {
                "celestial",
                "energy",
                "telescope",
                "black",
                "galaxies"
        };

        String question = "Quasars are massive and extremely remote ::BLANK:: object, emitting exceptionally large amounts of ::BLANK::, and typically having a star like image in a ::BLANK::. It has been suggested that quasars contain massive ::BLANK:: holes and may represent a stage in the evolution of some ::BLANK::.";

        // Splitting on single spaces keeps punctuation attached to its token, so "::BLANK::,"
        // still leaves "," once the marker is removed.
        String[] words = question.split(" ");
        // Set when a token was only a marker, so that the next word gets a leading space to
        // separate it from the gap.
        boolean shouldAddSpace = false;
        int optionIndex = 0;

        for (String word : words) {
            boolean containsBlank = word.contains("::BLANK::");

            if (containsBlank) {
                addBlank(options[optionIndex]);
                optionIndex++;
                String modified = word.replace("::BLANK::", "");

                // For example, "::BLANK::." becomes ". ", which is added directly after the gap
                // with no leading space.
                if (!TextUtils.isEmpty(modified.trim())) {
                    modified = modified + " ";
                    addTextSegment(modified);
                } else {
                    shouldAddSpace = true;
                }

            } else {

                if (shouldAddSpace) {
                    addTextSegment(" " + word + " ");
                } else {
                    addTextSegment(word + " ");
                }

                shouldAddSpace = false;
            }
        }

    }


    private void goBack(View view) {
        onBackPressed();
    }


    private void addBlank(String optionText) {

        final TextView gapView = new TextView(this);
        gapView.setTextColor(Color.BLACK);
        gapView.setGravity(Gravity.CENTER);
        gapView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        gapView.setTypeface(Typeface.DEFAULT_BOLD);
        // The gap's minimum width is the option's text bounds plus 24 px on each side. It is
        // measured with the gap's own 16sp bold paint, which matches the option chips.
        int padding = 24;

        Rect bounds = new Rect();
        TextPaint textPaint = gapView.getPaint();
        textPaint.getTextBounds(optionText, 0, optionText.length(), bounds);
        int height = bounds.height();
        int width = bounds.width();
        gapView.setMinWidth(width + padding + padding);

        gapView.setBackgroundResource(R.drawable.bg_fitb_gap);

        gapView.setOnDragListener(gapListener);

        binding.holderQuestion.addView(gapView);

        // Each gap adds its own option, so the options appear in the same order as the blanks.
        addOption(optionText);
    }

    private void addOption(String optionText) {


        TextView optionView = new TextView(this);
        optionView.setText(optionText);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins and paddings are raw pixels, not dp.
        layoutParams.rightMargin = 48;
        layoutParams.topMargin = 48;
        optionView.setLayoutParams(layoutParams);
        optionView.setTextColor(Color.BLACK);
        int padding = 24;
        optionView.setPadding(padding, 8, padding, 8);
        optionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        optionView.setTypeface(Typeface.DEFAULT_BOLD);
        optionView.setBackgroundResource(R.drawable.bg_fitb_gap);

        // startOptionDrag returns false, so the touch is not consumed by this listener.
        optionView.setOnTouchListener((view, motionEvent) -> startOptionDrag(optionText, optionView, view, motionEvent));


        binding.holderOptions.addView(optionView);
    }


    private void addTextSegment(String textSegment) {

        final TextView tv = new TextView(this);
        tv.setText(textSegment);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.holderQuestion.addView(tv);

    }


    /**
     * The class is static and holds no activity reference, so the single instance in gapListener
     * serves every gap.
     */
    static class GapDropListener implements View.OnDragListener {


        @Override
        public boolean onDrag(View v, DragEvent event) {

            final int action = event.getAction();
            switch (action) {
                // Only plain-text clips are accepted. Returning false means this gap gets no
                // further events until the drag ends.
                case DragEvent.ACTION_DRAG_STARTED:
                    // Determines if this View can accept the dragged data
                    if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        return true;
                    }

                    // Returns false. During the current drag and drop operation, this View will
                    // not receive events again until ACTION_DRAG_ENDED is sent.
                    return false;

                case DragEvent.ACTION_DRAG_ENTERED:


                    v.setBackgroundResource(R.drawable.bg_fitb_gap_drag_entered);
                    v.invalidate();

                    return true;

                case DragEvent.ACTION_DRAG_LOCATION:

                    // Ignore the event
                    return true;

                case DragEvent.ACTION_DRAG_EXITED:


                    v.setBackgroundResource(R.drawable.bg_fitb_gap);
                    v.invalidate();
                    return true;

                // Any text already in the gap is replaced by the dropped option.
                case DragEvent.ACTION_DROP:

                    // Gets the item containing the dragged data
                    ClipData.Item item = event.getClipData().getItemAt(0);

                    // Gets the text data from the item.
                    CharSequence dragData = item.getText();

                    // Marks the gap as filled
                    v.setBackgroundResource(R.drawable.bg_fitb_gap_filled);

                    if (v instanceof TextView) {
                        ((TextView) v).setText(dragData);
                    }

                    // Invalidates the view to force a redraw
                    v.invalidate();

                    // Returns true. DragEvent.getResult() will return true.
                    return true;

                // Every gap that accepted the drag receives DRAG_ENDED, so empty gaps go back to
                // bg_fitb_gap and gaps holding text keep bg_fitb_gap_filled.
                case DragEvent.ACTION_DRAG_ENDED:

                    // Resets the gap background
                    boolean filled = v instanceof TextView && !TextUtils.isEmpty(((TextView) v).getText());
                    v.setBackgroundResource(filled ? R.drawable.bg_fitb_gap_filled : R.drawable.bg_fitb_gap);

                    // Invalidates the view to force a redraw
                    v.invalidate();

                    return true;

                // An unknown action type was received.
                default:
                    DownloadLogger.log("DragDrop Example", "Unknown action type received by OnDragListener.");
                    break;
            }

            // Only unknown actions reach this point, and they report the event as unhandled.
            return false;
        }


    }

    /**
     * Starts a drag only on ACTION_DOWN. The option text is used as both the clip label and the
     * item text, and the option view stays in place.
     */
    private static boolean startOptionDrag(String dragData, TextView data, View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            // Create a new ClipData.Item from the option text
            ClipData.Item item = new ClipData.Item(dragData);

            // Create a new ClipData using the option text as a label, the plain text MIME type, and
            // the already-created item. This will create a new ClipDescription object within the
            // ClipData, and set its MIME type entry to "text/plain"
            ClipData dragDataClip = new ClipData(dragData, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

            // Instantiate the drag shadow builder. We use drag shadow builder to create an image
            // that user will see when we start dragging
            View.DragShadowBuilder myShadow = new WordShadowBuilder(data);

            // Starts the drag

            view.startDrag(dragDataClip,  // the data to be dragged
                    myShadow,  // the drag shadow builder
                    null,      // no need to use local data
                    0          // no flags
            );
        }
        // Returning false leaves the touch unconsumed, whether or not a drag started.
        return false;
    }


    /**
     * shadowImage is static, so every instance shares it, and it holds the bitmap from the most
     * recently built shadow.
     */
    private static class WordShadowBuilder extends View.DragShadowBuilder {

        // The drag shadow image, defined as a drawable object
        private static Drawable shadowImage;

        /**
         * Constructor
         * <p>
         * Builds the drag shadow from the view's drawing cache
         *
         * @param v A View object that has the drag shadow
         */
        public WordShadowBuilder(View v) {

            // Stores the View parameter passed to the shadow builder.
            super(v);

            // Creates a drawable from the View's drawing cache
            v.buildDrawingCache();
            Bitmap destBitmap = v.getDrawingCache();
            shadowImage = new BitmapDrawable(destBitmap);

        }


        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {

            // Sets width and height to the height and width of the View
            int width = getView().getWidth();
            // The touch point is the centre of the shadow. For example, a 200x80 view gives a
            // touch point of (100, 40).
            int height = getView().getHeight();

            // This sets the drag shadow's dimensions to be the same as the
            // Canvas that the system will provide. As a result, the drag shadow will fill the
            // Canvas.
            shadowImage.setBounds(0, 0, width, height);

            // Sets the size parameter's width and height values. These get back to the system
            // through the size parameter.
            size.set(width, height);

            // Sets the touch point's position to be in the middle of the drag shadow
            touch.set(width / 2, height / 2);
        }


        @Override
        public void onDrawShadow(Canvas canvas) {

            // Draws the shadow image in the Canvas passed in from the system.
            shadowImage.draw(canvas);
        }


    }

}
