/*
 * Builds one node of the guide roadmap: an icon holder showing a lock state, and the chapter name
 * shown as a speech bubble. Callers must call setNode, then inflateViews, then refresh.
 * inflateViews needs the node to fill in the text, pick the lock icon and measure the name.
 * refresh arranges the name and holder for the node's side and adds the inflated layout to this
 * view. getViewWidth reports the measured size, so the roadmap can place the node before layout.
 */
package com.soldedor.learnguide;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.midasecademy.R;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.util.AppUtils;

public class GuiderNodeView extends RelativeLayout {

    GuideNode node;
    int contentWidth;
    int contentHeight;

    TextView chapterName;
    ImageView lockIcon;
    View bubbleHolder;
    /**
     * 64 dp converted to pixels. GuiderRoadMapView uses the same value in its placement math.
     */
    public int iconSize;
    View nodeHolder;

    public GuiderNodeView(Context context) {
        super(context);
        iconSize = getIconSize(context);
    }

    public static int getIconSize(Context context) {
        return AppUtils.dpToPx(context,64);
    }

    public void setNode(GuideNode node) {
        this.node = node;
    }

    public void refresh(){
        layoutBubble();
    }

    private void layoutBubble() {

        // Right-side nodes put the holder to the right of the name, with a left-pointing bubble.
        // Left-side nodes put the name to the right of the holder, with a right-pointing bubble.
        // Without a bubble the background is transparent.
        if(node.isRightSide()){
            LayoutParams bubbleParams = (LayoutParams) bubbleHolder.getLayoutParams();
            bubbleParams.addRule(RelativeLayout.RIGHT_OF,chapterName.getId());
            bubbleParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bubbleHolder.setLayoutParams(bubbleParams);
            if(node.hasBubble())
                chapterName.setBackgroundResource(R.drawable.bubble_left);
            else
                chapterName.setBackgroundResource(android.R.color.transparent);
        }else {
            LayoutParams boxParams = (LayoutParams) chapterName.getLayoutParams();
            boxParams.addRule(RelativeLayout.RIGHT_OF,bubbleHolder.getId());
            boxParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            chapterName.setLayoutParams(boxParams);
            if(node.hasBubble())
                chapterName.setBackgroundResource(R.drawable.bubble_right);
            else
                chapterName.setBackgroundResource(android.R.color.transparent);
        }

        chapterName.setGravity(Gravity.CENTER);
        chapterName.setText("");
        chapterName.setMaxWidth(AppUtils.dpToPx(getContext(),296));
        chapterName.setText(node.getChapterName().trim());

        // Adds the inflated layout to this view, so refresh may run only once per inflateViews
        // call: a view that already has a parent cannot be added again.
        addView(nodeHolder);
    }

    public void inflateViews(){
        nodeHolder = LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_node,null,false);
        bubbleHolder = nodeHolder.findViewById(R.id.holderNode);
        lockIcon = nodeHolder.findViewById(R.id.imgLock);
        chapterName = nodeHolder.findViewById(R.id.tvChapterName);

        chapterName.setText(node.getChapterName());

        String subsType = SubscriptionHelper.getSubscriptionType(getContext());
        // lockAll shows the lock on every node. Otherwise, unless the type is lockNone, chapters
        // of type "2" are locked. All remaining cases go to updateLock. All comparisons ignore
        // case.
        if(subsType.equalsIgnoreCase("lockAll"))
            lockIcon.setImageResource(R.drawable.ic_lock);
        else if(!subsType.equalsIgnoreCase("lockNone") && node.getChapterType().equalsIgnoreCase("2"))
            lockIcon.setImageResource(R.drawable.ic_lock);
        else
            updateLock(node);

        // Measured with no limits and before layoutBubble applies the 296 dp maximum width, so
        // contentWidth is the unwrapped text width.
        chapterName.measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
        contentWidth = chapterName.getMeasuredWidth();
        contentHeight = chapterName.getMeasuredHeight();

    }

    public void updateLock(GuideNode node){
        // A locked node keeps whatever icon the layout defines. Only unlocked nodes get the
        // open-book icon.
        if(node.isLocked())
            return;
        lockIcon.setImageResource(R.drawable.ic_book_open);
    }

    public int getViewWidth(){
        // Name width plus icon size plus 6 dp on each side, all in pixels.
        return contentWidth + iconSize + AppUtils.dpToPx(getContext(),6) * 2;
    }

}
