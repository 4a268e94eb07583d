package com.soldedor.creation;

/**
 * The student's own creations page as getCreations sends it: shown by StudentRatingProfile.
 */
public class FeedPage {
    private String name;
    private String image;
    private String rating;
    private String posts;
    private String likes;

    public String getName() { return name; }
    public String getImage() { return image; }
    public String getRating() { return rating; }
    public String getPosts() { return posts; }
    public String getLikes() { return likes; }
}
