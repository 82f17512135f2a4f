package unnamed;

import java.util.HashMap;

public final class ResultCache {

    @SuppressWarnings("all")
    public ResultCache() {
        HashMap counters = new HashMap();
    }

}
