package unnamed;

/**
 * Empty default method. Subclasses override it only when they need the result.
 */
public class ApiResponseCallback {
    public void onChannelClicked(ApiResponse channel) {
    }
}
