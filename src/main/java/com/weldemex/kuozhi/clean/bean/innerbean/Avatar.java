/*
 * Gson sets middle, the only size kept here, by name.
 */
package com.weldemex.kuozhi.clean.bean.innerbean;

import java.io.Serializable;

/**
 * Avatar image urls by size.
 */
public class Avatar implements Serializable {
    public String middle;
}
