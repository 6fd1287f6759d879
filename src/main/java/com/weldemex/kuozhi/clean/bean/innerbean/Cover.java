/*
 * Gson sets the large and middle urls by name.
 */
package com.weldemex.kuozhi.clean.bean.innerbean;

import java.io.Serializable;

/**
 * Cover image urls by size.
 */
public class Cover implements Serializable {
    public String large;
    public String middle;
}
