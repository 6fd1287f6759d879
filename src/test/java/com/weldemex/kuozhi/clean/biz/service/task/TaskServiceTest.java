/*
 * Drives TaskServiceImpl against the test server as a signed-in user, unwrapping each call with
 * answer on success or error for the failure code. One test reads a task and its media and checks
 * the 404 cases. The other walks one testpaper through info, start, finish, grade, show and redo.
 * That order matters because each step uses the result id the step before produced. The token is
 * read from WeldemexApp.app after signIn, so it has to be read again after switching users.
 */
package com.weldemex.kuozhi.clean.biz.service.task;

import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.answer;
import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldemex.kuozhi.AppTestCase;
import com.weldemex.kuozhi.clean.bean.TaskMedia;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperFullResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResult;
import com.weldemex.kuozhi.v3.model.bal.test.TestpaperResultType;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tasks, their media and a task's testpaper from start to grade.
 */
public class TaskServiceTest extends AppTestCase {

    @Test
    public void aTaskAndItsMedia() {
        signIn(1);
        TaskService service = new TaskServiceImpl();
        String token = WeldemexApp.app.token;

        // The media URI is built on the test server's host, so the expected value follows whatever
        // host server.host() reports.
        assertEquals(server.host() + "/files/task-11.mp4", answer(service.getTask(11, token)).mediaUri);
        TaskMedia media = answer(service.getTaskMedia(21, 2, token));
        assertEquals("audio self " + server.host() + "/files/task-21.mp3", media.mediaType + " " + media.mediaSource + " " + media.mediaUri);

        // Task 21 has media for the second argument 2 but not for 1, which gives a 404 instead of
        // an answer.
        assertEquals(404, error(service.getTaskMedia(21, 1, token)).code);
        assertEquals(404, error(service.getTask(99, token)).code);
    }

    @Test
    public void aTestpaperIsStartedFinishedGradedAndRedone() {
        signIn(1);
        TaskService service = new TaskServiceImpl();
        String token = WeldemexApp.app.token;
        TestpaperResult info = answer(service.getTestpaperInfo(token, 12));
        assertEquals("焊接基础单元测验 10 3", info.testpaper.name + " " + info.testpaper.score + " " + info.testpaper.itemCount);
        // No result exists until the testpaper is first started.
        assertNull(info.result);

        TestpaperFullResult doing = answer(service.getDoTestpaperFullResult(token, 1, "", 12));
        assertEquals("doing", doing.result.status);
        assertNull(doing.items.get(0).answer);
        String resultId = String.valueOf(doing.result.id);
        Map<String, String> answers = new LinkedHashMap<>();
        answers.put("1", "0");
        // Several choices go as one comma-joined string, and the show call below reads the same
        // string back. The LinkedHashMap keeps the item order.
        answers.put("2", "0,1,3");
        answers.put("3", "0");
        assertTrue(answer(service.finishTestpaper(token, "1", resultId, answers)));

        TestpaperResultType graded = answer(service.getTestpaperResult(token, resultId));
        // The three answers grade to 7 of the paper's 10 points, and none of the determine items
        // is right.
        assertEquals("finished 7/10", graded.status + " " + graded.score + "/" + graded.totalScore);
        assertEquals(0, graded.types.get("determine").right);
        TestpaperFullResult shown = answer(service.getShowTestpaperFullResult(token, 1, resultId, 1));
        assertEquals("0,1,3 1", shown.result.answers.get("2") + " " + shown.items.get(2).answer);
        // After finishing, the info call returns the attempt started above rather than no result.
        assertEquals(doing.result.id, answer(service.getTestpaperInfo(token, 12)).result.id);
        // A result that is already finished can't be finished again: 400.
        assertEquals(400, error(service.finishTestpaper(token, "1", resultId, answers)).code);

        TestpaperFullResult redo = answer(service.getRedoTestpaperFullResult(token, 1, resultId, 12));
        // A redo makes a new result instead of reopening the graded one.
        assertNotEquals(doing.result.id, redo.result.id);
        // Starting with the redo's id returns that same result, not a further new one.
        assertEquals(redo.result.id, answer(service.getDoTestpaperFullResult(token, 1, String.valueOf(redo.result.id), 12)).result.id);

        signIn(2);
        // Another user asking for this result gets 404, as if it did not exist.
        assertEquals(404, error(service.getTestpaperResult(WeldemexApp.app.token, resultId)).code);
    }
}
