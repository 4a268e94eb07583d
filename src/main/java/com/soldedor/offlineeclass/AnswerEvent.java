package com.soldedor.offlineeclass;

/**
 * Posted on the EventBus when a tile of a BubbleView is tapped: whether the tile is the right
 * answer, its index, and where it sits (x, y) so the answer animation can be drawn over it.
 */
public class AnswerEvent {

    private final boolean correct;
    private final int index;
    private final int x;
    private final int y;

    public AnswerEvent(boolean correct, int index, int x, int y) {
        this.correct = correct;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public boolean isCorrect() {
        return correct;
    }

    public int getIndex() {
        return index;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
