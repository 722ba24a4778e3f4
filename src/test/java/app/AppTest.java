/*
 * Base for the Robolectric tests: before each test it starts the local ChatServer on port 8790 and
 * resets it. Its helpers talk to the server directly as any account, sign a user in on the device,
 * pump the main looper until a condition holds, and pop started activities.
 */
package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;

import java.util.Map;
import java.util.function.BooleanSupplier;

import core.support.user.UserSession;
import server.ChatServer;

public abstract class AppTest {
    @Before
    public void startServer() throws Exception {
        // start runs before every test, and reset follows, so each test begins from an emptied
        // server.
        ChatServer.start(8790);
        ChatServer.reset();
    }

    /** Runs the main looper until done holds, while requests run on their threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds with a 10 ms sleep each, so roughly 3 s before failing; done is checked
        // right after each idle, so an already-true condition returns after one round.
        for (int i = 0; i < 300; i++) {
            // Delivers work that request threads posted to the main looper, so callbacks run
            // between checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail();
    }

    public static Map<?, ?> login(String account) {
        // Logs in with no token and returns the server's reply map; tests read its uid and token.
        return (Map<?, ?>) ChatServer.call("user/login", null, ("{account:'" + account + "'}").getBytes(), null);
    }

    public static Object call(String path, String account, String json) {
        // Logs in again on every call and sends the new token, so the request acts as that
        // account.
        return ChatServer.call(path, (String) login(account).get("token"), json.getBytes(), null);
    }

    public static Map<?, ?> info(String account, String uid) {
        return (Map<?, ?>) call("user/info", account, "{uid:'" + uid + "'}");
    }

    public static String signIn(String account) {
        Map<?, ?> session = login(account);
        // Stores the server's uid and token in UserSession so the app sees a signed-in user, then
        // returns the id as read back.
        UserSession.save((String) session.get("uid"), (String) session.get("token"));
        return UserSession.getUserId();
    }

    public static String next(Activity activity) {
        // Consumes the next started activity, so each call sees a new one; returns null when none
        // was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
