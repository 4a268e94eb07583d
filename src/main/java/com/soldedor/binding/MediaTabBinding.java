/*
 * Binds a bar of four media tabs, each a container holding an icon and a label, to one Integer,
 * selectedTab. setSelectedTab stores the value, sets dirty bit 1 and queues a rebind;
 * invalidateAll sets bit 2. executeBindings takes and clears the flags, finds the one tab matching
 * the value and restyles all four. The matching tab gets a colorPrimary background, a white icon
 * and white text, and the others a transparent background, a black icon and dark gray text. No
 * layouts are included, so no child bindings are involved.
 */
package com.soldedor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.soldedor.midasecademy.R;

public class MediaTabBinding extends BaseTabBinding {
    /**
     * Both tables are null because the layout has no includes and mapBindings places all 13 views
     * by their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bit 1 means selectedTab changed and bit 2 means a full rebind; all bits are set only until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * The icons and labels of the four tabs are private, so only executeBindings in this class
     * restyles them.
     */
    private final LinearLayout rootLayout;
    private final ImageView presentationIcon;
    private final TextView presentationText;
    private final ImageView youtubeIcon;
    private final TextView youtubeText;
    private final ImageView videoIcon;
    private final TextView videoText;
    private final ImageView imageIcon;
    private final TextView imageText;

