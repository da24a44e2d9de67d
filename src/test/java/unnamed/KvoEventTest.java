package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.fw.FwEventAnnotation;
import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.fw.kvo.KvoArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** KVO binding, list changes and event dispatch of the framework core. */
@RunWith(RobolectricTestRunner.class)
public class KvoEventTest {

    public static class Profile extends Kvo.KvoObject {
        @KvoAnnotation(name = "nick")
        public String nickname;
        @KvoAnnotation(name = "games")
        public List<String> games = new ArrayList<>();
    }

    public static class OtherSource extends Kvo.KvoObject {
    }

    public static class ProfileView {
        final List<String> heard = new ArrayList<>();
        Thread thread;

        @KvoAnnotation(name = "nick", targetClass = Profile.class)
        public void onNick(Kvo.KvoEvent e) {
            heard.add(e.oldValue + "->" + e.newValue);
        }

        @KvoAnnotation(name = "nick", targetClass = OtherSource.class)
        public void onOtherNick(Kvo.KvoEvent e) {
            heard.add("other");
        }

        @KvoAnnotation(name = "games", targetClass = Profile.class, mainThread = true)
        public void onGames(Kvo.KvoEvent e) {
            thread = Thread.currentThread();
            heard.add(e instanceof KvoArray.ArrayChange
                    ? ((KvoArray.ArrayChange) e).kind + ":" + ((KvoArray.ArrayChange) e).items + ":" + e.newValue
                    : "games " + e.newValue);
        }
    }

    public static class EventHandler {
        final List<Object> got = new ArrayList<>();

        @FwEventAnnotation(event = "E_Test")
        public void onTest(EventCenter.EventArgs args) {
            got.add(args.getArg(String.class) + "/" + EventCenter.EventArgs.argsOf(args)[0]);
        }

        @FwEventAnnotation(event = "E_Test")
        public void onTestBroken(EventCenter.EventArgs args) {
            throw new IllegalStateException("the panel is gone");
        }
    }

    @Test
    public void boundListenerHearsOldAndNewValueAndUnboundHearsNothing() {
        Profile profile = new Profile();
        profile.nickname = "a";
        ProfileView bound = new ProfileView();
        ProfileView neverBound = new ProfileView();

        // Binding at once reports the current value, hence "null->a" before any change.
        Kvo.bind(profile, "nick", bound, "onNick");
        assertTrue(profile.setValue("nick", "b"));
        // Setting the same value again gives no event: heard keeps two entries.
        profile.setValue("nick", "b");
        assertEquals("b", profile.nickname);
        assertEquals(Arrays.asList("null->a", "a->b"), bound.heard);
        assertTrue(neverBound.heard.isEmpty());

        Kvo.unbind(profile, "nick", bound, "onNick");
        profile.setValue("nick", "c");
        assertEquals(2, bound.heard.size());
    }

    @Test
    public void annotationBindingKeepsToTargetClassAndMainThread() throws Exception {
        final Profile profile = new Profile();
        ProfileView view = new ProfileView();
        // Each handler whose targetClass matches is called once with the current value.
        // onOtherNick is left out because its target is OtherSource.
        Kvo.bind(profile, view);
        assertEquals(2, view.heard.size());
        assertTrue(view.heard.containsAll(Arrays.asList("null->null", "games []")));

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                new KvoArray.KvoList<>(profile, "games", profile.games).add("chess");
            }
        });
        worker.start();
        worker.join();
        // The mainThread handler was posted to the main looper, not run on the worker, so nothing
        // new yet.
        assertEquals(2, view.heard.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), view.thread);
        // An add shows as kind 1, then the added items, then the whole list.
        assertEquals("1:[chess]:[chess]", view.heard.get(2));

        KvoArray.KvoList<String> games = new KvoArray.KvoList<>(profile, "games", profile.games);
        games.set(0, "go");
        games.remove("go");
        // A set shows as kind 3 and a remove as kind 2, each with the list after the change.
        assertEquals(Arrays.asList("3:[go]:[go]", "2:[go]:[]"), view.heard.subList(3, 5));

        Kvo.unbind(profile, view);
        games.add("poker");
        profile.setValue("nick", "z");
        assertEquals(5, view.heard.size());
    }

    /** A handler that throws is logged and the others of the event still run. */
    @Test
    public void eventReachesRegisteredHandlerUntilUnregistered() {
        EventHandler handler = new EventHandler();
        BaseModule module = new BaseModule();
        EventCenter.register(handler);
        // getArg(String.class) picks "hello", while argsOf(args)[0] is the first argument, 7.
        module.notifyEvent("E_Test", 7, "hello");
        module.notifyEvent("E_Other", "ignored");
        assertEquals(Arrays.<Object>asList("hello/7"), handler.got);
        // The throwing handler is logged by name with "invoke failed", and onTest above still got
        // its call.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("onTestBroken") && l.msg.contains("invoke failed")));

        EventCenter.unregister(handler);
        module.notifyEvent("E_Test", 8, "again");
        assertEquals(1, handler.got.size());
    }
}
