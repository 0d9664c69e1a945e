package com.zsxf.framework.bean.req;

/**
 * Stand-in for the maker's API client bean (com.zsxf.framework, not served by any registry): asks for the videos of a category.
 */
public class ReqVideoBean {
    private String categoryId;
    private String appId;
    private String orderBy;
    private String pageSize;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
