/*
 * Binder interface with a single remote call, checkLevel. Stub.asInterface returns the local
 * object when the binder lives in this process and otherwise wraps it in Proxy. Proxy writes the
 * interface token and two ints, then reads back an int as a boolean. onTransact on the service
 * side checks the token, reads the two ints in the same order, calls the implementation and writes
 * 1 or 0. Both sides must therefore keep DESCRIPTOR, the transaction code and the argument order
 * in step.
 */
package com.pax.neptunelite.serviceinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NeptuneLiteProvider extends IInterface {

	public boolean checkLevel(int level, int ver) throws RemoteException;

	abstract class Stub extends Binder implements NeptuneLiteProvider {
		private static final String DESCRIPTOR = "com.pax.neptunelite.serviceinterface.NeptuneLiteProvider";
		static final int TRANSACTION_checkLevel = IBinder.FIRST_CALL_TRANSACTION;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static NeptuneLiteProvider asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof NeptuneLiteProvider) {
				return (NeptuneLiteProvider) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			// Reads level and then version, the order Proxy writes them; enforceInterface throws
			// SecurityException when the caller's token differs.
			case TRANSACTION_checkLevel: {
				data.enforceInterface(DESCRIPTOR);
				int level = data.readInt();
				int version = data.readInt();
				boolean result = checkLevel(level, version);
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				return true;
			}
			}
			// Codes other than these two fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements NeptuneLiteProvider {

			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public boolean checkLevel(int sdkLevel, int ver)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(sdkLevel);
					_data.writeInt(ver);
					mRemote.transact(Stub.TRANSACTION_checkLevel, _data, _reply, 0);
					// Rethrows an exception the remote side reported before the result is read;
					// the finally block still recycles both parcels.
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
	}
}
