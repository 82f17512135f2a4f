package unnamed;

import com.baidu.baidufm.layouts.RegisterLayout;

/**
 * Nothing to set up; RegisterLayout discards the instance.
 */
public final class RegisterInitHelper {

    public RegisterInitHelper(RegisterLayout layout) {
    }

}
