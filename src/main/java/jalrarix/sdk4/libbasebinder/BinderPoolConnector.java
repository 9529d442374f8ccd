/*
 * Connects to a binder pool service in another package and hands out binders from it by integer
 * code. getInstance builds the connector, whose constructor binds to the service and waits on a
 * latch until onServiceConnected stores the pool and counts the latch down. queryBinder then asks
 * the stored pool for a binder. The pool and the instance are static, so all callers share them. A
 * death recipient clears the pool and binds again if the remote process dies.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import jalrarix.sdk4.emv.IBinderPool;

public class BinderPoolConnector {
    private static final String TAG = "BaseBinder";
    public static final int BINDER_NONE = -1;
    private CountDownLatch mCountDownLatch;
    private Context mContext;
    protected boolean mBinderConnected = false; //for saving bind status
    private static BinderPoolConnector mInstance;
    private static IBinderPool mBinderPool;

    public BinderPoolConnector() {
    }

    private BinderPoolConnector(Context context) {
        mContext = context;
        mBinderPool = null;
        connectBinderPoolService();
    }

    // Binds to the base service and blocks until the connection is established
    private synchronized void connectBinderPoolService() {
        // A fresh latch is needed for each bind, including the rebind after death, because a latch
        // already at zero would not block.
        mCountDownLatch = new CountDownLatch(1);
        
        Intent service = new Intent("jalrarix.sdk4.base.service.BinderPoolService"); //do binder connect
        service.setPackage("jalrarix.sdk4.base");
        mContext.bindService(service, mBinderPoolConnection, Context.BIND_AUTO_CREATE);
        Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // Returns once onServiceConnected counts down; on interrupt it returns early and the
            // pool may still be null.
            mCountDownLatch.await();
            Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    static BinderPoolConnector getInstance(Context context) {
        // The check is on mBinderPool, not mInstance, so a new connector is built and bound
        // whenever no pool is stored, such as after binderDied has cleared it.
        if (mBinderPool == null) {
            synchronized (BinderPoolConnector.class) {
                if (mBinderPool == null) {
                    mInstance = new BinderPoolConnector(context);
                }
            }
        }
        return mInstance;
    }

    IBinder queryBinder(int binderCode) {
        IBinderPool binderPool = mBinderPool;
        IBinder binder = null;
        // Gives null when no pool is stored or the remote call throws.
        if (binderPool != null) {
            try {
                binder = binderPool.queryBinder(binderCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return binder;
    }

    private ServiceConnection mBinderPoolConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        	Log.e(TAG, "mBinderPoolConnection onServiceConnected start 1 --->>>");
            mBinderPool = IBinderPool.Stub.asInterface(service);
        	Log.e(TAG, "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
            	Log.e(TAG, "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // Registers the death recipient so binderDied runs when the remote binder's
                // process dies.
                mBinderPool.asBinder().linkToDeath(mBinderPoolDeathRecipient, 0);
            	Log.e(TAG, "mBinderPoolConnection onServiceConnected start 4 --->>>");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Releases the thread waiting in connectBinderPoolService, which holds this
            // connector's lock.
            mCountDownLatch.countDown();
            //here set isconnected is true
            mBinderConnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private IBinder.DeathRecipient mBinderPoolDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Clears the stored pool so queryBinder returns null, then binds again and waits for
            // the new connection.
            mBinderPool.asBinder().unlinkToDeath(mBinderPoolDeathRecipient, 0);
            mBinderPool = null;
            connectBinderPoolService();
        }
    };

}
