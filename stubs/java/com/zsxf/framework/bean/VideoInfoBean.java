package com.zsxf.framework.bean;

/**
 * Stand-in for the maker's API client bean (com.zsxf.framework, not served by any registry): one video of a category.
 */
public class VideoInfoBean {
    private String title;
    private String videoId;
    private String coverImage;
    private String params1;
    private String params2;
    private String upVote;
    private String author;
    private String adFlag;
    private String link;
    private String sourceLink;
    private String duration;
    private String tags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getParams1() {
        return params1;
    }

    public String getParams2() {
        return params2;
    }

    public String getUpVote() {
        return upVote;
    }

    public String getAuthor() {
        return author;
    }

    public String getAdFlag() {
        return adFlag;
    }

    public String getLink() {
        return link;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getDuration() {
        return duration;
    }

    public String getTags() {
        return tags;
    }
}
