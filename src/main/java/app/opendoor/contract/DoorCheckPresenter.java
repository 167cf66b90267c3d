/*
 * Door-check presenter contract: setup first, then switch between the verifying and failed display
 * states.
 */
package app.opendoor.contract;

public interface DoorCheckPresenter {
    void init();
    void showVerifying();
    void showFailed();
}
