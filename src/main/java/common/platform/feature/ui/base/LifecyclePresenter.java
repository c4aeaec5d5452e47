package common.platform.feature.ui.base;

/** A screen's presenter, told of its fragment's pause, resume and view destruction. */
public interface LifecyclePresenter {
    void pause();

    void resume();

    void destroy();
}
