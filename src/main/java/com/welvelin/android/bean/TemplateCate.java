package com.welvelin.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A template category with its sub-categories; cate_id "-1" is the user's own templates.
 */
public class TemplateCate implements Serializable {
    public String name;
    public String cate_id;
    public List<SonsBean> sons;

    @Override
    public String toString() {
        return "TemplateCate{name=" + name + ", cate_id=" + cate_id + ", sons=" + (sons == null ? 0 : sons.size()) + "}";
    }

    public static class SonsBean implements Serializable {
        public String name;
        public String cate_id;
    }
}
