/*
 * Eight int constants, 0xf001 through 0xf008, giving distinct request codes, each named after its
 * own hex value.
 */
package storage;

/** Request codes */
public class RequestCodes {

    public static final int CODE_F001 = 0xf001;

    public static final int CODE_F002 = 0xf002;

    public static final int CODE_F003 = 0xf003;

    public static final int CODE_F004 = 0xf004;

    public static final int CODE_F005 = 0xf005;

    public static final int CODE_F006 = 0xf006;

    public static final int CODE_F007 = 0xf007;

    public static final int CODE_F008 = 0xf008;

}
