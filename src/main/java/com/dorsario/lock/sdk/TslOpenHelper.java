/*
 * Sorts an open authorization by its number and time limits and checks whether a given moment
 * falls within its allowed time windows. dispatchAuthType calls at most one OpenHelperCall method,
 * and checkAuthTime returns 0 when opening is allowed, -1 when there is no window list, and
 * another nonzero code otherwise.
 */
package com.dorsario.lock.sdk;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dorsario.lock.sdk.key.bean.TerminusOpenAuthBean;

import java.util.List;

/**
 *
 * 授权分发类
 */
public class TslOpenHelper {
    /**
     * Only three flag pairs lead to a call: numberLimit 1 with timeLimit 0 goes to onCycleAuth, 0
     * with 1 goes to onSingleAuth, and 0 with 0 goes to onNoAuth. Any other pair, such as 1 with
     * 1, calls nothing.
     */
    public static void dispatchAuthType(@NonNull TerminusOpenAuthBean authBean, @NonNull OpenHelperCall call) {
        int cycle = authBean.authInfo.numberLimit;
        int single = authBean.authInfo.timeLimit;
        if (cycle == 1 && single == 0) {
            call.onCycleAuth();
        }
        if (cycle == 0 && single == 1) {
            call.onSingleAuth();
        }
        if (single == 0 && cycle == 0) {
            call.onNoAuth();
        }
    }


    /**
     * 验证授权时间段
     * @param authBean
     * @param currentTime　
     * @return　检查后返回的ＩＤ码
     */
    public static int checkAuthTime(TerminusOpenAuthBean authBean,long currentTime){
        List<TerminusOpenAuthBean.AuthTime> times = authBean.authInfo.times;
        // A missing list is logged and gives -1.
        if (times == null) {
            Log.e("TslOpenHelper","checkTime exception :"+times);
            return -1;
        } else {
            boolean isLargeEnd = true;
            boolean isLessStart = true;
            boolean inTheTime = false;
            // Each window is half-open, from startTime up to but not including endTime. isLargeEnd
            // stays true only if the current time is at or past every end, and isLessStart stays
            // true only if it is before every start. A window whose endTime is 0 returns 0 at
            // once. Example with windows 100 to 200 and 300 to 400: 150 gives 0, 250 gives
            // 2000001, 450 gives 2000002 and 50 gives 2000001. An empty list gives 2000002.
            for (TerminusOpenAuthBean.AuthTime time : times) {
                if (time.endTime == 0) {//长期有效
                    return 0;
                }
                if (currentTime < time.endTime) {
                    isLargeEnd = false;
                }
                if (currentTime >= time.startTime) {
                    isLessStart = false;
                }
                if (currentTime < time.endTime && currentTime >= time.startTime) {
                    inTheTime = true;
                }
            }
            if (isLargeEnd) {//授权过期
                return 2000002;
            } else if (isLessStart) {//开门时间未到
                return 2000001;
            } else if (inTheTime) {//在授权时间范围内
                return 0;
            } else {//不在授权时间范围内
                return 2000001;
            }
        }
    }


    public interface OpenHelperCall {
        /**
         * 循环授权
         */
        void onCycleAuth();

        /**
         * 单次授权
         */
        void onSingleAuth();

        /**
         * 无次授权
         */
        void onNoAuth();
    }
}
