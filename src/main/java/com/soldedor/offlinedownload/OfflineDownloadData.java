package com.soldedor.offlinedownload;

import com.soldedor.forum.ForumPost;
import com.soldedor.forum.detail.model.Answer;

import java.util.List;

/**
 * One page of the offline Q&A download: questions and answers to store, and the files, videos
 * and extra files they need.
 */
public class OfflineDownloadData {
    private List<ForumPost> forumPosts;
    private List<Answer> answers;
    private List<String> files;
    private List<String> videos;
    private List<String> extraFiles;

    public List<ForumPost> getForumPosts() { return forumPosts; }
    public List<Answer> getAnswers() { return answers; }
    public List<String> getFiles() { return files; }
    public List<String> getVideos() { return videos; }
    public List<String> getExtraFiles() { return extraFiles; }
}
