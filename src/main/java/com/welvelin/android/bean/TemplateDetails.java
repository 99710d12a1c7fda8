package com.welvelin.android.bean;

import java.util.List;

/**
 * One page of a category's templates.
 */
public class TemplateDetails {
    public PageInfo _pageinfo;
    public List<TemplateInfo> templates;

    public static class PageInfo {
        public int total;
    }
}
