/*
 * Receives push callbacks from the push SDK and keeps the latest content, topic, alias,
 * registration id and accept-time window in fields. A notification click posts a Message to
 * App.getPushHandler(). When the clicked message has content, the Message has what set to
 * PRIORITY_BACKGROUND and the content as obj; otherwise it is an empty PRIORITY_FOREGROUND
 * message. ForegroundHandler ignores both fields and checks isAppForeground. In the foreground it
 * toasts the static description saved by the last click; otherwise it starts MainActivity. Because
 * description is static, the handler can read it without a receiver instance.
 */
package cn.ixbetec.fastbook.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ixbetec.fastbook.App;
import cn.ixbetec.fastbook.activities.MainActivity;
import cn.ixbetec.fastbook.utils.UserPrefs;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 描述：小米推送
 */
public class MiPushMessageReceive extends PushMessageReceiver {
    /**
     * Start and end of the accept-time window, taken from the first and second arguments of a
     * successful set-accept-time command.
     */
    private String acceptTimeStart;
    private String acceptTimeEnd;
    /**
     * Registration id, written by both onCommandResult and onReceiveRegisterResult when a register
     * command succeeds.
     */
    private String regId;
    private long lastEventTime = -1;
    private String alias;
    /**
     * Static, so its value is shared across receiver instances; message callbacks and topic
     * command results both overwrite it.
     */
    private static String topic;
    private String content;
    /**
     * Static so ForegroundHandler can read it; it holds the description of the most recently
     * clicked notification and stays null until a click happens.
     */
    private static String description;
    /**
     * Used as Message.what codes: 1 marks a click with no content, 2 a click whose content travels
     * as msg.obj.
     */
    public static int PRIORITY_FOREGROUND = 1;
    public static int PRIORITY_BACKGROUND = 2;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        // Topic takes precedence over alias: a message carrying both stores only the topic, and
        // the alias field keeps its old value.
        content = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        // Same bookkeeping as a pass-through message; arrival alone sends nothing to the handler.
        content = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        }

    }

    // 将消息内容交给推送处理器
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        // TextUtils.isEmpty treats null and "" alike. Content "abc" gives a Message with what=2
        // and obj="abc"; null or "" gives an empty message with what=1.
        content = miPushMessage.getContent();
        description = miPushMessage.getDescription();
        if (!TextUtils.isEmpty(content)) {
            // Message.obtain takes a Message from the platform pool instead of allocating a new
            // one.
            Message msg = Message.obtain();
            msg.obj = content;
            msg.what = PRIORITY_BACKGROUND;
            App.getPushHandler().sendMessage(msg);
        } else {
            App.getPushHandler().sendEmptyMessage(PRIORITY_FOREGROUND);
        }

        // Topic and alias are recorded after the handler message is queued, with the same
        // precedence as in the other callbacks.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            topic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            alias = miPushMessage.getAlias();
        }
    }

    //命令结果
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Missing arguments become null, so a successful command with an empty argument list
        // stores null in the matching field.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            // Only a result code of 0 updates a field; any other code leaves the stored value as
            // it was.
            if (miPushCommandMessage.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                acceptTimeStart = cmdArg1;
                acceptTimeEnd = cmdArg2;
            }
        }

    }


    /**
     * Parses arguments the same way as onCommandResult but reacts only to the register command.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        }
    }

    /**
     * 前后台切换处理
     */
    public static class ForegroundHandler extends Handler {
        private Context context;

        public ForegroundHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // The message's what and obj are not read. The branch depends only on whether this
            // app is in the foreground.
            boolean isForeground = isAppForeground(context);
            if (isForeground) {
                System.out.println("在前台");
                // The toast text is the static description, so it reflects whichever notification
                // was clicked last.
                Toast.makeText(context, description, Toast.LENGTH_LONG).show();
            } else {
                System.out.println("不在前台");
                Intent i;
                if (!TextUtils.isEmpty(UserPrefs.getUid())) {
                    i = new Intent(context, MainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                    // non-Activity context such as this one.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    i = new Intent(context, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }

            }
        }
    }

    //判断应用是否在前台
    public static boolean isAppForeground(Context context) {
        // Since Android 5.0 the running tasks hold only this app's own tasks, so this process's
        // own importance tells whether the user sees the app.
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the passed object with this process's state. Only
        // IMPORTANCE_FOREGROUND counts, so a process that is merely visible returns false.
        ActivityManager.getMyMemoryState(state);
        return state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
