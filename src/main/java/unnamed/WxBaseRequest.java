/*
 * Base class for WeChat SDK requests: subclasses implement validate, and toBundle writes the
 * command type and the transaction id.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;

public abstract class WxBaseRequest {
    public String transaction;

    abstract boolean validate();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX);
        // transaction is stored as given, including when it is null.
        bundle.putString("_wxapi_basereq_transaction", transaction);
    }
}
