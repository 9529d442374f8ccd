/*
 * Stand-in for the GPOS700 EMV service pool (device boundary, not the real SDK): there is no
 * EMV service here, so no module binder is returned and the wrappers built on it get none.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;

public class EmvBinder {

    public EmvBinder getInstance(Context context) {
        return this;
    }

    public IBinder queryBinder(int module) {
        return null;
    }
}
