// Stand-in for the Facebook SDK callback manager (the social service cannot be reached here):
// no share dialog ever reports back, so no result is handled.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
