// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a group row with sub items.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
