/*
 * Data holder for the one token string.
 */
package com.weldemex.kuozhi.v3.model.sys;

/**
 * The school's guest token, sent before anyone signs in.
 */
public class SchoolToken {
    public String token;
}
