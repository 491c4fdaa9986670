// Stand-in for the AdventNet SNMP API, which no registry serves; SNMP4J does the real work.
package com.adventnet.snmp.snmp2;

/**
 * Takes the responses that come back to an SnmpSession.
 */
public interface SnmpCallback {

    void callback(SnmpPDU response);
}
