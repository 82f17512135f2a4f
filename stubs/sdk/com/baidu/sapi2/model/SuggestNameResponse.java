package com.baidu.sapi2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sign-in SDK's username suggestion result (the SDK is not shipped here).
 */
public class SuggestNameResponse {
    public boolean mIsExists;
    public List<String> mSuggestList = new ArrayList<String>();
}
