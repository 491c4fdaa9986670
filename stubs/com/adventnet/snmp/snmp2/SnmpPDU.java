// Stand-in for the AdventNet SNMP API, which no registry serves; SNMP4J does the real work.
package com.adventnet.snmp.snmp2;

import java.util.ArrayList;
import java.util.List;

import org.snmp4j.PDU;
import org.snmp4j.smi.VariableBinding;

/**
 * An SNMP request or response and its bindings.
 */
public class SnmpPDU {

    final PDU pdu;

    public SnmpPDU() {
        this(new PDU());
    }

    SnmpPDU(PDU pdu) {
        this.pdu = pdu;
    }

    /** Sets the PDU type by its tag: 0xA0 Get, 0xA1 GetNext, 0xA3 Set. */
    public void setCommand(byte command) {
        pdu.setType(command & 0xFF);
    }

    /** Adds a binding with no value, as a Get or GetNext asks for. */
    public void addNull(SnmpOID oid) {
        pdu.add(new VariableBinding(oid.oid));
    }

    public void addVariableBinding(SnmpVarBind varbind) {
        pdu.add(varbind.binding);
    }

    public List<SnmpVarBind> getVariableBindings() {
        List<SnmpVarBind> varbinds = new ArrayList<>();

        for (VariableBinding binding : pdu.getVariableBindings()) {
            varbinds.add(new SnmpVarBind(binding));
        }

        return varbinds;
    }
}
