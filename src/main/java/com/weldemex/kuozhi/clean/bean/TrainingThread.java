/*
 * Serializable holder with only a private int id and no accessors.
 */
package com.weldemex.kuozhi.clean.bean;

import java.io.Serializable;

public class TrainingThread implements Serializable {
    private int id;
}
