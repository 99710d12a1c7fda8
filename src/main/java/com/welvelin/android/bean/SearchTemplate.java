/*
 * Wraps a list of TemplateInfo entries in one object.
 */
package com.welvelin.android.bean;

import java.util.List;

public class SearchTemplate {
    public List<TemplateInfo> templates;
}
