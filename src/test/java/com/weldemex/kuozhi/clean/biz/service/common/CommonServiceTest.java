/*
 * Checks that requestUrl passes the caller's headers on to the server by asking for a course's
 * member record with and without a token. A bad token and an unknown course must surface as errors
 * whose code is the HTTP status.
 */
package com.weldemex.kuozhi.clean.biz.service.common;

import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.answer;
import static com.weldemex.kuozhi.clean.biz.service.ServiceCalls.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldemex.kuozhi.AppTestCase;

import org.junit.Test;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * A URL's raw answer, with and without the caller's headers.
 */
public class CommonServiceTest extends AppTestCase {

    @Test
    public void theHeadersReachTheServer() throws IOException {
        String member = server.host() + "/api/courses/1/member";
        ICommonService service = new CommonServiceImpl();

        // Without a token the body is the literal text null and the call still succeeds; an empty
        // header map behaves the same way.
        assertEquals("null", answer(service.requestUrl(member)).string());
        Map<String, String> user1 = Collections.singletonMap("X-Auth-Token", "token-user-1");
        assertTrue(answer(service.requestUrl(member, user1)).string().contains("张伟"));
        assertEquals("null", answer(service.requestUrl(member, Collections.emptyMap())).string());

        // A token the server does not know is rejected with 401, while an unknown course gives 404
        // even without a token.
        assertEquals(401, error(service.requestUrl(member, Collections.singletonMap("X-Auth-Token", "bad"))).code);
        assertEquals(404, error(service.requestUrl(server.host() + "/api/courses/99/member")).code);
    }
}
