/*
 * Collects the integer result codes of EMV operations as named constants in a nested interface, so
 * return values can be compared by name. EMV_OK is 0 and EMV_Running is 1. The remaining codes run
 * from 0x0002 to 0x0022 without gaps or duplicates.
 */
package br.com.alvonia.epwp;

public interface Defines {

    /**
     * Fields of an interface are implicitly public, static and final, so these values are
     * compile-time constants copied into the code that uses them. Changing one means recompiling
     * those callers.
     */
    public interface EMV_Result {

        public static final int EMV_OK         = 0;

        /**
         * This value is non-zero yet below the first error code, so a test of ret != EMV_OK treats
         * it the same as any error.
         */
        public static final int EMV_Running = 0x0001;

        public static final int EMV_GeneralError     = 0x0002;    // general error
        public static final int EMV_InvalidParameterError  = 0x0003;    // invalid parameter
        public static final int EMV_NotInitializedError    = 0x0004;    // not initialized
        public static final int EMV_AlreadyInitializedError = 0x0005;   // already initialized

        public static final int EMV_TimeoutError          = 0x0006;
        public static final int EMV_CommunicationError    = 0x0007;
        public static final int EMV_InvalidCRCError       = 0x0008;
        public static final int EMV_ParityError           = 0x0009;
        public static final int EMV_BitCountError         = 0x000A;
        public static final int EMV_CollisionError        = 0x000B;
        public static final int EMV_BufferOverflowError   = 0x000C;
        public static final int EMV_BufferUnderflowError  = 0x000D;
        public static final int EMV_BufferNotEnoughError  = 0x000E;
        public static final int EMV_AccessDeniedError     = 0x000F;
        public static final int EMV_FramingError          = 0x0010;
        public static final int EMV_TransmissionError     = 0x0011;
        public static final int EMV_ProtocolError         = 0x0012;
        public static final int EMV_AuthenticationError   = 0x0013;

        public static final int EMV_InvalidFormatError    = 0x0014;
        public static final int EMV_NoCardError           = 0x0015;
        public static final int EMV_TransactionTypeNotSupportedError = 0x0016;
        public static final int EMV_DataLoadError         = 0x0017;
        public static final int EMV_TagNotFoundError      = 0x0018;
        public static final int EMV_RedundantPrimitiveDataError = 0x0019;

        public static final int EMV_SFIFormatError       = 0x001A;
        public static final int EMV_SwitchInterface = 0x001B;
        public static final int EMV_MandatoryTagNotFoundError = 0x001C;
        public static final int EMV_MandatoryTagLengthError  = 0x001D;
        public static final int EMV_InvalidProcessInterface  = 0x001E;
        public static final int EMV_InvalidServiceInterface  = 0x001F;
        public static final int EMV_EmptyCandidateList       = 0x0020;
        public static final int EMV_TransactionCanceled      = 0x0021;
        /**
         * 0x0022 is the highest code, so a new one taking 0x0023 keeps the range contiguous.
         */
        public static final int EMV_TransactionFinished      = 0x0022;

    }
}
