/*
 * Single-method callback that receives an integer result code and a Bundle.
 */
package app.jalreria;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(int resultCode, Bundle data);
}
