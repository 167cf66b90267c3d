/*
 * Holds push command strings as public constants, and each constant's value is spelled exactly
 * like its own name.
 */
package thwy.cust.android.bean;

/**
 * 推送指令常量
 */

public class JPushCommandEmun {

    /**
     * 维修记录/投诉记录的进度
     */
    public final static String INCIDENT_PROGRESS_NOTIFY = "INCIDENT_PROGRESS_NOTIFY";
    public final static String INCIDENT_PROCESSING="INCIDENT_PROCESSING";//处理中
    public final static String INCIDENT_END="INCIDENT_END";//完成

    public final static String NEWS_COMMUNITY="NEWS_COMMUNITY";//社区公告

}
