// Stand-in for the AdventNet SNMP API, which no registry serves; SNMP4J does the real work.
package com.adventnet.snmp.snmp2;

/**
 * An SNMP call that could not be done: a value its type can't take, or a send that failed.
 */
public class SnmpException extends Exception {

    public SnmpException(String message) {
        super(message);
    }
}
