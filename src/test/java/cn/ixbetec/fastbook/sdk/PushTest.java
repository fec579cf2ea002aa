/*
 * Drives MiPushMessageReceive directly, with intents shaped like the Mi Push SDK's receive
 * broadcast. setUp puts a ForegroundHandler for this test's Application into App's static
 * pushHandler by reflection. One test checks that a pass-through message and a command result end
 * up in the receiver's private fields. The other tests a tapped notification twice: once with the
 * app's task in front, expecting a toast, and once with its process cached, expecting MainActivity
 * to start.
 */
package cn.ixbetec.fastbook.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import cn.ixbetec.fastbook.App;
import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.push.MiPushMessageReceive;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // App keeps its notification handler in a static made once per process; each test here
        // has a fresh Application, so give the handler this one as App.onCreate does in a new process.
        Field handler = App.class.getDeclaredField("pushHandler");
        // The field is private and static, so it needs setAccessible and null as its target.
        handler.setAccessible(true);
        handler.set(null, new MiPushMessageReceive.ForegroundHandler(app));
    }

    @Test
    public void passThroughMessageAndCommandResultAreStored() throws Exception {
        MiPushMessageReceive receiver = new MiPushMessageReceive();
        MiPushMessage message = new MiPushMessage();
        // A pass-through flag of 1 sends the message down the path that stores its content and
        // topic.
        message.setPassThrough(1);
        message.setContent("新书已印好");
        message.setTopic("books");
        receiver.onReceive(app, deliver(message));

        MiPushCommandMessage command = new MiPushCommandMessage();
        command.setCommand("set-alias");
        command.setResultCode(0);
        // The alias is expected from the first command argument.
        command.setCommandArguments(Arrays.asList("alias-1"));
        receiver.onReceive(app, deliver(command));

        // These private fields are read by name, so renaming them breaks this test.
        assertEquals("新书已印好", field(receiver, "content"));
        assertEquals("books", field(receiver, "topic"));
        assertEquals("alias-1", field(receiver, "alias"));
    }

    @Test
    public void tappedNotificationToastsInFrontAndOpensHomeOtherwise() {
        MiPushMessage message = new MiPushMessage();
        message.setNotified(true);
        message.setContent("{\"bookId\":\"1\"}");
        message.setDescription("您的订单已发货");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        // Since Android 5.0 the running tasks hold only the app's own task, in front or not.
        ActivityManager.RunningTaskInfo own = new ActivityManager.RunningTaskInfo();
        own.topActivity = new ComponentName(app, MainActivity.class);
        // The only running task has MainActivity on top, which counts as the app being in front.
        shadowOf(am).setTasks(Collections.singletonList(own));
        new MiPushMessageReceive().onReceive(app, deliver(message));
        // The toast is shown from work posted to the main looper, so the looper must idle before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的订单已发货", ShadowToast.getTextOfLatestToast());

        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // The task list from above stays set, so only the cached process importance changes the
        // receiver's choice to opening MainActivity.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(background));
        new MiPushMessageReceive().onReceive(app, deliver(message));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    private static Intent deliver(Serializable payload) {
        // The message or command goes in under KEY_MESSAGE, the key the receiver reads; both types
        // are Serializable.
        return new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(MiPushMessage.KEY_MESSAGE, payload);
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField finds only fields declared on MiPushMessageReceive itself, not on
        // PushMessageReceiver.
        Field f = MiPushMessageReceive.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
