// Stand-in for the Xiaomi push SDK's command result (MiPushCommandMessage): a command name, its
// result code (0 = success) and its arguments, e.g. the registration id after "register".
package mipush;

import java.util.List;

public class MiCommandMessage {
    public static final String COMMAND_REGISTER = "register";
    private String command;
    private long resultCode;
    private List<String> commandArguments;

    public MiCommandMessage(String command, long resultCode, List<String> commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.commandArguments = commandArguments;
    }

    public String getCommand() { return command; }

    public long getResultCode() { return resultCode; }

    public List<String> getCommandArguments() { return commandArguments; }
}
