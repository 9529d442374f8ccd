package br.com.alvonia.gpos;

import android.content.Context;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gpos.constants.KeyPurpose;
import br.com.alvonia.gpos.constants.KeyType;

/**
 * All access to the device goes through the GEDI instance, which the constructor obtains on a
 * separate thread.
 */
public class GPOS {

   /**
    * Volatile, so a value written by the start-up thread is visible to the calling thread. It
    * stays null until that thread has finished.
    */
   private volatile GEDI gedi;
   /** The start-up thread, which the calls below wait for. */
   private final Thread startup;

   public GPOS(Context context)
   {
      startup = new Thread() {
         @Override
         public void run() {
            gedi = (GEDI) GEDI.getInstance(context);
         }
      };
      startup.start();
   }
   public boolean KeyPresenceTest(KeyType keyType, KeyPurpose keyPurpose, int KeySlot)
   {
      try {
         // Waits for gedi to be set. A GediException is rethrown unchecked, so callers get no false
         // result for a device error.
         startup.join();
         return gedi.getKMS().KeyPresenceTest(GEDI_KMS_e_KEYTYPE.valueOf(keyType.getValue()), GEDI_KMS_e_KEYPURPOSE.valueOf(keyPurpose.getValue()), KeySlot);
      } catch (GediException | InterruptedException e) {
         e.printStackTrace();
         throw new RuntimeException("KeyPresenceTest error.", e);
      }
   }
}
