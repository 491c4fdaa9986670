// Stand-in for the AdventNet SNMP API, which no registry serves; SNMP4J does the real work.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.AbstractVariable;
import org.snmp4j.smi.AssignableFromString;
import org.snmp4j.smi.Variable;

/**
 * A typed SNMP value.
 */
public class SnmpVar {

    final Variable variable;

    private SnmpVar(Variable variable) {
        this.variable = variable;
    }

    /**
     * Makes a value of the given ASN.1 tag (2 INTEGER, 4 OCTET STRING, 6 OBJECT IDENTIFIER,
     * 64 IpAddress, 65 Counter, 66 Gauge, 67 TimeTicks, 68 Opaque) from its text.
     *
     * @throws SnmpException for a tag it doesn't know, or a value its type can't take
     */
    public static SnmpVar createVariable(String value, byte type) throws SnmpException {
        Variable variable = AbstractVariable.createFromSyntax(type & 0xFF);

        if (!(variable instanceof AssignableFromString)) {
            throw new SnmpException("no SNMP type has tag " + type);
        }

        try {
            ((AssignableFromString) variable).setValue(value);
        } catch (RuntimeException e) {
            throw new SnmpException("\"" + value + "\" is no " + variable.getSyntaxString());
        }

        return new SnmpVar(variable);
    }
}
