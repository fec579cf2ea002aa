package cn.ixbetec.fastbook.managers.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import cn.ixbetec.fastbook.api.wrappers.StringWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code (the first run of 4 to 6 digits) out of an incoming SMS and posts it
 * as a StringWrapper for the screen that asked for the code.
 */
public class SmsReceiver extends BroadcastReceiver {
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || !(extras.get("pdus") instanceof Object[])) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (Object pdu : (Object[]) extras.get("pdus")) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, extras.getString("format"));
            if (message != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            EventBus.getDefault().post(new StringWrapper(matcher.group()));
        }
    }
}
