package app.garvonix.contract;

/**
 * Contract the door-check screen calls. showVerifying and showFailed toggle the same views.
 */
public interface GarvoNixPresenter {
    void init();
    void showVerifying();
    void showFailed();
}
