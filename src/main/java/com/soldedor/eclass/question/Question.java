/*
 * Gson model of one question: its id, chapter, group number, click-and-learn flag, text, image,
 * audio, explanation, and a list of options read from the JSON key "answer". Option holds one
 * choice with its id, audio, text, hint and correctness flag as strings, plus text, checked and
 * selected fields that have no serialized name. Both classes are Serializable, so a question and
 * its options can pass through Java serialization as one object.
 */
package com.soldedor.eclass.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {

    @SerializedName("groupno")
    private String groupNo;

    @Expose
    @SerializedName("chapterid")
    private String chapterId;
    @SerializedName("isclickandlearn")
    private String isClickAndLearn;

    public String getQuestionAudio() {
        return questionAudio;
    }

    public void setQuestionAudio(String questionAudio) {
        this.questionAudio = questionAudio;
    }

    @Expose
    @SerializedName("questionaudio")
    private String questionAudio;

    @Expose
    @SerializedName("questionid")
    private String questionId;
    public String getReason() {
        return reason;
    }
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("image")
    private String image;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    /**
     * The JSON key is "answer", although the field and its accessors call the list options. It
     * stays null when the key is absent.
     */
    @Expose
    @SerializedName("answer")
    private List<Option> options = null;

    @Expose
    @SerializedName("reason")
    private String reason;

    public static class Option implements Serializable {

        @Expose
        @SerializedName("optionid")
        private String optionId;
        @Expose
        @SerializedName("optionaudio")
        private String optionAudio;
        @Expose
        @SerializedName("option")
        private String option;
        @Expose
        @SerializedName("hint")
        private String hint;
        /**
         * Correctness is kept as the raw String from the JSON, not as a boolean.
         */
        @Expose
        @SerializedName("iscorrect")
        private String isCorrect;

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }
        public String getOptionAudio() {
            return optionAudio;
        }

        public void setOptionAudio(String optionAudio) {
            this.optionAudio = optionAudio;
        }
        public String getText() {
            return text;
        }
    String text;
        public String getIsCorrect() {
            return isCorrect;
        }

        public void setText(String text) {
            this.text = text;
        }
        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }


        /**
         * Plain boolean that defaults to false; unlike selected, it cannot hold null.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        /**
         * Starts as false, but setSelected takes a Boolean, so it can be set to null.
         */
        Boolean selected = false;
    }
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public String getQuestionId(){
        return questionId;
    }
    public String getChapterId(){
        return chapterId;
    }
    public String getGroupNo(){
        return groupNo;
    }

    public String getIsClickAndLearn() {
        return isClickAndLearn;
    }
}
