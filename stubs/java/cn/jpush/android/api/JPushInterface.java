// Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (not served by Maven
// Central). There is no push service here: init does nothing and push is never stopped. The
// alias and tags the app sets are kept on the device (a private preferences file, as the push
// service keeps its registration), and each alias/tag call's result goes, as with the SDK, by the
// broadcast cn.jpush.android.intent.RECEIVE_MESSAGE to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        store(context).edit().putString("alias", alias).apply();
        deliver(context, "alias", sequence);
    }

    public static void getAlias(Context context, int sequence) {
        deliver(context, "alias", sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        store(context).edit().remove("alias").apply();
        deliver(context, "alias", sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        saveTags(context, new HashSet<>(tags));
        deliver(context, "tags", sequence);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = tags(context);
        all.addAll(tags);
        saveTags(context, all);
        deliver(context, "tags", sequence);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = tags(context);
        all.removeAll(tags);
        saveTags(context, all);
        deliver(context, "tags", sequence);
    }

    public static void getAllTags(Context context, int sequence) {
        deliver(context, "tags", sequence);
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    private static Set<String> tags(Context context) {
        return new HashSet<>(store(context).getStringSet("tags", new HashSet<String>()));
    }

    private static void saveTags(Context context, Set<String> tags) {
        store(context).edit().putStringSet("tags", tags).apply();
    }

    /** Sends the operation's result (sequence, error code 0, the alias and all tags) to the app. */
    private static void deliver(Context context, String operation, int sequence) {
        Intent result = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra("operation", operation)
                .putExtra("sequence", sequence)
                .putExtra("errorCode", 0)
                .putExtra("alias", store(context).getString("alias", null))
                .putStringArrayListExtra("tags", new ArrayList<>(tags(context)));
        context.sendBroadcast(result);
    }
}
