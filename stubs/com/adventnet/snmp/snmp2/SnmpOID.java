// Stand-in for the AdventNet SNMP API, which no registry serves; SNMP4J does the real work.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OID;

/**
 * An object identifier given in dotted form, such as "1.3.6.1.2.1.1.1.0".
 */
public class SnmpOID {

    final OID oid;

    public SnmpOID(String oid) {
        this.oid = new OID(oid);
    }

    @Override
    public String toString() {
        return oid.toDottedString();
    }
}
