/*
 * A reply counts as complete only on "SUCCSUCC" or any case of "FAIL", while parsing still
 * succeeds on a single "SUCC".
 */
package lock.response;

/**
 * 标题：操作是否成功的解析结果（双SUCC）<br>
 */
public class StrictSuccessResponse extends SuccessResponse {
    @Override
    protected boolean doIsEnd(String data) {
        return (data.contains("SUCCSUCC")) || data.toUpperCase().contains("FAIL");
    }
}
