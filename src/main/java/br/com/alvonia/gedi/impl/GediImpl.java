/*
 * Builds every device object over one shared WposBridge and hands them out through the GEDI
 * interface getters. The constructor first tries to get the native instance, then creates the
 * bridge and each device object with it, then calls sdk.init() and finally starts the smart card
 * reader. The fields are assigned only in the constructor, and the interface getters, the get*Impl
 * methods and the short aliases return those same objects, so every route to a device gives one
 * instance.
 */
package br.com.alvonia.gedi.impl;

import android.content.Context;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.GediClBase;
import br.com.alvonia.gedi.GediClockBase;
import br.com.alvonia.gedi.GediCryptBase;
import br.com.alvonia.gedi.GediInfoBase;
import br.com.alvonia.gedi.GediKbdBase;
import br.com.alvonia.gedi.GediLedBase;
import br.com.alvonia.gedi.GediMsrBase;
import br.com.alvonia.gedi.GediNative;
import br.com.alvonia.gedi.GediSmartBase;
import br.com.alvonia.gedi.PinpadDevice;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.interfaces.ICLOCK;
import br.com.alvonia.gedi.interfaces.ICRYPT;
import br.com.alvonia.gedi.interfaces.IINFO;
import br.com.alvonia.gedi.interfaces.IKBD;
import br.com.alvonia.gedi.interfaces.IKMS;
import br.com.alvonia.gedi.interfaces.ILED;
import br.com.alvonia.gedi.interfaces.IMSR;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISMART;

public class GediImpl extends GEDI {

    private static final Logger logger = Logger.getLogger(GediImpl.class.getName());

    private GediNative gediNative;
    private Context context;
    private WposBridge sdk;
    private ContactlessImpl contactless;
    private MsrImpl msr;
    private RngImpl rng;
    private PinKeyManager kms;
    private KeyboardImpl keyboard;
    private InfoImpl info;
    private PowerImpl power;
    private SmartCardReader smartCard;
    private ClockImpl clock;
    private PmImpl pm;
    private PrinterImpl printer;
    private AudioImpl audio;
    private LedImpl led;

    /**
     * The device objects are created in a fixed order and the bridge is initialised only after all
     * of them exist.
     */
    public GediImpl(Context context)  {

        this.context = context;

        // getInstance may return null, so the private files directory is set only when a native
        // instance exists. VersionGet makes the same check.
        gediNative = GediNative.getInstance(this);
        if(gediNative != null) {
            gediNative.setPrivateDir(context.getFilesDir().getAbsolutePath() + "/");
        }

        sdk = new WposBridge(context);

        smartCard = new SmartCardReader(sdk, context);

        contactless = new ContactlessImpl(sdk);

        msr = new MsrImpl(sdk,context);

        rng = new RngImpl(sdk);

        keyboard = new KeyboardImpl(sdk);

        // PinKeyManager takes the keyboard and RNG objects, so both must be built before it.
        kms = new PinKeyManager(sdk, keyboard, rng);

        info = new InfoImpl(sdk, context);

        power = new PowerImpl(sdk);

        clock = new ClockImpl(sdk, context);

        pm = new PmImpl(sdk);

        printer = new PrinterImpl(sdk);

        audio = new AudioImpl(sdk);

        led = new LedImpl(sdk);

        // init runs after every device object has been given the bridge and before the smart card
        // reader is started.
        sdk.init();

        // Started last, once the bridge has been initialised.
        smartCard.start();
    }

    @Override
    public String VersionGet() {
        int vmajor[] = new int[1];
        int vminor[] = new int[1];
        int ver[] = new int[1];
        int patch[] = new int[1];
        // The output arrays start at 0, so without a native instance the version reads 0.0.0.0.
        if (gediNative != null) {
            gediNative.VersionGet(vmajor, vminor, ver, patch);
        }
        // Formats the four native version parts as major.minor.ver.patch, for example 1.2.3.4;
        // without the native instance the parts stay 0.
        return String.format("%d.%d.%d.%d", vmajor[0], vminor[0], ver[0], patch[0]);
    }

    @Override
    public void EnterEng(String Password) throws GediException {

    }

    public GediInfoBase getInfoImpl() {
        return info;
    }

    public GediCryptBase getRngImpl() {
        return rng;
    }

    public GediKbdBase getKeyboardImpl() { return keyboard; }

    public PinpadDevice getKmsImpl() { return kms; }

    public GediSmartBase getSmartCardImpl() { return smartCard; }
    public GediMsrBase getMsrImpl() { return msr; }

    @Override
    public IAUDIO getAUDIO() {
        return audio;
    }

    /**
     * Goes through getClImpl, so it returns the same ContactlessImpl as contactless().
     */
    @Override
    public ICL getCL() {
        return getClImpl();
    }

    @Override
    public ICLOCK getCLOCK() {
        return getClockImpl();
    }

    @Override
    public ICRYPT getCRYPT() {
        return getRngImpl();
    }

    @Override
    public IINFO getINFO() {
        return getInfoImpl();
    }

    @Override
    public IKBD getKBD() {
        return getKeyboardImpl();
    }

    @Override
    public IKMS getKMS() {
        return getKmsImpl();
    }

    @Override
    public ILED getLED() {
        return getLedImpl();
    }

    @Override
    public IMSR getMSR() {
        return getMsrImpl();
    }

    /**
     * PM, printer and audio have no get*Impl method and are returned straight from their fields.
     */
    @Override
    public IPM getPM() {
        return pm;
    }

    @Override
    public IPRNTR getPRNTR() {
        return printer;
    }

    @Override
    public ISMART getSMART() {
        return getSmartCardImpl();
    }

    public GediClBase getClImpl() {
        return contactless;
    }

    public GediClockBase getClockImpl() { return clock; }

    public GediLedBase getLedImpl() {
        return led;
    }

    // Short names the native library's upcalls (GediNative) use for each device.
    public GediClockBase clock() { return getClockImpl(); }

    public GediClBase contactless() { return getClImpl(); }

    public GediCryptBase crypt() { return getRngImpl(); }

    public GediInfoBase info() { return getInfoImpl(); }

    public GediKbdBase keyboard() { return getKeyboardImpl(); }

    public PinpadDevice kms() { return getKmsImpl(); }

    public GediLedBase led() { return getLedImpl(); }

    public GediMsrBase msr() { return getMsrImpl(); }

    public GediSmartBase smart() { return getSmartCardImpl(); }
}
