/*
 * Plain data holder with four public string fields.
 */
package com.weldemex.kuozhi.v3.model.bal;

/**
 * The school's system information (name, address, version). No field is read by the app yet.
 */
public class SystemInfo {
    public String name;
    public String url;
    public String logo;
    public String version;
}
