/*
 * User session fields, serialised to JSON through toString.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserAccount {
    public String bduss;
    public String email;
    public int lovedSongCount;
    public String ptoken;
    public String stoken;
    public String uid;
    public String username;

    public UserAccount() {
        this.bduss = "";
        this.username = "";
        this.lovedSongCount = 0;
    }

    /**
     * Logged in exactly when bduss is non-empty; username and loved count play no part.
     */
    public final Boolean isLoggedIn() {
        return !this.bduss.equals("");
    }

    @Override
    public final String toString() {
        // uid, email, ptoken and stoken start null, and org.json's put removes a key whose value
        // is null, so an unset field is left out of the output.
        JSONObject userJson = new JSONObject();
        try {
            userJson.put("username", this.username);
            userJson.put("uid", this.uid);
            userJson.put("bduss", this.bduss);
            userJson.put("email", this.email);
            userJson.put("ptoken", this.ptoken);
            userJson.put("stoken", this.stoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userJson.toString();
    }
}
