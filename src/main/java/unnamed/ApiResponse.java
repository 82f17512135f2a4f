package unnamed;

import org.json.JSONObject;

/**
 * String fields start empty. selected and extra stay null until assigned.
 */
public final class ApiResponse {
    public Boolean selected;
    public JSONObject extra;
    public String categoryId;
    public String name;
    public String category;
    public String id;

    public ApiResponse() {
        this.name = "";
        this.id = "";
        this.category = "";
        this.categoryId = "";
    }
}
