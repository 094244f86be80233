/*
 * Both tests run the app against the AppTestSupport stub server. The first ends a live session on
 * the server and checks the client's reaction: a toast, the stored uuid cleared, and after 1500 ms
 * both open screens finishing and the login screen starting. The second calls getByUrl on a page
 * that is not JSON and records every callback.
 */
package velmerex.crm3.http.httptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import velmerex.jobs.AppTestSupport;

/** The crm3 client's session end: a token the server does not know (msgcode 710001) leads back to the login screen. */
@RunWith(AppTestSupport.AppRunner.class)
public class AsyncUtilsTest {

    @Test
    public void unknownTokenFinishesTheScreensAndOpensTheLogin() throws Exception {
        AppTestSupport app = new AppTestSupport();
        try {
            app.login("crm4", "c4user", "123456");
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the login's main screen
            Activity set = AppTestSupport.start("velmerex.main.mine.activity.PersonalSetActivity");
            app.server.auth.drop(Hawk.get("uuid")); // the server forgets the session
            // The request this screen sends at start carries the dropped token.
            Activity perf = AppTestSupport.start("velmerex.main.mine.activity.MyPerformanceActivity");
            AppTestSupport.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("", Hawk.get("uuid", ""));
            // Nothing has started yet; only advancing the clock by 1500 ms and idling runs the
            // delayed step.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // not before 1500 ms
            ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
            AppTestSupport.idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("velmerex.login.activity.LoginActivity", next.getComponent().getClassName());
            // Both screens must finish, the one opened before the drop as well.
            assertTrue(set.isFinishing() && perf.isFinishing());
        } finally {
            app.stop();
        }
    }

    /** A success status whose body is not JSON (here an H5 page) ends in fail, once, with the parse error, not in silence. */
    @Test
    public void aReplyThatIsNotJsonEndsInFail() throws Exception {
        AppTestSupport app = new AppTestSupport();
        try {
            List<String> calls = new ArrayList<>();
            // getByUrl takes the full URL, not a path on the configured server.
            AsyncUtils.getByUrl(RuntimeEnvironment.getApplication(), app.address() + "/h5/train/banner1", 7, new AsyncUtils.AsyncCallback() {
                public void success(int requestCode, JSONObject jsonObject) {
                    calls.add("success");
                }

                public void fail(int requestCode, int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                    calls.add("fail " + requestCode + " " + statusCode + " " + (throwable != null) + " " + jsonObject);
                }
            });
            // Returns at the first callback; the list is then checked to hold that one entry only.
            AppTestSupport.waitFor(() -> !calls.isEmpty());
            // Status -1, a non-null throwable and no JSON object.
            assertEquals(Collections.singletonList("fail 7 -1 true null"), calls);
        } finally {
            app.stop();
        }
    }
}
