/*
 * Data holder that carries only the media uri of a lesson.
 */
package com.weldemex.kuozhi.v3.entity.lesson;

/**
 * A lesson (task) with the uri of its media.
 */
public class LessonItem {
    public String mediaUri;
}
