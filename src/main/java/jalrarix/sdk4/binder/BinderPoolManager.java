/*
 * Keeps one shared connection to a remote binder pool service and hands out sub-service binders
 * from it. getInstance builds the manager, whose constructor binds the service and blocks on a
 * latch until onServiceConnected stores the pool proxy in the static binderPool and counts the
 * latch down. queryBinder then asks that pool for a binder by integer code. When the remote
 * process dies, the death recipient clears binderPool and binds again, so lookups made in the
 * meantime return null.
 */
package jalrarix.sdk4.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import jalrarix.sdk4.emv.IBinderPool;

public class BinderPoolManager {
    private Context appContext;

    /**
     * Static, so it is shared by every manager; getInstance tests this field rather than instance,
     * so a new manager is built whenever it is null.
     */
    private static IBinderPool binderPool;
    private static BinderPoolManager instance;
    protected boolean connected = false;
    /**
     * Has a count of one and is released by onServiceConnected; connectService replaces it on each
     * bind attempt.
     */
    private CountDownLatch connectedLatch;

    /**
     * BinderPool连接
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");
            binderPool = IBinderPool.Stub.asInterface(service);
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // Registers deathRecipient so binderDied runs if the service process dies; a
                // RemoteException here is only printed, and the latch is still released below.
                binderPool.asBinder().linkToDeath(deathRecipient, 0);
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Unblocks the await in connectService, which has been waiting since bindService was
            // called.
            connectedLatch.countDown();
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Unlinks before dropping the reference, then connectService binds again and blocks
            // until the new connection arrives.
            binderPool.asBinder().unlinkToDeath(deathRecipient, 0);
            binderPool = null;
            connectService();
        }
    };


    public BinderPoolManager() {}

    /**
     * 构造方法
     */
    private BinderPoolManager(Context context) {
        this.appContext = context;
        binderPool = null;
        connectService();
    }

    /**
     * 获取该类的对象实例
     */
    static BinderPoolManager getInstance(Context context) {
        // Double-checked locking on binderPool, so only the first caller seen while it is null
        // builds a manager.
        if (binderPool == null) {
            synchronized (BinderPoolManager.class) {
                if (binderPool == null) {
                    instance = new BinderPoolManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 连接BinderPool服务
     */
    private synchronized void connectService() {

        // A CountDownLatch cannot be reset, so each bind attempt needs a fresh one.
        this.connectedLatch = new CountDownLatch(1);
        Intent intent = new Intent("jalrarix.sdk4.keymanager.service.BinderPoolService");
        // Setting the package makes the intent explicit, which Android requires for bindService.
        intent.setPackage("jalrarix.sdk4.keymanager");
        appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 1 --->>>");

        try {
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // Blocks the calling thread until onServiceConnected runs; an interrupt ends the wait
            // early, and binderPool may still be null.
            this.connectedLatch.await();
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    IBinder queryBinder(int binderCode) {
        IBinder binder = null;
        // A local copy means a concurrent binderDied that nulls the field cannot cause a failure
        // between the null check and the call.
        IBinderPool pool = binderPool;
        if (pool != null) {
            try {
                binder = pool.queryBinder(binderCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return binder;
    }

}
