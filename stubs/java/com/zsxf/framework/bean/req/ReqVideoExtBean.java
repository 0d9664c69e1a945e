package com.zsxf.framework.bean.req;

/**
 * Stand-in for the maker's API client bean (com.zsxf.framework, not served by any registry): asks for one page of a video's clips.
 */
public class ReqVideoExtBean {
    private String videoId;
    private String appId;
    private String pageIndex;
    private String pageSize;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
