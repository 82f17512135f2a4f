package unnamed;

import android.os.Bundle;

public abstract class WxBaseRequest {
    public String transaction;

    abstract boolean validate();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", 2);
        bundle.putString("_wxapi_basereq_transaction", transaction);
    }
}
