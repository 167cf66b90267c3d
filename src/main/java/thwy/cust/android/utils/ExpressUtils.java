package thwy.cust.android.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Courier company name -> courier code used by the tracking page. A name that is not known is
 * returned as it is.
 */
public class ExpressUtils {
    private static final Map<String, String> CODES = new LinkedHashMap<>();

    static {
        CODES.put("顺丰", "shunfeng");
        CODES.put("申通", "shentong");
        CODES.put("圆通", "yuantong");
        CODES.put("中通", "zhongtong");
        CODES.put("韵达", "yunda");
        CODES.put("汇通", "huitongkuaidi");
        CODES.put("百世", "huitongkuaidi");
        CODES.put("天天", "tiantian");
        CODES.put("德邦", "debangwuliu");
        CODES.put("京东", "jd");
        CODES.put("EMS", "ems");
        CODES.put("邮政", "youzhengguonei");
    }

    public static String getExpressCode(String company) {
        if (company == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : CODES.entrySet()) {
            if (company.toUpperCase().contains(entry.getKey())) {
                return entry.getValue();
            }
        }
        return company;
    }
}
