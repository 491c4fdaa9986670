// Stand-in for the AdventNet SNMP API, which no registry serves; SNMP4J does the real work.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.VariableBinding;

/**
 * An OID with its value.
 */
public class SnmpVarBind {

    final VariableBinding binding;

    public SnmpVarBind(SnmpOID oid, SnmpVar variable) {
        this(new VariableBinding(oid.oid, variable.variable));
    }

    SnmpVarBind(VariableBinding binding) {
        this.binding = binding;
    }

    /** The OID and its value, as "OID = value". */
    @Override
    public String toString() {
        return binding.toString();
    }
}
