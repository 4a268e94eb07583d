/*
 * Lays out the guide roadmap as a tall column of nodes inside this FrameLayout. addNodes turns
 * each GuideNode into a GuiderNodeView, wraps it in its own holder and places it at a random
 * horizontal position. Each node sits at a vertical cursor that grows by a fixed step, and a
 * triangle image is appended below the last node. The chosen side and position are written back
 * onto each GuideNode. Clicks on any node go to the single listener set through
 * setOnNodeClickListener.
 */
package com.soldedor.learnguide;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;

import java.util.List;
import java.util.Random;

public class GuiderRoadMapView extends FrameLayout {

    private Random random;
    private int nodeSpacing;
    /**
     * Running top margin in pixels for the next child. It is never reset, so a second addNodes
     * call continues below the first.
     */
    private int cursorY;
    private int iconSize;

    private OnClickListener nodeClickListener;

    public void setOnNodeClickListener(OnClickListener nodeClickListener) {
        this.nodeClickListener = nodeClickListener;
    }

    public GuiderRoadMapView(Context context) {
        super(context);
        init();
    }

    public GuiderRoadMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuiderRoadMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        random = new Random();
        iconSize = GuiderNodeView.getIconSize(getContext());
        // cursorY is still 0 here, so nodeSpacing and cursorY both start at 0 and each node
        // advances the cursor by 560 px alone.
        nodeSpacing = cursorY * 2;
        cursorY = nodeSpacing;
    }


     public void addNodes(List<GuideNode> nodes){
        for(int i=0;i<nodes.size();i++){
            addNode(nodes.get(i));
        }
        addView(createFab());
    }

    private View createFab(){
        ImageView fab = new ImageView(getContext());
        fab.setId(R.id.fabNode);
        // Height and margin are raw pixels, not dp.
        FrameLayout.LayoutParams fabLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,110);
        fabLP.topMargin = cursorY;
        fab.setLayoutParams(fabLP);
        fab.setImageResource(R.drawable.ic_triangle_guider);
        fab.setScaleType(ImageView.ScaleType.FIT_XY);
        return fab;
    }

    private void addNode(GuideNode node){
         FrameLayout holder = new FrameLayout(getContext());
        LayoutParams holderLP = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int viewWidth = dm.widthPixels;

        GuiderNodeView nodeView = new GuiderNodeView(getContext());
        nodeView.setNode(node);
        nodeView.inflateViews();

        int contentWidth = nodeView.getViewWidth();

        // Example: screen width 1080 and contentWidth 400 give colLimitRight = 1080 - 400 - 120 -
        // 64 = 496 and limit = 376, so randomLeftMargin falls between 120 and 496.
        int leftMargin = 120;
        int rightMargin = 64;
        int colLimitRight = viewWidth - contentWidth - leftMargin - rightMargin;
        // Clamping keeps limit at 0 or above, so nextInt gets a positive bound even when the
        // content is too wide for the screen.
        colLimitRight = colLimitRight < leftMargin ? leftMargin : colLimitRight;

        int limit = colLimitRight - leftMargin;
        int randomLeftMargin = random.nextInt(limit + 1) + leftMargin ;
        // A node whose icon would cross the middle of the screen is marked right-side, which flips
        // the bubble arrangement in refresh.
        node.setRightSide(randomLeftMargin + iconSize > (viewWidth / 2));

        int spaceBtnwIconAndContent = AppUtils.dpToPx(getContext(),6);
        leftMargin = randomLeftMargin + spaceBtnwIconAndContent;
        // For right-side nodes, posX moves right by contentWidth - iconSize - 12 dp.
        leftMargin += node.isRightSide() ? (contentWidth - iconSize - (spaceBtnwIconAndContent * 2)) : 0 ;
        node.setPosX(leftMargin);

        node.setPosY(cursorY+spaceBtnwIconAndContent);

        holderLP.topMargin = cursorY;
        holderLP.leftMargin = randomLeftMargin;

        cursorY += nodeSpacing + 560;
        nodeView.setNode(node);
        nodeView.refresh();
        // Chapter ids must be numeric, because parseInt throws otherwise. The click listener
        // receives this view, so its id carries the chapter.
        nodeView.setId(Integer.parseInt(node.getChapterId()));

        nodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nodeClickListener!=null){
                    nodeClickListener.onClick(view);
                }
            }
        });

        holder.addView(nodeView,holderLP);
        addView(holder);
    }
}
