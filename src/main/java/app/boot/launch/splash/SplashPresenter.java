/*
 * Picks the first screen: main when a session is signed in, login otherwise; start must not run
 * after detach nulls the view.
 */
package app.boot.launch.splash;

import core.support.user.UserSession;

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
