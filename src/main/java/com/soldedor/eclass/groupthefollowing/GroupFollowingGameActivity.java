package com.soldedor.eclass.groupthefollowing;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.DropdownLayoutBinding;
import com.soldedor.base.BaseBindingActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.AppUtils;

/**
 * Four coins and two baskets, one red and one green, share frameHolderOptions. After a handled
 * drop, a small copy of the coin is added at the basket's centre in frameHolderQuestion.
 */
public class GroupFollowingGameActivity extends BaseBindingActivity {


    DropdownLayoutBinding binding;
    int screenWidth;
    View dragSource;
    View hoveredTarget;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_following);

        binding.imgBack.setOnClickListener(this::goBack);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        // addBaskets reads screenWidth, so screenWidth must be set first. Because the baskets are
        // added before the coins, the FrameLayout draws the coins on top.
        addBaskets();
        addCoins();

    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void addCoins() {


        // Coins are placed left to right, and each left margin grows by 40 px plus the coin width.
        // At 64dp = 128 px the margins are 100, 268, 436 and 604. topMargin is 600 raw px.
        int marginRight = 100;
        for (int idx = 0; idx < 4; idx++) {

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AppUtils.dpToPx(this, 64),
                    AppUtils.dpToPx(this, 64));

            lp.leftMargin = marginRight;
            lp.rightMargin = marginRight;
            lp.topMargin = 600;
            marginRight += 40;
            marginRight += lp.width;


            ImageView newImageView = new ImageView(this);
            newImageView.setImageResource(R.drawable.coin_gold);

            newImageView.setLayoutParams(lp);
            // Every coin carries the same tag, which becomes the clip text, so a drop cannot tell
            // the coins apart.
            newImageView.setTag("SOME TAG");

            newImageView.setOnTouchListener((view, motionEvent) -> startCoinDrag(newImageView, view, motionEvent));


            binding.frameHolderOptions.addView(newImageView);

        }


    }

    private boolean startCoinDrag(ImageView newImageView, View view, MotionEvent motionEvent) {


        // ACTION_UP is consumed here. Every other action, ACTION_DOWN included, goes on to start a
        // drag.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            return true;

        }

        // Create a new ClipData.Item from the ImageView object's tag
        ClipData.Item item = new ClipData.Item((String) view.getTag());

        // Create a new ClipData using the tag as a label, the plain text MIME type, and
        // the already-created item. This will create a new ClipDescription object within the
        // ClipData, and set its MIME type entry to "text/plain"
        ClipData dragData = new ClipData((String) view.getTag(), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

        // Instantiate the drag shadow builder. We use drag shadow builder to create an image
        // that user will see when we start dragging
        CoinShadowBuilder myShadow = new CoinShadowBuilder(newImageView);


        // Both basket listeners read dragSource when ACTION_DRAG_STARTED arrives, so it must be
        // set before startDrag.
        dragSource = view;

        // Starts the drag
        view.startDrag(dragData,    // the data to be dragged
                myShadow,  // the drag shadow builder
                null,      // no need to use local data
                0          // no flags
        );


        return false;
    }

    private void addBaskets() {

        BasketDropListener redBasketListener = new BasketDropListener();
        BasketDropListener greenBasketListener = new BasketDropListener();
        int basketSize = AppUtils.dpToPx(getApplicationContext(), 128);
        int basketMargin = AppUtils.dpToPx(getApplicationContext(), 48);
        int basketHorizontalMargins = AppUtils.dpToPx(getApplicationContext(), 48);
        // Example with screenWidth 1080 and 1 dp = 2 px: basketSize is 256, both margins are 96,
        // and totalExtraSpace is 1080 - 512 - 96 = 472.
        int totalExtraSpace = screenWidth - (2 * basketSize) - basketHorizontalMargins;
        int halfSize = screenWidth / 2;


        // When half the screen is narrower than a basket, the basket shrinks by two margins and
        // the gap, and basketMargin stays at 48dp. Otherwise the margin splits the spare width,
        // which in the example gives 236 on each side of the pair.
        if (halfSize < basketSize) {
            basketSize = halfSize - basketMargin - basketMargin - basketHorizontalMargins;
        } else {
            basketMargin = totalExtraSpace / 2;
        }


        FrameLayout.LayoutParams layoutParamsRed = new FrameLayout.LayoutParams(basketSize, basketSize);
        layoutParamsRed.leftMargin = basketMargin;
        ImageView redBasket = new ImageView(this);
        redBasket.setImageResource(R.drawable.basket);
        redBasket.setLayoutParams(layoutParamsRed);
        redBasket.setColorFilter(Color.RED);
        redBasket.setOnDragListener(redBasketListener);
        binding.frameHolderOptions.addView(redBasket);


        FrameLayout.LayoutParams layoutParamsGreen = new FrameLayout.LayoutParams(basketSize, basketSize);
        // The green basket starts one basket width plus the gap to the right of the red one. In
        // the example that is 236 + 256 + 96 = 588.
        layoutParamsGreen.leftMargin = basketMargin + basketSize + basketHorizontalMargins;
        ImageView greenBasket = new ImageView(this);
        greenBasket.setImageResource(R.drawable.basket);
        greenBasket.setColorFilter(Color.GREEN);
        greenBasket.setLayoutParams(layoutParamsGreen);
        greenBasket.setOnDragListener(greenBasketListener);
        binding.frameHolderOptions.addView(greenBasket);


    }

    /**
     * This is an inner class so that it can change dragSource and hoveredTarget and call
     * dropCoinImage. Each basket has its own instance, but that state lives on the activity and is
     * shared.
     */
    class BasketDropListener implements View.OnDragListener {


        @Override
        public boolean onDrag(View v, DragEvent event) {

            final int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:

                    // DRAG_STARTED reaches both baskets. Hiding the source coin here leaves only
                    // its shadow visible while it moves.
                    dragSource.setVisibility(View.INVISIBLE);

                    // Determines if this View can accept the dragged data
                    if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        return true;
                    }

                    // Returns false. During the current drag and drop operation, this View will
                    // not receive events again until ACTION_DRAG_ENDED is sent.
                    return false;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // Holds the last basket the drag entered. DRAG_ENDED uses it to decide where
                    // the copy goes.
                    hoveredTarget = v;


                    v.setBackgroundResource(R.drawable.bg_circle);
                    v.invalidate();

                    return true;

                case DragEvent.ACTION_DRAG_LOCATION:

                    // Ignore the event
                    return true;

                case DragEvent.ACTION_DRAG_EXITED:

                    // Leaving a basket shows the source coin again, and DROP hides it once more.
                    dragSource.setVisibility(View.VISIBLE);

                    v.setBackgroundResource(0);
                    v.invalidate();
                    return true;

                case DragEvent.ACTION_DROP:

                    dragSource.setVisibility(View.INVISIBLE);


                    // Gets the item containing the dragged data
                    ClipData.Item item = event.getClipData().getItemAt(0);

                    // Gets the text data from the item.
                    CharSequence dragData = item.getText();

                    Toast.makeText(getApplicationContext(), "Dragged data is " + dragData, Toast.LENGTH_LONG).show();

                    // Turns off any color tints
                    v.setBackgroundResource(0);

                    // Invalidates the view to force a redraw
                    v.invalidate();

                    // Returns true. DragEvent.getResult() will return true.
                    return true;

                // Every basket that accepted the drag receives DRAG_ENDED with the same result.
                // This branch therefore runs once per basket, and only the run for hoveredTarget
                // calls dropCoinImage.
                case DragEvent.ACTION_DRAG_ENDED:

                    // Turns off any color tinting
                    v.setBackgroundResource(0);

                    // Invalidates the view to force a redraw
                    v.invalidate();

                    // Does a getResult(), and displays what happened.
                    if (event.getResult()) {

                        if (v != hoveredTarget) {
                            return true;
                        }


                        dragSource.setVisibility(View.INVISIBLE);


                        Toast.makeText(getApplicationContext(),
                                "The drop was handled.", Toast.LENGTH_LONG).show();

                        dropCoinImage(hoveredTarget);

                    } else {

                        dragSource.setVisibility(View.VISIBLE);

                        Toast.makeText(getApplicationContext(),
                                "The drop didn't work.", Toast.LENGTH_LONG).show();

                    }

                    return true;

                // An unknown action type was received.
                default:
                    DownloadLogger.log("DragDrop Example", "Unknown action type received by OnDragListener.");
                    break;
            }

            return false;
        }
    }

    /**
     * The copy uses a new drawable from the source's constant state, so changes to the copy do not
     * touch the source coin's drawable.
     */
    private void dropCoinImage(View hoveredTarget) {


        Drawable oldImage = ((ImageView) dragSource).getDrawable();
        Drawable dropImage = oldImage.getConstantState().newDrawable();


        // The copy's top-left corner sits at the basket's centre. For example, a basket at x 236
        // and 256 wide gives a left margin of 364.
        float x = (hoveredTarget.getX()) + (hoveredTarget.getWidth()/2f);
        float y = (hoveredTarget.getY()) + (hoveredTarget.getHeight()/2f);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AppUtils.dpToPx(this, 32),
                AppUtils.dpToPx(this, 32));

        lp.leftMargin = (int) x;
        lp.topMargin = (int) y;


        ImageView newImageView = new ImageView(this);
        newImageView.setImageDrawable(dropImage);
        newImageView.setLayoutParams(lp);

        binding.frameHolderQuestion.addView(newImageView);

    }




    /**
     * dragImage is static, so every instance shares it, and it holds the drawable of the most
     * recently built shadow.
     */
    private static class CoinShadowBuilder extends View.DragShadowBuilder {

        // The drag shadow image, defined as a drawable object
        private static Drawable dragImage;

        /**
         * Constructor
         * <p>
         * Builds the drag shadow from a copy of the image view's drawable
         *
         * @param v A View object that has the drag shadow
         */
        public CoinShadowBuilder(View v) {

            // Stores the View parameter passed to the shadow builder.
            super(v);


            // A new drawable is made from the constant state, so setBounds in
            // onProvideShadowMetrics does not resize the coin shown on screen.
            dragImage = ((ImageView) v).getDrawable();


            // Creates a draggable image that will fill the Canvas provided by the system.
            dragImage = dragImage.getConstantState().newDrawable();
        }


        // Defines a callback that sends the drag shadow dimensions and touch point back to the
        // system.
        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            // Defines local variables
            int width, height;

            // Sets the width of the shadow to the width of the original View
            width = getView().getWidth();

            // Sets the height of the shadow to the height of the original View
            height = getView().getHeight();

            // This sets the drag shadow's dimensions to be the same as the
            // Canvas that the system will provide. As a result, the drag shadow will fill the
            // Canvas.
            dragImage.setBounds(0, 0, width, height);

            // Sets the size parameter's width and height values. These get back to the system
            // through the size parameter.
            size.set(width, height);

            // Sets the touch point's position to be in the middle of the drag shadow
            touch.set(width / 2, height / 2);
        }

        // Defines a callback that draws the drag shadow in a Canvas that the system constructs
        // from the dimensions passed in onProvideShadowMetrics().
        @Override
        public void onDrawShadow(Canvas canvas) {

            // Draws the drag image in the Canvas passed in from the system.
            dragImage.draw(canvas);
        }
    }


}
