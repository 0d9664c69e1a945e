package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.VideoExtBean;

import java.util.List;

/**
 * Stand-in for the maker's API client bean (com.zsxf.framework, not served by any registry): the answer with a page of a video's clips.
 */
public class RespVideoExtBean {
    private String code;
    private List<VideoExtBean> rows;

    public String getCode() {
        return code;
    }

    public List<VideoExtBean> getRows() {
        return rows;
    }
}
