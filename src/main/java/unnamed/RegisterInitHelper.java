/*
 * The constructor takes a RegisterLayout and keeps nothing from it.
 */
package unnamed;

import com.baidu.baidufm.layouts.RegisterLayout;

/**
 * Nothing to set up; nothing creates one.
 */
public final class RegisterInitHelper {

    public RegisterInitHelper(RegisterLayout layout) {
    }

}
