/*
 * A concrete SuccessResponse with no overrides, so any "SUCC" counts as success.
 */
package lock.response;

public class PlainSuccessResponse extends SuccessResponse {
}
