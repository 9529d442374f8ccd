/*
 * Wraps a native PIN-pad library: the constructor starts a background thread that gets the GEDI
 * instance, initializes the native library, sets its directory, opens it with "01" and runs
 * Main.init. Every other method waits on that thread with join before touching gedi2 or the native
 * layer. The keyboard setup waits on the caller's own thread, while the language and PIN timeout
 * calls wait on new threads, so they return at once.
 */
package br.com.alvonia.ppcomp;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import br.com.alvonia.epwp.Main;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.ppcomp.enums.LANGUAGE;

public class PPComp extends PPCompBase {

   private GEDI gedi2;
   /**
    * The steps run in this order because the directory and open calls need the library initialized
    * first. The thread is started only once; a join after it ends returns immediately.
    */
   private Thread initThread2 = new Thread() {
      @Override
      public void run()
      {
         gedi2 = (GEDI) GEDI.getInstance(mContext);
         mPPCompNative.PP_InitLib();
         SetDirectory();
         mPPCompNative.PP_Open("01");
         Main.init(mContext);
      }
   };

   public PPComp(Context context) {
      // mContext must be set before the thread starts, because run() reads it.
      mContext = context;
      mPPCompNative = new PPCompNative();
      initThread2.start();
   }

   @Override
   public void PP_SetKbd (Button button1, Button button2, Button button3, Button button4, Button button5,
                          Button button6, Button button7, Button button8, Button button9, Button button0,
                          Button buttonFunc1, Button buttonFunc2, Button buttonFunc3, Activity activity) throws PPCompException {
      try {
         // gedi2 is set by initThread2, so the keyboard waits for it; a failure reaches the caller.
         initThread2.join();
         // the zero key goes first, and the last two function keys are passed swapped
         GEDI_KBD_st_Info kbdInfo = new GEDI_KBD_st_Info(
                 button0,
                 button1,
                 button2,
                 button3,
                 button4,
                 button5,
                 button6,
                 button7,
                 button8,
                 button9,
                 buttonFunc1,
                 buttonFunc3,
                 buttonFunc2,
                 activity);
         gedi2.getKBD().Set(kbdInfo);
      } catch (Exception e) {
         e.printStackTrace();
         // Every failure becomes PP_NOTOPEN with the exception text, including an interrupted wait
         // and an error raised by Set.
         throw new PPCompException(PPCompException.PP_NOTOPEN, e.toString());
      }
   }

   @Override
   public void PP_SelectLanguage (LANGUAGE language) {
      // An interrupt while waiting is only logged, and the native call is skipped; the caller is
      // never told.
      new Thread() {
         @Override
         public void run() {
            try {
               initThread2.join();
               mPPCompNative.PP_SelectLanguage(language.getValue());
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }.start();
   }

   @Override
   public void PP_SetGPinTout (int timeout) throws PPCompException {
      // This works like PP_SelectLanguage: the call returns before the timeout is applied, and no
      // error reaches the caller.
      new Thread() {
         @Override
         public void run() {
            try {
               initThread2.join();
               mPPCompNative.PP_SetGPinTout(timeout);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }.start();
   }

}
