package app.boot.launch.splash;

import core.support.user.UserSession;

/** Sends a signed-in user to the main screen and anyone else to sign-in. */
public class SplashPresenter {
    private SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    public void start() {
        if (UserSession.isSignedIn()) {
            view.navigateToMain();
        } else {
            view.navigateToLogin();
        }
    }

    public void detach() {
        view = null;
    }
}
