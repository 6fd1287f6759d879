/*
 * Adds to DataResult the list of to-do types that came with the data; types stays null if none
 * arrived.
 */
package com.weldemex.kuozhi.clean.bean;

import com.weldemex.kuozhi.v3.model.result.DataResult;

import java.util.List;

public class TodoItemList<T> extends DataResult<T> {
    private List<TodoListTypeEnum> types;

    public List<TodoListTypeEnum> getTypes() {
        return types;
    }
}
