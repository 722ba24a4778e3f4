/*
 * The two destinations the splash presenter can send the user to.
 */
package app.boot.launch.splash;

public interface SplashView {
    void navigateToMain();

    void navigateToLogin();
}
