package unnamed;

public class ShareCallback3 {
    public void onShare(final String url, final String title, final Boolean share, final String imageUrl) {
    }

    public void onCancel() {
    }
}
