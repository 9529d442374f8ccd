/*
 * Returns an IDAL by checking that a provider package is installed and that exactly one service
 * answers SERVICE_ACTION. It then polls the system service registry until that service's binder
 * appears, and uses the binder once to check that LiteApiLevel's level and version are accepted.
 * Last, it loads the DAL implementation from a dex file on disk and builds its proxy class by
 * reflection with the context. Callers reach getDal through getInstance.
 */
package com.pax.neptunelite.api;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;
import android.widget.Toast;

import com.pax.dal.IDAL;
import com.pax.dal.proxy.IDALProxy;
import com.pax.neptunelite.serviceinterface.LiteApiLevel;
import com.pax.neptunelite.serviceinterface.NeptuneLiteProvider;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.List;

public class DALProxyClient {

    /**
     * One string is both the intent action used to resolve and start the service and the name
     * looked up in ServiceManager, so both must match what the provider registers.
     */
    private static final String SERVICE_ACTION = "com.pax.neptunelite.provider.NeptuneLiteProvider";
	/**
	 * Looked up inside the loaded dex; the class must implement IDALProxy and have a public
	 * constructor taking a Context.
	 */
	private static final String DALPROXY_CLASS_NAME = "com.pax.dal.impl.DALProxy";
	private static DALProxyClient instance;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static DALProxyClient getInstance() {
		if (instance == null) {
			instance = new DALProxyClient();
		}
		return instance;
	}

	@SuppressLint("NewApi")
	public IDAL getDal(Context context) throws Exception {
		// 0. neptune installed?
		if (!neptuneInstalled(context))
			throw new Exception("PLS INSTALL NEPTUNE");

		// 0.1 neptune need updated?
		Intent service = new Intent(SERVICE_ACTION);
		// Null means zero or several services resolved, which is reported as an out-of-date
		// provider.
		service = getExplicitIntent(context, service);
		if (service == null) {
			throw new Exception("PLS UPDATE NEPTUNE");
		}
		// 1. neptune run?
		IBinder binder;
		int total = 0;
		// Each miss starts the service and sleeps 200 ms. After the 15th miss, about 3 s in, a
		// toast is shown and the process exits, so the loop is left only by break with a non-null
		// binder.
		while (true) {
			binder = ServiceManager.getService(SERVICE_ACTION);
			if (binder != null)
				break;
			context.startService(service);
			SystemClock.sleep(200);
			total = total + 1;
			// give up after 15 attempts
			if (total >= 15) {
                Toast.makeText(context, "Need update your Android OS!",
                        Toast.LENGTH_SHORT).show();
				System.exit(0);
            }
		}

		// 2. cross check neptune ver
		try {
			NeptuneLiteProvider neptuneProvider = NeptuneLiteProvider.Stub.asInterface(binder);
			// A false answer sleeps 5 s and exits the process, while a RemoteException is only
			// printed and loading carries on.
			if (!neptuneProvider.checkLevel(LiteApiLevel.getLevel(), LiteApiLevel.getVer())) {
				// 版本不兼容
				SystemClock.sleep(5000);
				System.exit(0);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// 3. dynload neptune api class
		IDALProxy dalProxy = null;
		try {
			// The private directory serves as the optimized-dex output, and the app's class loader
			// is the parent, so IDALProxy and IDAL resolve to the app's own classes.
			File dexOutputDir = context.getDir("dex", 0);
			DexClassLoader dcl = new DexClassLoader("/data/resource/public/PaxDALImpl.dex",
					dexOutputDir.getAbsolutePath(), null, context.getClassLoader());
			Class<?> libProviderClazz = dcl.loadClass(DALPROXY_CLASS_NAME);
			Class<?> params[] = { Context.class };
			dalProxy = (IDALProxy) libProviderClazz.getConstructor(params).newInstance(context);
			// 4. return
			return dalProxy.getDal();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in loading, construction or getDal is printed and rethrown as a generic
			// exception without the original cause.
			throw new Exception("LOAD DAL ERR");
		}
	}

	/**
	 * True only when the package manager knows the package; NameNotFoundException is caught here
	 * and turned into false.
	 */
	private boolean neptuneInstalled(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    "com.pax.ipp.neptune", 0);
			return packageInfo != null;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	// Resolves the implicit intent to a single service; null if not exactly one matches
	private Intent getExplicitIntent(Context context, Intent implicitIntent) {
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

		if (resolveInfo == null || resolveInfo.size() != 1) {
			return null;
		}
		ResolveInfo serviceInfo = resolveInfo.get(0);
		String packageName = serviceInfo.serviceInfo.packageName;
		String className = serviceInfo.serviceInfo.name;
		ComponentName component = new ComponentName(packageName, className);

		// Copies the implicit intent and pins it to the one resolved component, so startService
		// receives an explicit intent.
		Intent explicitIntent = new Intent(implicitIntent);
		explicitIntent.setComponent(component);

		return explicitIntent;
	}
}
