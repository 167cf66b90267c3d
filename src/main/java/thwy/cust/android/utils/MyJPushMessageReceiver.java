/*
 * Receives JPush results for alias and tag operations. Alias results that match the stored request
 * sequence and succeed are saved to AppPreferences with a timestamp. Tag results are logged and,
 * for one sequence, shown in a dialog on the activity held by NotifyActivity.inset.
 */
package thwy.cust.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import java.util.Random;
import java.util.Set;

import thwy.cust.android.app.AppPreferences;
import thwy.cust.android.ui.Notify.NotifyActivity;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        if (jPushMessage.getSequence() != AppPreferences.getInstance().getJpushSequence())
        { // 回调的sequence和设置调用的不一致
            return;
        }
        // A failure leaves the stored alias, time and flag untouched.
        if (jPushMessage.getErrorCode() != 0)
        { // 设置失败
            Log.e("aliasErr", jPushMessage.getErrorCode() + "");
            return;
        }
        AppPreferences.getInstance().setTime(System.currentTimeMillis()); // 设置成功，记录时间戳
        AppPreferences.getInstance().setSetAlias(true);
        String alias = jPushMessage.getAlias();
        Log.e("alias", alias);
        AppPreferences.getInstance().setAlias(alias);
        String phone = AppPreferences.getInstance().getMobile();
        if (CommonUtils.isBlank(phone))
            return;
        // The set flag stays true only when no mobile is stored or the alias equals the stored
        // mobile; otherwise it is cleared again.
        if (!phone.equals(alias))
        {
            AppPreferences.getInstance().setSetAlias(false);
            new Random().nextInt();
            AppPreferences.getInstance().setMobile(phone);
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Log.e("查看推送相关信息" , ":" + jPushMessage.getErrorCode()+ ":" + jPushMessage.getSequence() + ":" + jPushMessage.getTags());
        Set<String> tags = jPushMessage.getTags();
        Log.e("TagsCount", tags.size() + "");
        // Each tag is followed by " : ", so tags a and b give "a : b : ".
        StringBuilder tagsStr = new StringBuilder();
        for (String tag : tags) {
            tagsStr.append(tag).append(" : ");
        }
        // The dialog appears only for this sequence value; other tag results are only logged.
        if (jPushMessage.getSequence() == 222) {
            AlertDialog.Builder builder = new AlertDialog.Builder(NotifyActivity.inset);
            builder.setMessage("Alias:" + AppPreferences.getInstance().getAlias() + "TAGS:" + tagsStr);
            builder.setPositiveButton("确定", (dialog1, which) -> builder.create().dismiss());
            builder.create().show();
        }
    }
}
