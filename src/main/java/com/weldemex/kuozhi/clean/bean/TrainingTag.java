/*
 * Groups and tags share this type, with a group carrying its tags in tags. Gson fills the fields,
 * and selected changes only through setSelected.
 */
package com.weldemex.kuozhi.clean.bean;

import java.util.List;

/**
 * A tag group (with its tags) or a single tag. selected is the picker's own state.
 */
public class TrainingTag {
    private int id;
    private String name;
    private List<TrainingTag> tags;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<TrainingTag> getTags() {
        return tags;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
