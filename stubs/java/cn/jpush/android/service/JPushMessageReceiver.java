// Stand-in for the JPush Android SDK's cn.jpush.android.service.JPushMessageReceiver (not served
// by Maven Central): a broadcast receiver whose subclasses get alias/tag operation results, which
// the JPushInterface stand-in sends as the broadcast cn.jpush.android.intent.RECEIVE_MESSAGE.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushMessage message = new JPushMessage();
        message.setSequence(intent.getIntExtra("sequence", 0));
        message.setErrorCode(intent.getIntExtra("errorCode", 0));
        message.setAlias(intent.getStringExtra("alias"));
        ArrayList<String> tags = intent.getStringArrayListExtra("tags");
        if (tags != null) {
            message.setTags(new HashSet<>(tags));
        }
        if ("alias".equals(intent.getStringExtra("operation"))) {
            onAliasOperatorResult(context, message);
        } else if ("tags".equals(intent.getStringExtra("operation"))) {
            onTagOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
