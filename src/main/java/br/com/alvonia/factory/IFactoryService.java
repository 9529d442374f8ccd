package br.com.alvonia.factory;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL interface of the terminal's factory service, which loads keys with a given algorithm.
 */
public interface IFactoryService extends IInterface {

    int updateKeyWithAlgorithm(int keyType, int algorithm, int encryptKeyType, byte[] masterKeyCert, byte[] subKey,
                               boolean isCheck, int checkValueLength, byte[] checkValue, String packageName,
                               int factoryAlgorithm) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IFactoryService {
        private static final String DESCRIPTOR = "br.com.alvonia.factory.IFactoryService";
        static final int TRANSACTION_updateKeyWithAlgorithm = IBinder.FIRST_CALL_TRANSACTION;

        public static IFactoryService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IFactoryService) return (IFactoryService) local;
            return new Proxy(binder);
        }

        private static class Proxy implements IFactoryService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int updateKeyWithAlgorithm(int keyType, int algorithm, int encryptKeyType, byte[] masterKeyCert, byte[] subKey,
                                              boolean isCheck, int checkValueLength, byte[] checkValue, String packageName,
                                              int factoryAlgorithm) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(keyType);
                    data.writeInt(algorithm);
                    data.writeInt(encryptKeyType);
                    data.writeByteArray(masterKeyCert);
                    data.writeByteArray(subKey);
                    data.writeInt(isCheck ? 1 : 0);
                    data.writeInt(checkValueLength);
                    data.writeByteArray(checkValue);
                    data.writeString(packageName);
                    data.writeInt(factoryAlgorithm);
                    remote.transact(TRANSACTION_updateKeyWithAlgorithm, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
