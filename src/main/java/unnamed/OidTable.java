package unnamed;

/**
 * The card's OIDs by index: entry i is "BASE_OID.i.0".
 */
public final class OidTable {

    /** A placeholder private-enterprise base; the card's real MIB numbering is not part of the project. */
    public static final String BASE_OID = "1.3.6.1.4.1.99999.1";

    public static final String[] oids = new String[257];

    static {
        for (int i = 0; i < oids.length; i++) {
            oids[i] = BASE_OID + "." + i + ".0";
        }
    }

    private OidTable() {
    }
}
