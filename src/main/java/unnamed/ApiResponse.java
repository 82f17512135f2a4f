package unnamed;

import org.json.JSONObject;

/**
 * String fields start empty. liked and json stay null until assigned.
 */
public final class ApiResponse {
    public Boolean liked;
    public JSONObject json;
    public String lyricUrl;
    public String name;
    public String picUrl;
    public String url;

    public ApiResponse() {
        this.name = "";
        this.url = "";
        this.picUrl = "";
        this.lyricUrl = "";
    }
}
