/*
 * Holds one match-the-following question: its instruction text, a code, and the left and right
 * item lists. It is Serializable so that the activity can pass it through a Bundle to
 * MatchFragment, which reads the instruction and both lists.
 */
package com.soldedor.offlineeclass.matchthefollowing;

import java.io.Serializable;
import java.util.List;

public class MatchQuestionSet implements Serializable {

    private String instruction, code;
    private List<MatchItem> leftItems, rightItems;

    public void setCode(String code) {
        this.code = code;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public List<MatchItem> getLeftItems() {
        return leftItems;
    }

    public void setLeftItems(List<MatchItem> leftItems) {
        this.leftItems = leftItems;
    }

    public List<MatchItem> getRightItems() {
        return rightItems;
    }

    public void setRightItems(List<MatchItem> rightItems) {
        this.rightItems = rightItems;
    }
}
