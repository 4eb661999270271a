// Stand-in for the Facebook SDK callback manager (the social service cannot be reached here).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
