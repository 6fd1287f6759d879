/*
 * Data holder wrapping the school's site information in one field.
 */
package com.weldemex.kuozhi.v3.model.result;

import com.weldemex.kuozhi.v3.model.bal.SystemInfo;

/**
 * The school's site settings. No field is read by the app yet.
 */
public class SchoolResult {
    public SystemInfo site;
}
