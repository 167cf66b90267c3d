/*
 * A concrete SuccessResponse with no overrides, so its SUCC and FAIL checks apply unchanged.
 */
package lock.response;

public class AltSuccessResponse extends SuccessResponse {
}
