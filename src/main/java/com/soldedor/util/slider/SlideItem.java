package com.soldedor.util.slider;

/**
 * One page of a slider: its content (an id, or the page's data as JSON) and its title, such as
 * "3/10". A page of a chapter test also carries the test id (0 when it has none).
 */
public class SlideItem {

    private String id;
    private String title;
    public long testId;

    public SlideItem() {
    }

    public SlideItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getTestId() {
        return testId;
    }
}
