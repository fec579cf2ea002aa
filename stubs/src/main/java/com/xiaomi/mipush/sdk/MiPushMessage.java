/*
 * Stand-in for the Xiaomi MiPush SDK's com.xiaomi.mipush.sdk.MiPushMessage (not served by any
 * registry reachable here): one push message as the push service hands it to the app.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    public static final String KEY_MESSAGE = "key_message";

    private String messageId;
    private String content;
    private String description;
    private String title;
    private String topic;
    private String alias;
    private int passThrough;
    private boolean notified;

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    /** 1 for a pass-through message, 0 for a notification message. */
    public int getPassThrough() { return passThrough; }
    public void setPassThrough(int passThrough) { this.passThrough = passThrough; }
    /** True when the message reaches the app because the user tapped its notification. */
    public boolean isNotified() { return notified; }
    public void setNotified(boolean notified) { this.notified = notified; }
}
