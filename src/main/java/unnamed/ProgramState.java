package unnamed;

/**
 * State shared by SnmpSetter and the response callback: the poll status that ends a wait, and
 * the OID table entries of each query group. Groups whose entries no file names stay null.
 */
public final class ProgramState {

    /** Set to 1 by the response callback when a reply arrives. */
    public static volatile int pollStatus;

    /** Per-port columns, then the scalars. */
    public static int[] oidGroup3 = {
        3, 6, 14, 214, 215, 192, 198, 240, 199, 43, 219, 220, 221,
        7, 8, 10, 11, 114, 243, 115, 141, 116, 13, 133, 249, 250
    };
    /** Timers. */
    public static int[] oidGroup5 = {52};
    /** Events. */
    public static int[] oidGroup6 = {48};
    public static int[] oidGroup7 = {36, 40, 41};
    /** Identity. */
    public static int[] oidGroup11 = {102, 35, 30, 31, 217, 218, 33, 46};
    /** Selected ports. */
    public static int[] oidGroup18 = {140, 248};
    /** SMTP. */
    public static int[] oidGroup20 = {70, 71, 73, 74, 75, 76, 77, 78, 79, 27};
    /** Alarms. */
    public static int[] oidGroup21 = {61, 63, 64, 65, 66, 62, 170, 68};
    /** SSH and ESXi hosts. */
    public static int[] oidGroup32 = {251, 253, 254, 255};

    public static int[] oidGroup2;
    public static int[] oidGroup12;
    public static int[] oidGroup13;
    public static int[] oidGroup23;
    public static int[] oidGroup24;
    public static int[] oidGroup25;
    public static int[] oidGroup27;
    public static int[] oidGroup28;
    public static int[] oidGroup29;
    public static int[] oidGroup30;
    public static int[] oidGroup31;

    private ProgramState() {
    }
}
