/*
 * A base login-form listener with empty methods that subclasses override.
 */
package unnamed;

public class LoginFormListener {
    public void onSubmit(final String username, final String password, final Boolean phoneMode, final String verifyCode) {
    }

    public void onRefreshVerifyCode() {
    }
}
