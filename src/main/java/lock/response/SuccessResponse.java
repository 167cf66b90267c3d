/*
 * Base for replies that only report success. Parsing yields 0 when "SUCC" appears anywhere and
 * 100004 otherwise. A reply ends once "SUCC" or any case of "FAIL" is seen.
 */
package lock.response;

import com.dorsario.lock.library.Response;

/**
 * 标题：操作是否成功解析结果<br>
 */
public abstract class SuccessResponse extends Response {

    protected SuccessResponse() {
        super(null);
    }

    @Override
    protected int doParse(String data) {
        return (data.indexOf("SUCC") >= 0) ? 0 : 100004;
    }

    @Override
    protected boolean doIsEnd(String data) {
        return data.contains("SUCC") || data.toUpperCase().contains("FAIL");
    }

}