    public MediaTabBinding(DataBindingComponent bindingComponent, View root) {
        // There are 13 slots: slot 0 is the root, and each tab fills three consecutive slots
        // (container, icon, text) from 1 to 12, in the order youtube, video, image, presentation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13
                , INCLUDES, VIEWS_WITH_IDS));
    }

    private MediaTabBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The superclass takes the containers as video, presentation, image, youtube, so the slots
        // passed are 4, 10, 7 and 1 rather than tree order.
        super(bindingComponent, view, 0
                , (LinearLayout) objects[4]
                , (LinearLayout) objects[10]
                , (LinearLayout) objects[7]
                , (LinearLayout) objects[1]
        );

        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.presentationIcon = (ImageView) objects[11];
        this.presentationIcon.setTag(null);
        this.presentationText = (TextView) objects[12];
        this.presentationText.setTag(null);
        this.youtubeIcon = (ImageView) objects[2];
        this.youtubeIcon.setTag(null);
        this.youtubeText = (TextView) objects[3];
        this.youtubeText.setTag(null);
        this.videoIcon = (ImageView) objects[5];
        this.videoIcon.setTag(null);
        this.videoText = (TextView) objects[6];
        this.videoText.setTag(null);
        this.imageIcon = (ImageView) objects[8];
        this.imageIcon.setTag(null);
        this.imageText = (TextView) objects[9];
        this.imageText.setTag(null);
        this.videoTab.setTag(null);
        this.presentationTab.setTag(null);
        this.imageTab.setTag(null);
        this.youtubeTab.setTag(null);
        setRootTag(view);
        // Ensures the first frame styles all four tabs before setSelectedTab is ever called; while
        // selectedTab is still null, every tab gets the unselected look.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any earlier bits, and bit 2 alone still makes
            // every view below be restyled.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings here, so this object's flags alone decide the result.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelectedTab(Integer selectedTab) {
        // The value is stored before bit 1 is set, so the rebind queued below reads the new value.
        this.selectedTab = selectedTab;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a setSelectedTab that arrives during
            // the pass sets bit 1 again and causes one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer selectedTab = this.selectedTab;
        Drawable presentationIconDrawable = null;
        int presentationTextColor = 0;
        int presentationTabColor = 0;
        Drawable youtubeIconDrawable = null;
        int youtubeTextColor = 0;
        int youtubeTabColor = 0;
        Drawable videoIconDrawable = null;
        int videoTextColor = 0;
        int videoTabColor = 0;
        Drawable imageIconDrawable = null;
        int imageTextColor = 0;
        int imageTabColor = 0;
        // 0x3 covers both bits, so either a tab change or a full rebind recomputes all four tabs
        // together, each from selectedTab alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // 1 = youtube, 2 = video, 3 = image, 4 = presentation
            int selected = safeUnbox(selectedTab);
            // At most one of these four flags can be true, so at most one tab is highlighted.
            boolean isImage = selected == 3;
            boolean isVideo = selected == 2;
            boolean isYoutube = selected == 1;
            boolean isPresentation = selected == 4;
            if ((dirtyFlags & 0x3L) != 0) {
                if (isImage) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isVideo) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isYoutube) {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isPresentation) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            // Example: selected = 3 gives the image tab a colorPrimary background, white text and
            // the white icon, while video, youtube and presentation get a transparent background,
            // dark gray text and black icons.
            if (isImage) {
                imageTextColor = getColorFromResource(this.imageText, R.color.white);
                imageTabColor = getColorFromResource(this.imageTab, R.color.colorPrimary);
                imageIconDrawable = getDrawableFromResource(this.imageIcon, R.drawable.ic_image_white);
            } else {
                imageTextColor = getColorFromResource(this.imageText, R.color.colorDarkGray);
                imageTabColor = getColorFromResource(this.imageTab, R.color.colorTransparent);
                imageIconDrawable = getDrawableFromResource(this.imageIcon, R.drawable.ic_image_black);
            }
            if (isVideo) {
                videoTabColor = getColorFromResource(this.videoTab, R.color.colorPrimary);
                videoIconDrawable = getDrawableFromResource(this.videoIcon, R.drawable.ic_video_white);
                videoTextColor = getColorFromResource(this.videoText, R.color.white);
            } else {
                videoTabColor = getColorFromResource(this.videoTab, R.color.colorTransparent);
                videoIconDrawable = getDrawableFromResource(this.videoIcon, R.drawable.ic_video_black);
                videoTextColor = getColorFromResource(this.videoText, R.color.colorDarkGray);
            }
            if (isYoutube) {
                youtubeIconDrawable = getDrawableFromResource(this.youtubeIcon, R.drawable.ic_youtube_white);
                youtubeTextColor = getColorFromResource(this.youtubeText, R.color.white);
                youtubeTabColor = getColorFromResource(this.youtubeTab, R.color.colorPrimary);
            } else {
                youtubeIconDrawable = getDrawableFromResource(this.youtubeIcon, R.drawable.ic_youtube_black);
                youtubeTextColor = getColorFromResource(this.youtubeText, R.color.colorDarkGray);
                youtubeTabColor = getColorFromResource(this.youtubeTab, R.color.colorTransparent);
            }
            if (isPresentation) {
                presentationTextColor = getColorFromResource(this.presentationText, R.color.white);
                presentationTabColor = getColorFromResource(this.presentationTab, R.color.colorPrimary);
                presentationIconDrawable = getDrawableFromResource(this.presentationIcon, R.drawable.ic_presentation_white);
            } else {
                presentationTextColor = getColorFromResource(this.presentationText, R.color.colorDarkGray);
                presentationTabColor = getColorFromResource(this.presentationTab, R.color.colorTransparent);
                presentationIconDrawable = getDrawableFromResource(this.presentationIcon, R.drawable.ic_presentation_black);
            }
        }
        // Every icon, text color and background is set on each pass, so no tab keeps the highlight
        // from the previous selection.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.presentationIcon, presentationIconDrawable);
            this.presentationText.setTextColor(presentationTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.youtubeIcon, youtubeIconDrawable);
            this.youtubeText.setTextColor(youtubeTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.videoIcon, videoIconDrawable);
            this.videoText.setTextColor(videoTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.imageIcon, imageIconDrawable);
            this.imageText.setTextColor(imageTextColor);
            // Converters.convertColorToDrawable wraps each tab's color int in a ColorDrawable,
            // because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.videoTab, Converters.convertColorToDrawable(videoTabColor));
            ViewBindingAdapter.setBackground(this.presentationTab, Converters.convertColorToDrawable(presentationTabColor));
            ViewBindingAdapter.setBackground(this.imageTab, Converters.convertColorToDrawable(imageTabColor));
            ViewBindingAdapter.setBackground(this.youtubeTab, Converters.convertColorToDrawable(youtubeTabColor));
        }
    }
}
