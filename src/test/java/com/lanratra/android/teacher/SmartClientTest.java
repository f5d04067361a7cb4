/*
 * Calls SmartClient's get and post against ApisServer and records each answer in an Answer
 * callback as one line: the status, then either a summary of the parsed result or the failure
 * message. The tests cover parameters sent as a query on GET and as a JSON body on POST, an error
 * status carrying the server's message, and a refused connection reported as status 0.
 */
package com.lanratra.android.teacher;

import static org.junit.Assert.assertEquals;

import com.lanratra.android.common.response.Result;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.common.smarthttp.SmartParams;
import com.lanratra.android.teacher.persist.UnReaderUser;
import com.lanratra.android.teacher.response.NsmSchoolTextbooks;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartClientTest extends AppTestBase {

	/** Records the one answer of a request. */
	static class Answer<T> extends SmartCallback<T> {
		/**
		 * Stays null until one of the callbacks runs, and await waits on exactly that.
		 */
		String outcome;

		@Override
		public void onSuccess(int statusCode, T result) {
			outcome = statusCode + ":" + describe(result);
		}

		@Override
		public void onFailure(int statusCode, String message) {
			outcome = "failure " + statusCode + ":" + message;
		}

		/**
		 * Subclasses override this to summarise fields of the parsed result; the default only
		 * records that onSuccess ran.
		 */
		String describe(T result) {
			return "ok";
		}

		String await() {
			waitFor(() -> outcome != null);
			return outcome;
		}
	}

	@Test
	public void getSendsParamsAsQueryAndParsesTheAnswer() {
		SmartParams params = new SmartParams();
		params.put("viewtype", "classbook");
		params.put("classid", server.getClassId());
		Answer<NsmSchoolTextbooks> answer = new Answer<NsmSchoolTextbooks>() {
			@Override
			String describe(NsmSchoolTextbooks result) {
				return result.getData().getBooks().size() + " "
						+ result.getData().getBooks().get(0).getBookname();
			}
		};
		// ApisServer's textbooks endpoint answers 400 unless classid is in the query, and it lists
		// only the books for that class. A 200 with books therefore shows that the parameter
		// arrived.
		new SmartClient(app).get(server.getUrl() + "/nsm/schools/1/textbooks", params, answer,
				NsmSchoolTextbooks.class);
		assertEquals("200:2 大班语言（上）", answer.await());
	}

	@Test
	public void postSendsParamsAsJsonBody() {
		SmartParams params = new SmartParams();
		// ApisServer reads a userid from each element of the users array in the body and answers
		// 400 when one is missing. The 200 therefore shows that the list reached the body intact.
		params.put("users", Arrays.asList(new UnReaderUser(2004), new UnReaderUser(2005)));
		Answer<Result> answer = new Answer<Result>();
		new SmartClient(app).post(server.getUrl() + "/nsm/schools/1/notices/101/resends", params,
				answer, Result.class);
		assertEquals("200:ok", answer.await());
	}

	@Test
	public void errorStatusGivesTheServerMessageAndNoServerGivesStatusZero() throws Exception {
		Answer<Result> missing = new Answer<Result>();
		// School 99 is not in ApisServer's data, so the server answers 404 with a message naming
		// the unknown school.
		new SmartClient(app).get(server.getUrl() + "/nsm/schools/99/notices/stats", missing,
				Result.class);
		// Only the first 12 characters, up to and including the status, are compared, because the
		// server's message follows them.
		assertEquals("failure 404:", missing.await().substring(0, 12));

		int closedPort;
		// The port is free again once the socket closes, so a connection to it is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		Answer<Result> refused = new Answer<Result>();
		new SmartClient(app).get("http://127.0.0.1:" + closedPort + "/mops/activitys/latest",
				refused, Result.class);
		// With no HTTP answer there is no status, so SmartClient reports 0.
		assertEquals("failure 0:", refused.await().substring(0, 10));
	}
}
