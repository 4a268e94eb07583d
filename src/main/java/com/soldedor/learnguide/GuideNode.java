package com.soldedor.learnguide;

import com.soldedor.tables.ChapterEntity;

/**
 * One chapter on the guide's road map: the chapter's own fields plus the map state (locked, in
 * progress, the step reached, which side its label sits on and where its icon is drawn).
 */
public class GuideNode extends ChapterEntity {

    private boolean locked;
    /** The chapter in progress; only it shows the speech bubble behind its name. */
    private boolean current;
    /** The step reached in this chapter: "cvid", "ctf", "cmcq" or "cfitb". */
    private String contentType;
    private boolean rightSide;
    private int posX;
    private int posY;

    public GuideNode(ChapterEntity chapter) {
        super(chapter.getChapterCode(), chapter.getChapterId(), chapter.getChapterName(), chapter.getChapterNo(),
                chapter.getClassId(), chapter.getHasChild(), chapter.getOfflineQuiz(), chapter.getSubjectId(),
                chapter.getTopicCount(), chapter.getMessageText(), chapter.getChapterType(), chapter.getImagePath(),
                chapter.getLastUpdated());
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean hasBubble() {
        return current;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isRightSide() {
        return rightSide;
    }

    public void setRightSide(boolean rightSide) {
        this.rightSide = rightSide;
    }

    public int getPosX() {
        return posX;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }
}
