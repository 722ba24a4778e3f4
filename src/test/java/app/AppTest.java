package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Before;

import java.util.Map;
import java.util.function.BooleanSupplier;

import core.support.user.UserSession;
import server.ChatServer;

/** Starts the server stand-in empty; helpers to wait for answers and to make the server's data. */
public abstract class AppTest {
    @Before
    public void startServer() throws Exception {
        ChatServer.start(8790);
        ChatServer.reset();
    }

    /** Runs the main looper until done holds, while requests run on their threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail();
    }

    /** Asks the server as the user with this token. */
    public static Map<?, ?> call(String path, String token, Object body) {
        return (Map<?, ?>) ChatServer.call(path, token, new Gson().toJson(body).getBytes(), null);
    }

    /** The account's uid or token on the server, which signs it up when new. */
    public static String login(String account, String key) {
        return (String) call("user/login", null, Map.of("account", account)).get(key);
    }

    public static String signIn(String account) {
        UserSession.save(login(account, "uid"), login(account, "token"));
        return UserSession.getUserId();
    }

    public static void apply(String from, String toUid, String greet) {
        ChatServer.call("friend/apply", login(from, "token"), new Gson().toJson(Map.of("uid", toUid, "greet", greet)).getBytes(), null);
    }
}
