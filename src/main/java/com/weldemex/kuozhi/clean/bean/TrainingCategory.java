/*
 * Each node carries its own children list, so one answer holds the whole tree and a picker walks
 * it through getChildren, marking nodes with setSelected. The constructor sets every field, so a
 * node can be built in code rather than from JSON.
 */
package com.weldemex.kuozhi.clean.bean;

import java.util.List;

/**
 * A node of the training category tree (up to three levels, depth 1 to 3). selected is the
 * picker's own state.
 */
public class TrainingCategory {
    private int id;
    private String name;
    private String code;
    private int parentId;
    private int depth;
    private List<TrainingCategory> children;
    private boolean selected;

    public TrainingCategory(int id, String name, String code, int parentId, int depth,
                            List<TrainingCategory> children, boolean selected) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.parentId = parentId;
        this.depth = depth;
        this.children = children;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getDepth() {
        return depth;
    }

    public List<TrainingCategory> getChildren() {
        return children;
    }

    /**
     * Marks a leaf at any depth. It is true for a null children list as well as an empty one, so
     * callers need not check for null first.
     */
    public boolean isNoChildren() {
        return children == null || children.isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
