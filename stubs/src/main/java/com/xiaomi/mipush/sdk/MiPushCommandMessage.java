/*
 * Stand-in for the Xiaomi MiPush SDK's com.xiaomi.mipush.sdk.MiPushCommandMessage (not served by
 * any registry reachable here): the result of a command (register, set-alias, subscribe-topic...).
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private String command;
    private long resultCode;
    private String reason;
    private List<String> commandArguments;

    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }
    /** 0 means the command succeeded. */
    public long getResultCode() { return resultCode; }
    public void setResultCode(long resultCode) { this.resultCode = resultCode; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public List<String> getCommandArguments() { return commandArguments; }
    public void setCommandArguments(List<String> commandArguments) { this.commandArguments = commandArguments; }
}
