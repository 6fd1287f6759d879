/*
 * Signs in as user 1, fetches course 1's items with their lessons through the service and checks
 * count, order and fields. It then asks for a course that does not exist.
 */
package com.weldemex.kuozhi.clean.biz.service.course;

import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.answer;
import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.error;
import static org.junit.Assert.assertEquals;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;

import java.util.List;

/**
 * A course's catalogue with its lessons.
 */
public class CourseServiceTest extends AppTestCase {

    @Test
    public void aCoursesItemsComeWithTheirLessons() {
        // The token passed below is read from the app after this sign-in, so the sign-in has to
        // come first.
        signIn(1);
        List<CourseItem> items = answer(new CourseServiceImpl().getCourseItemWithLessons(1, WeldemexApp.app.token));

        // Three items, a chapter first and a lesson third; type, number and title are joined into
        // one string so a single assert checks them all.
        assertEquals(3, items.size());
        assertEquals("chapter 焊接概述", items.get(0).type + " " + items.get(0).title);
        assertEquals("lesson 2 焊接基础单元测验", items.get(2).type + " " + items.get(2).number + " " + items.get(2).title);

        // The server's message text is checked together with the 404 code.
        ErrorResult.Error error = error(new CourseServiceImpl().getCourseItemWithLessons(99, WeldemexApp.app.token));
        assertEquals("404 课程不存在", error.code + " " + error.message);
    }
}
