package thwy.cust.android.bean;

/**
 * The extras of a push message, read with Gson: the command (one of JPushCommandEmun).
 */
public class JPushCommandBean {
    private String command;

    public String getCommand() {
        return command;
    }
}
