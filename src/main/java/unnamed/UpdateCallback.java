/*
 * Receives the update-info JSON, copies versionCode, versionName and url into the UpdateChecker,
 * then runs check with the stored forceCheck flag.
 */
package unnamed;

import org.json.JSONObject;

public final class UpdateCallback extends JsonCallback {
    private final Boolean forceCheck;
    private UpdateChecker checker;

    public UpdateCallback(UpdateChecker checker, Boolean forceCheck) {
        this.checker = checker;
        this.forceCheck = forceCheck;
    }

    @Override
    public final void onJson(JSONObject data) {
        // A missing or mistyped key throws before check runs. Fields copied before the failure
        // stay updated, but the listener is never told.
        try {
            this.checker.versionCode = data.getInt("versionCode");
            this.checker.versionName = data.getString("versionName");
            this.checker.url = data.getString("url");
            this.checker.check(this.forceCheck);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception e) {
        // Errors are only printed; the checker and its listener hear nothing.
        e.printStackTrace();
    }
}
