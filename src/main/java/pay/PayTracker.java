package pay;

/**
 * Follows a payment started through PaySdkManager and reports its outcome to a
 * {@link PayResultCallback}.
 */
public interface PayTracker {
}
