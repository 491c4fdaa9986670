/*
 * Sends SNMP Get, GetNext and Set requests to the agent behind Manager2.session through PduSender.
 * OIDs come from OidTable.oids entries, either as they are or extended by buildPortOid with a port
 * and device suffix. Set values are read from Manager2.dataSource for Manager2.hostName through
 * ValueReader, and addTypedBinding turns each value into a typed binding. The polling methods
 * share ProgramState.pollStatus: they reset it to 0, send their Get requests, and sleep in
 * half-second steps for up to ten seconds until it reads 1, then reset it to 0. Because the
 * waiting thread is sleeping, only another thread can set it to 1. The setter methods send and
 * return at once, in a fixed order, mostly with one binding per Set PDU.
 */
package unnamed;

import beans.Port;
import beans.RemoteAgent;

import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import manager2.Manager2;

/**
 * Every member is static, so callers use this class as a set of functions over the static state
 * held in Manager2 and ProgramState. No instance or per-call state survives between calls apart
 * from ProgramState.pollStatus.
 */
public final class SnmpSetter {

    /**
     * Picks the OID index list for a numbered group from ProgramState and passes it to
     * sendGroupAndWait with the given port and device. Lists exist only for groups 2, 3, 5, 6, 7,
     * 11, 12, 13, 18, 20, 21, 23 to 25 and 27 to 32, so group 26 and any other number fall to the
     * default case.
     */
    public static void sendGroupQuery(int group_index, int port_no, int device_no) {
        int[] pdudata = null;

        switch (group_index) {
            case 2:
                pdudata = ProgramState.oidGroup2;

                break;
            case 3:
                pdudata = ProgramState.oidGroup3;

                break;
            case 5:
                pdudata = ProgramState.oidGroup5;

                break;
            case 6:
                pdudata = ProgramState.oidGroup6;

                break;
            case 7:
                pdudata = ProgramState.oidGroup7;

                break;
            case 11:
                pdudata = ProgramState.oidGroup11;

                break;
            case 12:
                pdudata = ProgramState.oidGroup12;

                break;
            case 13:
                pdudata = ProgramState.oidGroup13;

                break;
            case 18:
                pdudata = ProgramState.oidGroup18;

                break;
            case 20:
                pdudata = ProgramState.oidGroup20;

                break;
            case 21:
                pdudata = ProgramState.oidGroup21;

                break;
            case 23:
                pdudata = ProgramState.oidGroup23;

                break;
            case 24:
                pdudata = ProgramState.oidGroup24;

                break;
            case 25:
                pdudata = ProgramState.oidGroup25;

                break;
            case 27:
                pdudata = ProgramState.oidGroup27;

                break;
            case 28:
                pdudata = ProgramState.oidGroup28;

                break;
            case 29:
                pdudata = ProgramState.oidGroup29;

                break;
            case 30:
                pdudata = ProgramState.oidGroup30;

                break;
            case 31:
                pdudata = ProgramState.oidGroup31;

                break;
            case 32:
                pdudata = ProgramState.oidGroup32;

                break;
            // Leaves pdudata null, which the check below turns into an early return.
            default:
        }

        // Covers both an unmatched group number and a matched group whose list is still null.
        // Either way nothing is sent, pollStatus is left untouched and there is no ten-second
        // wait.
        if (pdudata == null) {
            return;
        }

        sendGroupAndWait(pdudata, port_no, device_no);
    }

    /**
     * Requests the given OIDs for one port and device, then waits up to ten
     * seconds until the poll status is set to 1.
     *
     * @param groupdata
     * @param port_no
     * @param device_no
     */
    public static void sendGroupAndWait(int[] groupdata, int port_no, int device_no) {
        // Cleared before sending so that a 1 left by an earlier poll cannot end the wait below
        // before this request's replies arrive.
        ProgramState.pollStatus = 0;
        sendGroupRequests(groupdata, port_no, device_no);

        long startTime = System.currentTimeMillis();

        // Elapsed time is measured from just after the requests go out, so the wait is capped at
        // about ten seconds in 500 ms sleeps, or roughly 20 checks. On timeout the method returns
        // with no error or signal. An interrupt is swallowed, the interrupt flag stays cleared,
        // and the loop keeps waiting.
        while (System.currentTimeMillis() - startTime < 10 * 1000
                && ProgramState.pollStatus != 1) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
        }

        // Cleared again after success or timeout so the next poll also starts from 0.
        ProgramState.pollStatus = 0;
    }

    /**
     * Each entry of arraydata is an index into OidTable.oids, not an OID. Each entry is expanded
     * through buildPortOid with the same port and device, and the results are packed into Get PDUs
     * of at most ten bindings each. Callers in this class ignore the return value.
     */
    private static int sendGroupRequests(int[] arraydata, int port_no, int device_no) {
        SnmpPDU pdu = new SnmpPDU();
        // Upper bound on bindings per PDU; tmpBuflen counts the bindings in the PDU being filled.
        int buflen = 10;
        int tmpBuflen;
        // 0xA0 is the standard SNMP GetRequest PDU tag.
        pdu.setCommand((byte) 0xA0);

        int i = 0;
        tmpBuflen = 0;

        while (i < arraydata.length) {
            SnmpOID oid = buildPortOid(arraydata[i], port_no, device_no);
            // Get requests carry a null value per binding; only the OID matters to the agent.
            pdu.addNull(oid);
            tmpBuflen++;

            // A full batch of ten is sent at once, and a fresh PDU replaces it because the sent
            // PDU still holds those bindings. Both branches advance i, so each entry is added
            // exactly once.
            if (tmpBuflen >= buflen) {
                PduSender.send(Manager2.session, pdu);
                i++;

                pdu = new SnmpPDU();
                pdu.setCommand((byte) 0xA0);
                tmpBuflen = 0;

            } else {
                i++;
            }
        }

        // Sends the last, partly filled batch. For example, 23 entries go out as PDUs of 10, 10
        // and 3 bindings, with the final 3 sent here after the loop.
        if (tmpBuflen < buflen) {
            PduSender.send(Manager2.session, pdu);
        }

        // Always 1; no send result is checked.
        return 1;
    }

    /**
     * Issues one GetNext request per row for the base OID at OidTable.oids[oidnumber], for rows 0
     * to repeat-1. It then sends a Get for oids[82] and waits on pollStatus like the other polls.
     */
    public static void sendNumberedOids(int oidnumber, int repeat) {
        SnmpOID oid;
        String tmpString;
        String tmpString2;
        SnmpPDU pdu = new SnmpPDU();

        int sentSincePause = 0;

        // Zero or negative repeat returns before pollStatus is reset, before anything is sent and
        // before any waiting.
        if (repeat <= 0) {
            return;
        }

        ProgramState.pollStatus = 0;
        // 0xA1 is the standard SNMP GetNextRequest PDU tag.
        pdu.setCommand((byte) 0xA1);

        tmpString = OidTable.oids[oidnumber];
        // Drops the entry's last two characters, so the table entry must be at least two
        // characters long or substring throws. For an entry ending in ".0", the loop below
        // replaces that suffix with ".0", ".1", and so on.
        tmpString = tmpString.substring(0, (tmpString.length() - 2));

        // With repeat 3 the rows requested are the base plus ".0", ".1" and ".2", each in its own
        // PDU.
        for (int i = 0; i < repeat; i++) {
            tmpString2 = tmpString + ".";
            tmpString2 = tmpString2 + String.valueOf(i);

            oid = new SnmpOID(tmpString2);
            pdu.addNull(oid);

            PduSender.send(Manager2.session, pdu);
            sentSincePause++;

            // The counter exceeds 20 on the 21st send, so after every 21 GetNext PDUs the thread
            // sleeps three seconds and the count restarts. Requests 1 to 21 go out back to back,
            // then a pause comes before request 22.
            if (sentSincePause > 20) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }

                sentSincePause = 0;
            }

            // A new PDU per row keeps each GetNext at exactly one binding.
            pdu = new SnmpPDU();
            pdu.setCommand((byte) 0xA1);
        }

        // After all GetNext requests, a plain Get for the unmodified oids[82] entry is sent as the
        // last request before the wait.
        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA0);
        oid = new SnmpOID(OidTable.oids[82]);
        pdu.addNull(oid);
        PduSender.send(Manager2.session, pdu);

        // Same ten-second, 500 ms wait on pollStatus as sendGroupAndWait, with the same silent
        // timeout and swallowed interrupts.
        long startTime = System.currentTimeMillis();

        while (System.currentTimeMillis() - startTime < 10 * 1000
                && ProgramState.pollStatus != 1) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
        }

        ProgramState.pollStatus = 0;
    }

    /**
     * Like sendNumberedOids, but for the inclusive range startnum to endnum, with each row suffix
     * one less than the loop number. There is no guard here: pollStatus is reset even when the
     * range is empty.
     */
    public static void sendNumberedOidRange(int oidnumber, int startnum, int endnum) {
        SnmpOID oid;
        String tmpString;
        String tmpString2;
        SnmpPDU pdu = new SnmpPDU();

        int sentSincePause = 0;
        ProgramState.pollStatus = 0;
        pdu.setCommand((byte) 0xA1);

        tmpString = OidTable.oids[oidnumber];
        tmpString = tmpString.substring(0, (tmpString.length() - 2));

        // With startnum 1 and endnum 4 the suffixes are ".0" to ".3". If startnum exceeds endnum
        // no GetNext is sent, but the oids[82] Get and the ten-second wait still happen.
        for (int i = startnum; i <= endnum; i++) {
            tmpString2 = tmpString + ".";
            tmpString2 = tmpString2 + String.valueOf(i - 1);

            oid = new SnmpOID(tmpString2);
            pdu.addNull(oid);

            PduSender.send(Manager2.session, pdu);
            sentSincePause++;

            // Same pacing as sendNumberedOids: a three-second pause after every 21 PDUs.
            if (sentSincePause > 20) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }

                sentSincePause = 0;
            }

            pdu = new SnmpPDU();
            pdu.setCommand((byte) 0xA1);
        }

        // Closes the range with the oids[82] Get before waiting.
        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA0);
        oid = new SnmpOID(OidTable.oids[82]);
        pdu.addNull(oid);
        PduSender.send(Manager2.session, pdu);

        long startTime = System.currentTimeMillis();

        // Waits up to ten seconds for pollStatus to read 1; a timeout is silent.
        while (System.currentTimeMillis() - startTime < 10 * 1000
                && ProgramState.pollStatus != 1) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
        }

        ProgramState.pollStatus = 0;
    }

    /**
     * Appends one typed binding to pdu and returns that same PDU. Type names must match exactly
     * and are case-sensitive. A null type throws NullPointerException. An unknown type name, or a
     * value that SnmpVar.createVariable rejects, returns null and leaves pdu unchanged.
     */
    public static SnmpPDU addTypedBinding(
            SnmpPDU pdu,
            SnmpOID new_oid,
            String type,
            String value) {
        byte tmpType = 0;
        SnmpVarBind varbind;
        SnmpVar variable;

        // The tag bytes are the standard SNMP type tags: 2 INTEGER, 4 OCTET STRING, 6 OBJECT
        // IDENTIFIER, 64 IpAddress, 65 Counter, 66 Gauge, 67 TimeTicks and 68 Opaque.
        if (type.equals("INTEGER")) {
            tmpType = 2;
        } else if (type.equals("STRING")) {
            tmpType = 4;
        } else if (type.equals("GAUGE")) {
            tmpType = 66;
        } else if (type.equals("TIMETICKS")) {
            tmpType = 67;
        } else if (type.equals("OPAQUE")) {
            tmpType = 68;
        } else if (type.equals("IPADDRESS")) {
            tmpType = 64;
        } else if (type.equals("COUNTER")) {
            tmpType = 65;
        } else if (type.equals("OID")) {
            tmpType = 6;
        } else if (type.equals("BITS")) {
            // BITS shares tag 4 with STRING, so a BITS value is sent as an octet string built from
            // the same text.
            tmpType = 4;
        } else {
            return null;
        }

        try {
            // The library parses the text value according to the tag; for INTEGER the callers pass
            // String.valueOf of an int, so "42" becomes an integer variable.
            variable = SnmpVar.createVariable(value, tmpType);
        } catch (SnmpException snmpexception) {
            return null;
        }

        // Mutates the caller's PDU in place. The returned reference is the same object, so callers
        // may either reassign it or ignore it.
        varbind = new SnmpVarBind(new_oid, variable);
        pdu.addVariableBinding(varbind);

        return pdu;
    }

    /**
     * Pushes the stored settings for one group to the agent as Set requests, dispatching on
     * group_index. group_subindex is not read. Indices without a case send nothing.
     */
    public static void sendGroupValues(int group_index, int group_subindex) {
        SnmpOID oid;
        SnmpPDU pdu5 = null;
        SnmpPDU pdu6 = null;
        SnmpPDU pdu7 = null;
        SnmpPDU pdu8 = null;
        SnmpPDU pdu9 = null;
        SnmpPDU pdu10 = null;
        SnmpPDU pdu11 = null;
        SnmpPDU pdu12 = null;
        SnmpPDU pdu13 = null;
        SnmpPDU pdu14 = null;
        SnmpPDU pdu15 = null;
        SnmpPDU pdu16 = null;
        SnmpPDU pdu17 = null;

        switch (group_index) {
            case 7:
                // Group 7 sends three plain integer settings, each read from the data source and
                // sent in its own PDU by sendIntValue.
                sendIntValue(36, ValueReader.readInt(Manager2.dataSource, 304, -1, Manager2.hostName));
                sendIntValue(40, ValueReader.readInt(Manager2.dataSource, 302, -1, Manager2.hostName));
                sendIntValue(41, ValueReader.readInt(Manager2.dataSource, 303, -1, Manager2.hostName));

                break;
            case 11:
                sendIdentityStrings();

                break;
            case 5:
                // -1 is not greater than 0, so no DELETE is sent and only the ADD entries are
                // pushed; the same holds for case 6 below.
                sendTimerEntries(-1);

                break;
            case 6:
                sendEventEntries(-1);

                break;
            case 20:
                sendSmtpSettings();

                break;
            case 21:
                sendAlarmSettings();

                break;
            case 18:
                sendSelectedPorts();

                break;
            case 32:
                sendSshSettings();

                break;
            // Group 3 sends one multi-binding Set per port of the agent, then a run of
            // single-value Sets for the agent as a whole.
            case 3:

                RemoteAgent ra;

                // If the agent for Manager2.hostName is not found, nothing at all is sent for
                // group 3, including the agent-wide values after the port loop.
                if ((ra = ValueReader.findAgent(Manager2.hostName, Manager2.session)) != null) {
                    int port_num = ra.getPortNo();
                    int i = 0;

                    // Ports are read by position 0 to getPortNo()-1. Each Port supplies its own
                    // index and device count, and those drive the OID suffixes and the per-device
                    // value lists.
                    while (i < port_num) {
                        Port p1;
                        p1 = ra.getPort(i);

                        int port_no = p1.getPortIndex();
                        int device_no = p1.getDeviceNo();
                        // 0xA3 is the standard SNMP SetRequest PDU tag. Unlike the rest of this
                        // method, each port's values travel together in this one PDU.
                        pdu5 = new SnmpPDU();
                        pdu5.setCommand((byte) 0xA3);
                        // Each binding pairs a per-port OID with a comma-joined list of one
                        // integer per device from collectPortValues. For example, a port with 3
                        // devices whose values are 5, 0 and 7 gets "5,0,7,".
                        pdu5 = addTypedBinding(
                                pdu5, buildPortOid(3, port_no, device_no),
                                "STRING", collectPortValues(809, port_no, device_no));
                        pdu5 = addTypedBinding(
                                pdu5, buildPortOid(6, port_no, device_no),
                                "STRING", collectPortValues(810, port_no, device_no));
                        pdu5 = addTypedBinding(
                                pdu5, buildPortOid(14, port_no, device_no),
                                "STRING", collectPortValues(811, port_no, device_no));
                        pdu5 = addTypedBinding(
                                pdu5, buildPortOid(214, port_no, device_no),
                                "STRING", collectPortValues(819, port_no, device_no));
                        pdu5 = addTypedBinding(
                                pdu5, buildPortOid(215, port_no, device_no),
                                "STRING", collectPortValues(820, port_no, device_no));
                        pdu5 = addTypedBinding(
                                pdu5, buildPortOid(192, port_no, device_no),
                                "STRING", collectPortValues(815, port_no, device_no));
                        pdu5 = addTypedBinding(
                                pdu5, buildPortOid(198, port_no, device_no),
                                "STRING", collectPortValues(816, port_no, device_no));
                        pdu5 = addTypedBinding(
                                pdu5, buildPortOid(240, port_no, device_no),
                                "STRING", collectPortValues(1031, port_no, device_no));
                        oid = buildPortOid(199, port_no, device_no);

                        String tmpString2;
                        tmpString2 = "";

                        // Joins one string per device with "~", substituting "*" for an empty
                        // string so every slot stays visible. With devices reading "a", "" and "b"
                        // the value is "a~*~b". A port with no devices sends "".
                        for (int j = 0; j < device_no; j++) {
                            if (!"".equals(tmpString2)) {
                                tmpString2 = tmpString2 + "~";
                            }

                            String tmpString3;
                            tmpString3 = ValueReader.readStringAt(Manager2.dataSource, 220, port_no, j, -1, Manager2.hostName);

                            if (tmpString3.equals("")) {
                                tmpString3 = "*";
                            }

                            tmpString2 = tmpString2 + tmpString3;
                        }

                        pdu5 = addTypedBinding(
                                pdu5, oid, "STRING", tmpString2);
                        pdu5 = addTypedBinding(
                                pdu5, buildPortOid(43, port_no, device_no),
                                "STRING", collectPortValues(812, port_no, device_no));
                        // The return value is dropped here, but on success the binding is still
                        // added because addTypedBinding mutates pdu5 itself.
                        addTypedBinding(
                                pdu5, buildPortOid(219, port_no, device_no),
                                "STRING", collectPortValues(823, port_no, device_no));
                        addTypedBinding(
                                pdu5, buildPortOid(220, port_no, device_no),
                                "STRING", collectPortValues(824, port_no, device_no));
                        addTypedBinding(
                                pdu5, buildPortOid(221, port_no, device_no),
                                "STRING", collectPortValues(825, port_no, device_no));
                        // One send per port, after all of that port's bindings are in place.
                        PduSender.send(Manager2.session, pdu5);
                        i++;

                        continue;
                    }

                    // The remaining agent-wide values are sent one per PDU, in this fixed order,
                    // after every port PDU has gone out.
                    pdu6 = new SnmpPDU();
                    pdu6.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[7]);

                    String tmpString1;
                    int tmpInt;
                    tmpInt = ValueReader.readInt(Manager2.dataSource, 212, -1, Manager2.hostName);
                    tmpString1 = String.valueOf(tmpInt);

                    pdu6 = addTypedBinding(pdu6, oid, "INTEGER", tmpString1);
                    PduSender.send(Manager2.session, pdu6);

                    pdu7 = new SnmpPDU();
                    pdu7.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[8]);

                    tmpInt = ValueReader.readInt(Manager2.dataSource, 211, -1, Manager2.hostName);
                    tmpString1 = String.valueOf(tmpInt);

                    pdu7 = addTypedBinding(pdu7, oid, "INTEGER", tmpString1);
                    PduSender.send(Manager2.session, pdu7);

                    pdu8 = new SnmpPDU();
                    pdu8.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[10]);
                    tmpString1 = ValueReader.readString(Manager2.dataSource, 235, -1, Manager2.hostName);
                    pdu8 = addTypedBinding(pdu8, oid, "STRING", tmpString1);
                    PduSender.send(Manager2.session, pdu8);

                    pdu9 = new SnmpPDU();
                    pdu9.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[11]);

                    tmpInt = ValueReader.readInt(Manager2.dataSource, 236, -1, Manager2.hostName);
                    tmpString1 = String.valueOf(tmpInt);

                    pdu9 = addTypedBinding(pdu9, oid, "INTEGER", tmpString1);
                    PduSender.send(Manager2.session, pdu9);

                    pdu10 = new SnmpPDU();
                    pdu10.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[114]);

                    tmpInt = ValueReader.readInt(Manager2.dataSource, 262, -1, Manager2.hostName);
                    tmpString1 = String.valueOf(tmpInt);

                    pdu10 = addTypedBinding(pdu10, oid, "INTEGER", tmpString1);
                    PduSender.send(Manager2.session, pdu10);

                    // This setting is sent only when ValueReader reports more than one port;
                    // otherwise that OID is left alone.
                    if (ValueReader.hasMultiplePorts()) {
                        tmpInt = ValueReader.readInt(Manager2.dataSource, 203, -1, Manager2.hostName);

                        sendIntValue(243, tmpInt);
                    }

                    pdu11 = new SnmpPDU();
                    pdu11.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[115]);

                    tmpInt = ValueReader.readInt(Manager2.dataSource, 263, -1, Manager2.hostName);
                    tmpString1 = String.valueOf(tmpInt);

                    pdu11 = addTypedBinding(pdu11, oid, "INTEGER", tmpString1);
                    PduSender.send(Manager2.session, pdu11);

                    pdu12 = new SnmpPDU();
                    pdu12.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[141]);
                    tmpString1 = ValueReader.readString(Manager2.dataSource, 299, -1, Manager2.hostName);
                    pdu12 = addTypedBinding(pdu12, oid, "STRING", tmpString1);
                    PduSender.send(Manager2.session, pdu12);

                    pdu13 = new SnmpPDU();
                    pdu13.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[116]);
                    tmpString1 = ValueReader.readString(Manager2.dataSource, 264, -1, Manager2.hostName);
                    pdu13 = addTypedBinding(pdu13, oid, "STRING", tmpString1);
                    PduSender.send(Manager2.session, pdu13);

                    pdu14 = new SnmpPDU();
                    pdu14.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[13]);

                    tmpInt = ValueReader.readInt(Manager2.dataSource, 210, -1, Manager2.hostName);
                    tmpString1 = String.valueOf(tmpInt);

                    pdu14 = addTypedBinding(pdu14, oid, "INTEGER", tmpString1);
                    PduSender.send(Manager2.session, pdu14);

                    pdu15 = new SnmpPDU();
                    pdu15.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[133]);

                    tmpInt = ValueReader.readInt(Manager2.dataSource, 204, -1, Manager2.hostName);
                    tmpString1 = String.valueOf(tmpInt);
                    // Two integers packed into one string, so stored values 12 and 30 go out as
                    // "12,30".
                    tmpString1 = tmpString1 + ",";

                    tmpInt = ValueReader.readInt(Manager2.dataSource, 205, -1, Manager2.hostName);
                    tmpString1 = tmpString1 + String.valueOf(tmpInt);

                    pdu15 = addTypedBinding(pdu15, oid, "STRING", tmpString1);
                    PduSender.send(Manager2.session, pdu15);

                    pdu16 = new SnmpPDU();
                    pdu16.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[249]);

                    tmpInt = ValueReader.readInt(Manager2.dataSource, 405, -1, Manager2.hostName);
                    tmpString1 = String.valueOf(tmpInt);

                    pdu16 = addTypedBinding(pdu16, oid, "INTEGER", tmpString1);
                    PduSender.send(Manager2.session, pdu16);

                    pdu17 = new SnmpPDU();
                    pdu17.setCommand((byte) 0xA3);
                    oid = new SnmpOID(OidTable.oids[250]);

                    tmpInt = ValueReader.readInt(Manager2.dataSource, 406, -1, Manager2.hostName);
                    tmpString1 = String.valueOf(tmpInt);

                    pdu17 = addTypedBinding(pdu17, oid, "INTEGER", tmpString1);
                    PduSender.send(Manager2.session, pdu17);
                }

                break;
            default:
        }
    }

    /**
     * Sends a count and then that many indexed strings for each of two lists, followed by two
     * single integers. The counts and entries are also printed to standard output.
     */
    private static void sendSshSettings() {
        SnmpOID oid;
        SnmpPDU pdu = null;

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[251]);

        int tmpInt;
        tmpInt = ValueReader.readInt(Manager2.dataSource, 2114, -1, Manager2.hostName);

        String tmpString;
        tmpString = String.valueOf(tmpInt);

        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        // The count is sent before its entries, and the loop below uses the same value as its
        // bound, so the agent receives exactly as many entries as the count says. A count of 0 or
        // less sends the count and no entries.
        PduSender.send(Manager2.session, pdu);
        System.out.println("tmpIntSSH==" + tmpInt);

        // Entry i goes to OID 252 with its last two characters replaced by "." and i, so a count
        // of 2 writes rows ".0" and ".1".
        for (int i = 0; i < tmpInt; i++) {
            String tmpString2;
            tmpString2 = ValueReader.readString(Manager2.dataSource, 2115, i, Manager2.hostName);
            System.out.println("tmpStringSSH==" + tmpString2);
            sendIndexedString(252, i, tmpString2);
        }

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[253]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 2116, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);
        System.out.println("tmpIntESXi==" + tmpInt);

        // Same pattern for the second list, written to the rows of OID 256.
        for (int i = 0; i < tmpInt; i++) {
            String tmpString2;
            tmpString2 = ValueReader.readString(Manager2.dataSource, 2117, i, Manager2.hostName);
            System.out.println("tmpStringESXi==" + tmpString2);
            sendIndexedString(256, i, tmpString2);
        }

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[254]);
        tmpInt = ValueReader.readInt(Manager2.dataSource, 2118, -1, Manager2.hostName);
        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[255]);
        tmpInt = ValueReader.readInt(Manager2.dataSource, 2119, -1, Manager2.hostName);
        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);
    }

    /**
     * Sends a run of single string and integer settings, then an indexed list, then one long
     * comma-joined string.
     */
    private static void sendIdentityStrings() {
        SnmpOID oid;
        String tmpString;
        SnmpPDU pdu;
        int tmpInt;
        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[102]);

        tmpString = ValueReader.readString(Manager2.dataSource, 214, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[35]);

        tmpString = ValueReader.readString(Manager2.dataSource, 216, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[30]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 217, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);

        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[31]);

        tmpString = ValueReader.readString(Manager2.dataSource, 218, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[217]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 213, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[218]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 219, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[33]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 2106, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        // The count sent under OID 33 also bounds the loop that writes the matching rows of OID
        // 38.
        PduSender.send(Manager2.session, pdu);

        // Each row is "text,number" from paired keys at the same index; for example "abc" and 5
        // become "abc,5" in row ".0".
        for (int i = 0; i < tmpInt; i++) {
            tmpString = ValueReader.readString(Manager2.dataSource, 2107, i, Manager2.hostName);
            tmpString = tmpString + ",";
            tmpString = tmpString + String.valueOf(ValueReader.readInt(Manager2.dataSource, 2108, i, Manager2.hostName));

            sendIndexedString(38, i, tmpString);
        }

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[46]);

        StringBuffer tmpBuffer;
        tmpBuffer = new StringBuffer("");

        // Reads exactly 401 indexed integers and joins them with a comma after each, so the string
        // always ends in ",". All zeros give "0,0,...,0," with 401 zeros.
        for (int i = 0; i < 401; i++) {
            tmpInt = ValueReader.readInt(Manager2.dataSource, 316, i, Manager2.hostName);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        pdu = addTypedBinding(pdu, oid, "STRING", tmpBuffer.toString());
        PduSender.send(Manager2.session, pdu);
    }

    /**
     * Sends alarm-related settings one per PDU. OID 62 is sent after 66 and 170 comes next, so the
     * send order does not follow the OID indices.
     */
    private static void sendAlarmSettings() {
        SnmpOID oid;
        String tmpString;
        SnmpPDU pdu;
        int tmpInt;
        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[61]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 266, -1, Manager2.hostName);
        tmpString = String.valueOf(tmpInt);

        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[63]);

        tmpString = ValueReader.readString(Manager2.dataSource, 268, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[64]);

        tmpString = ValueReader.readString(Manager2.dataSource, 269, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[65]);

        tmpString = ValueReader.readString(Manager2.dataSource, 270, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[66]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 271, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[62]);

        tmpString = ValueReader.readString(Manager2.dataSource, 267, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[170]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 279, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[68]);

        StringBuffer tmpBuffer;
        tmpBuffer = new StringBuffer("");

        // Same 401-value comma-joined string as in sendIdentityStrings, read from a different key.
        for (int i = 0; i < 401; i++) {
            tmpInt = ValueReader.readInt(Manager2.dataSource, 319, i, Manager2.hostName);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        pdu = addTypedBinding(pdu, oid, "STRING", tmpBuffer.toString());
        PduSender.send(Manager2.session, pdu);
    }

    /**
     * Sends a fixed series of integer and string settings, one per PDU, ending with a 401-value
     * comma-joined string.
     */
    private static void sendSmtpSettings() {
        SnmpOID oid;
        String tmpString;
        SnmpPDU pdu;
        int tmpInt;
        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[70]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 281, -1, Manager2.hostName);
        tmpString = String.valueOf(tmpInt);

        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[71]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 282, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[73]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 283, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);
        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[74]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 284, -1, Manager2.hostName);
        tmpString = String.valueOf(tmpInt);

        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[75]);

        tmpString = ValueReader.readString(Manager2.dataSource, 287, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[76]);

        tmpString = ValueReader.readString(Manager2.dataSource, 289, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[77]);

        tmpString = ValueReader.readString(Manager2.dataSource, 290, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[78]);
        tmpInt = ValueReader.readInt(Manager2.dataSource, 291, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);

        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[79]);
        tmpString = ValueReader.readString(Manager2.dataSource, 296, -1, Manager2.hostName);
        pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu);

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[27]);

        StringBuffer tmpBuffer;
        tmpBuffer = new StringBuffer("");

        // 401 values, each followed by a comma, read from key 320 for indices 0 to 400.
        for (int i = 0; i < 401; i++) {
            tmpInt = ValueReader.readInt(Manager2.dataSource, 320, i, Manager2.hostName);
            tmpBuffer.append(String.valueOf(tmpInt) + ",");
        }

        pdu = addTypedBinding(pdu, oid, "STRING", tmpBuffer.toString());
        PduSender.send(Manager2.session, pdu);
    }

    /**
     * Optionally deletes one entry, then re-adds every stored timer. Each operation is a text
     * command written to OID 52.
     */
    public static void sendTimerEntries(int index_to_delete) {
        SnmpOID oid;
        String tmpString;
        int num_of_timers = ValueReader.readInt(Manager2.dataSource, 1501, -1, Manager2.hostName);

        // Only positive indices trigger a delete. For index 4 the value sent is "DELETE:1, 4", and
        // it goes out before any ADD.
        if (index_to_delete > 0) {
            SnmpPDU pdu = new SnmpPDU();
            pdu.setCommand((byte) 0xA3);
            oid = new SnmpOID(OidTable.oids[52]);
            tmpString = "DELETE:1, ";
            tmpString = tmpString + String.valueOf(index_to_delete);
            pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
            PduSender.send(Manager2.session, pdu);
        }

        // One Set per stored timer, each string starting with "ADD: " and followed by the record
        // that RecordBuilder.build makes from that timer's fields. A count of 0 or less sends no
        // ADD.
        for (int i = 0; i < num_of_timers; i++) {
            SnmpPDU pdu = new SnmpPDU();
            pdu.setCommand((byte) 0xA3);
            oid = new SnmpOID(OidTable.oids[52]);
            tmpString = "ADD: ";
            // The twelfth argument is the literal 0 here, where sendEventEntries passes a value
            // read from the data source.
            tmpString = tmpString + RecordBuilder.build(1,
                    ValueReader.readInt(Manager2.dataSource, 1502, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1509, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1503, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1504, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1505, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1506, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1507, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1508, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1510, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1511, i, Manager2.hostName), 0,
                    ValueReader.readString(Manager2.dataSource, 1512, i, Manager2.hostName));
            pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
            PduSender.send(Manager2.session, pdu);
        }
    }

    /**
     * Same delete-then-add sequence as sendTimerEntries, written to OID 48 with event keys from
     * 1601 to 1613.
     */
    public static void sendEventEntries(int index_to_delete) {
        SnmpOID oid;
        String tmpString;
        int num_of_events = ValueReader.readInt(Manager2.dataSource, 1601, -1, Manager2.hostName);

        // "DELETE:1, " plus the index is sent only for an index above 0, and before the ADD
        // commands.
        if (index_to_delete > 0) {
            SnmpPDU pdu = new SnmpPDU();
            pdu.setCommand((byte) 0xA3);
            oid = new SnmpOID(OidTable.oids[48]);
            tmpString = "DELETE:1, ";
            tmpString = tmpString + String.valueOf(index_to_delete);
            pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
            PduSender.send(Manager2.session, pdu);
        }

        for (int i = 0; i < num_of_events; i++) {
            SnmpPDU pdu = new SnmpPDU();
            pdu.setCommand((byte) 0xA3);
            oid = new SnmpOID(OidTable.oids[48]);
            tmpString = "ADD: ";
            // Every field here, including the twelfth, comes from the data source at index i.
            tmpString = tmpString + RecordBuilder.build(1,
                    ValueReader.readInt(Manager2.dataSource, 1602, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1609, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1603, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1604, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1605, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1606, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1607, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1608, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1610, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1611, i, Manager2.hostName),
                    ValueReader.readInt(Manager2.dataSource, 1612, i, Manager2.hostName),
                    ValueReader.readString(Manager2.dataSource, 1613, i, Manager2.hostName));
            pdu = addTypedBinding(pdu, oid, "STRING", tmpString);
            PduSender.send(Manager2.session, pdu);
        }
    }

    /**
     * Sends a count, then that many "text,number" rows, then one trailing integer. The count
     * written to OID 244 also bounds the rows written to OID 245.
     */
    public static void sendSequenceEntries() {
        SnmpOID oid;
        String tmpString;
        SnmpPDU pdu;
        int tmpInt;
        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[244]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 2111, -1, Manager2.hostName);
        tmpString = String.valueOf(tmpInt);

        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);

        for (int i = 0; i < tmpInt; i++) {
            // Row i pairs the string at key 2110 with the integer at key 2109, so "x" and 7 give
            // "x,7" in row ".i".
            tmpString = ValueReader.readString(Manager2.dataSource, 2110, i, Manager2.hostName);

            tmpString = tmpString + ",";

            tmpString = tmpString + String.valueOf(
                    ValueReader.readInt(Manager2.dataSource, 2109, i, Manager2.hostName));

            sendIndexedString(245, i, tmpString);
        }

        pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[246]);

        tmpInt = ValueReader.readInt(Manager2.dataSource, 2112, -1, Manager2.hostName);

        tmpString = String.valueOf(tmpInt);

        pdu = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu);
    }

    /**
     * Sends one Set to a port-scoped OID. Test index 2 writes the sTestSpin text to OID 99; any
     * other index writes the index itself as an integer to OID 98.
     */
    public static void sendTestCommand(
            int test_index, String sTestSpin, int port_no, int device_no) {
        SnmpOID oid;
        SnmpPDU pdu3;
        String tmpString;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);

        if (test_index == 2) {
            oid = buildPortOid(99, port_no, device_no);

            pdu3 = addTypedBinding(pdu, oid, "STRING", sTestSpin);
        } else {
            oid = buildPortOid(98, port_no, device_no);
            tmpString = String.valueOf(test_index);

            pdu3 = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        }

        // With no session the PDU is built and then discarded, and nothing is sent. The same guard
        // appears in the other single-value setters below.
        if (Manager2.session != null) {
            PduSender.send(Manager2.session, pdu3);
        }
    }

    /**
     * Writes the given address text unchanged to the plain OID 29.
     */
    public static void sendMailRecipient(String to_address) {
        SnmpPDU pdu3;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        SnmpOID oid = new SnmpOID(OidTable.oids[29]);
        pdu3 = addTypedBinding(pdu, oid, "STRING", to_address);

        if (Manager2.session != null) {
            PduSender.send(Manager2.session, pdu3);
        }
    }

    /**
     * Builds one comma-separated record led by "0," and sends it to OID 69. With stored values 1,
     * "a", "b", "c", "d" and 2 the string is "0,1,a ,b,c,d,2,", with a space before the comma
     * after the first string and a trailing comma.
     */
    public static void sendConfigString() {
        SnmpPDU pdu3;
        String tmpString;
        int tmpInt;
        tmpString = "0,";
        tmpInt = ValueReader.readInt(Manager2.dataSource, 274, -1, Manager2.hostName);
        tmpString = tmpString + String.valueOf(tmpInt);
        tmpString = tmpString + ",";
        tmpString = tmpString + ValueReader.readString(Manager2.dataSource, 272, -1,
                Manager2.hostName);
        tmpString = tmpString + " ,";
        tmpString = tmpString + ValueReader.readString(Manager2.dataSource, 275, -1,
                Manager2.hostName);
        tmpString = tmpString + ",";
        tmpString = tmpString + ValueReader.readString(Manager2.dataSource, 276, -1,
                Manager2.hostName);
        tmpString = tmpString + ",";
        tmpString = tmpString + ValueReader.readString(Manager2.dataSource, 277, -1,
                Manager2.hostName);
        tmpString = tmpString + ",";

        tmpInt = ValueReader.readInt(Manager2.dataSource, 278, -1, Manager2.hostName);
        tmpString = tmpString + String.valueOf(tmpInt);
        tmpString = tmpString + ",";

        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        SnmpOID oid = new SnmpOID(OidTable.oids[69]);
        pdu3 = addTypedBinding(pdu, oid, "STRING", tmpString);

        if (Manager2.session != null) {
            PduSender.send(Manager2.session, pdu3);
        }
    }

    /**
     * Sends the command text as a string to port-scoped OID 127 for the given port and device.
     */
    public static void sendPortCommand(
            String portcommand_str, int port_no, int device_no) {
        SnmpPDU pdu3;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        SnmpOID oid = buildPortOid(127, port_no, device_no);
        pdu3 = addTypedBinding(pdu, oid, "STRING", portcommand_str);

        if (Manager2.session != null) {
            PduSender.send(Manager2.session, pdu3);
        }
    }

    /**
     * Identical to sendPortCommand except that the target is port-scoped OID 183.
     */
    public static void sendAltPortCommand(
            String portcommand_str, int port_no, int device_no) {
        SnmpPDU pdu3;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        SnmpOID oid = buildPortOid(183, port_no, device_no);
        pdu3 = addTypedBinding(pdu, oid, "STRING", portcommand_str);

        if (Manager2.session != null) {
            PduSender.send(Manager2.session, pdu3);
        }
    }

    /**
     * Sends command_index as an integer to port-scoped OID 103 through sendIntSetting.
     */
    public static void sendIndexedCommand(
            int command_index, int port_no, int device_no) {
        sendIntSetting(103, command_index, port_no, device_no);
    }

    /**
     * Replaces the entry's last two characters with "." and the subindex, so an entry ending in
     * ".0" with subindex 3 ends in ".3".
     */
    private static void sendIndexedString(int oidnumber, int subindex, String set_string) {
        SnmpPDU pdu3;
        String tmpString;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        tmpString = OidTable.oids[oidnumber];
        tmpString = tmpString.substring(0, (tmpString.length() - 2));
        tmpString = tmpString + ".";
        tmpString = tmpString + String.valueOf(subindex);

        // No session check is made here, unlike most of the public setters.
        SnmpOID oid = new SnmpOID(tmpString);
        pdu3 = addTypedBinding(pdu, oid, "STRING", set_string);
        PduSender.send(Manager2.session, pdu3);
    }

    /**
     * Requests the whole port table in a single Get PDU, then waits on pollStatus. It returns 1
     * whether the agent is missing or the wait ends.
     */
    public static int pollAllPorts() {
        ProgramState.pollStatus = 0;

        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA0);

        RemoteAgent ra;

        // pollStatus has already been reset at this point; a missing agent returns immediately,
        // with no request and no wait.
        if ((ra = ValueReader.findAgent(Manager2.hostName, Manager2.session)) == null) {
            return 1;
        }

        int port_num = ra.getPortNo();
        int i = 0;

        // Every port adds 12 fixed bindings plus one per device. Two ports with 3 and 1 devices,
        // plus the oids[82] binding, make 12+3 + 12+1 + 1 = 29 bindings, all in one PDU with no
        // batching.
        while (i < port_num) {
            Port p1;
            p1 = ra.getPort(i);

            int port_no = p1.getPortIndex();
            int device_no = p1.getDeviceNo();
            addPortOids(pdu, port_no, device_no);
            i++;
        }

        // Added after all port bindings, so it is the last binding in the request.
        SnmpOID oid = new SnmpOID(OidTable.oids[82]);
        pdu.addNull(oid);

        PduSender.send(Manager2.session, pdu);

        long startTime = System.currentTimeMillis();

        // Same ten-second wait as the other polls; a timeout still returns 1.
        while (System.currentTimeMillis() - startTime < 10 * 1000
                && ProgramState.pollStatus != 1) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
        }

        ProgramState.pollStatus = 0;

        return 1;
    }

    /**
     * Appends the fixed set of per-port OIDs, each suffixed with the port's own device count, then
     * one OID 233 entry per device numbered from 0.
     */
    private static void addPortOids(SnmpPDU pdu, int port_no, int device_no) {
        pdu.addNull(buildPortOid(3, port_no, device_no));
        pdu.addNull(buildPortOid(6, port_no, device_no));
        pdu.addNull(buildPortOid(14, port_no, device_no));
        pdu.addNull(buildPortOid(192, port_no, device_no));
        pdu.addNull(buildPortOid(198, port_no, device_no));
        pdu.addNull(buildPortOid(199, port_no, device_no));
        pdu.addNull(buildPortOid(43, port_no, device_no));
        pdu.addNull(buildPortOid(214, port_no, device_no));
        pdu.addNull(buildPortOid(215, port_no, device_no));
        pdu.addNull(buildPortOid(219, port_no, device_no));
        pdu.addNull(buildPortOid(220, port_no, device_no));
        pdu.addNull(buildPortOid(240, port_no, device_no));

        // Here the device part of the suffix is j from 0 to device_no-1, unlike the twelve
        // bindings above, which all use device_no itself. A port with 2 devices adds OID 233
        // entries ending ".999.port.0" and ".999.port.1".
        for (int j = 0; j < device_no; j++) {
            pdu.addNull(buildPortOid(233, port_no, j));
        }
    }

    /**
     * Sends a count-prefixed list to OID 140, then a stored string to OID 248. Both are scoped to
     * Manager2.selectedPort and Manager2.selectedUps.
     */
    private static void sendSelectedPorts() {
        String tmpString;
        int tmpInt;
        String selectedPorts;
        tmpInt = ValueReader.readInt(Manager2.dataSource, 2207, -1, Manager2.hostName);
        // With a count of 2 and entries "a" and "b" the value is "2,a,b,"; a count of 0 gives
        // "0,".
        tmpString = String.valueOf(tmpInt) + ",";

        for (int i = 0; i < tmpInt; i++) {
            tmpString = tmpString + ValueReader.readString(Manager2.dataSource, 2208, i, Manager2.hostName);
            tmpString = tmpString + ",";
        }

        sendStringSetting(140, tmpString, Manager2.selectedPort, Manager2.selectedUps);

        selectedPorts = ValueReader.readString(Manager2.dataSource, 2233, -1, Manager2.hostName);
        sendStringSetting(248, selectedPorts, Manager2.selectedPort, Manager2.selectedUps);
    }

    /**
     * Reads one integer for the selected port and device and writes it to port-scoped OID 180.
     * sendThresholdSettings sends the same value as part of its run.
     */
    public static void sendStatusCode() {
        int tmpInt = ValueReader.readIntAt(Manager2.dataSource, 750, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(180, tmpInt, Manager2.selectedPort, Manager2.selectedUps);
    }

    /**
     * Sends two integers as "low;high" text, for example "10;90", to port-scoped OID 150 for the
     * selected port and device.
     */
    public static void sendRangeSettingA() {
        String tmpString;
        int tmpInt;
        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 737, Manager2.selectedPort, Manager2.selectedUps, -1, Manager2.hostName);
        tmpString = String.valueOf(tmpInt);
        tmpString = tmpString + ";";
        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 738, Manager2.selectedPort, Manager2.selectedUps, -1, Manager2.hostName);
        tmpString = tmpString + String.valueOf(tmpInt);
        sendStringSetting(150, tmpString, Manager2.selectedPort, Manager2.selectedUps);
    }

    /**
     * Same "a;b" format as sendRangeSettingA, from keys 739 and 740, sent to OID 151.
     */
    public static void sendRangeSettingB() {
        String tmpString;
        int tmpInt;
        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 739, Manager2.selectedPort, Manager2.selectedUps, -1, Manager2.hostName);
        tmpString = String.valueOf(tmpInt);
        tmpString = tmpString + ";";
        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 740, Manager2.selectedPort, Manager2.selectedUps, -1, Manager2.hostName);
        tmpString = tmpString + String.valueOf(tmpInt);
        sendStringSetting(151, tmpString, Manager2.selectedPort, Manager2.selectedUps);
    }

    /**
     * Sends a fixed run of integer settings for the selected port and device, each in its own Set
     * PDU. 15 are always sent; 6 more are sent when Manager2.deviceType is not 26.
     */
    public static void sendThresholdSettings() {
        int tmpInt;
        // When deviceType is 26 these four settings, and the two in the second guarded block, are
        // skipped.
        if (Manager2.deviceType != 26) {
            tmpInt = ValueReader.readIntAt(Manager2.dataSource, 713, Manager2.selectedPort,
                    Manager2.selectedUps, -1, Manager2.hostName);
            sendIntSetting(117, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

            tmpInt = ValueReader.readIntAt(Manager2.dataSource, 714, Manager2.selectedPort,
                    Manager2.selectedUps, -1, Manager2.hostName);
            sendIntSetting(118, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

            tmpInt = ValueReader.readIntAt(Manager2.dataSource, 715, Manager2.selectedPort,
                    Manager2.selectedUps, -1, Manager2.hostName);
            sendIntSetting(119, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

            tmpInt = ValueReader.readIntAt(Manager2.dataSource, 716, Manager2.selectedPort,
                    Manager2.selectedUps, -1, Manager2.hostName);
            sendIntSetting(120, tmpInt, Manager2.selectedPort, Manager2.selectedUps);
        }

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 747, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(171, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 748, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(172, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        // Key 754 goes to OID 173 and key 753 to OID 174, so keys and OIDs do not rise together
        // here; keep each pair as written.
        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 754, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(173, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 753, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(174, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 749, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(175, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 755, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(176, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 752, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(177, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 751, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(178, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 756, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(179, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 750, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(180, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 757, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(182, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        // Second block skipped for deviceType 26, covering OIDs 187 and 188.
        if (Manager2.deviceType != 26) {
            tmpInt = ValueReader.readIntAt(Manager2.dataSource, 760, Manager2.selectedPort,
                    Manager2.selectedUps, -1, Manager2.hostName);
            sendIntSetting(187, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

            tmpInt = ValueReader.readIntAt(Manager2.dataSource, 761, Manager2.selectedPort,
                    Manager2.selectedUps, -1, Manager2.hostName);
            sendIntSetting(188, tmpInt, Manager2.selectedPort, Manager2.selectedUps);
        }

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 764, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(190, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 718, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(122, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 721, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(125, tmpInt, Manager2.selectedPort, Manager2.selectedUps);

        tmpInt = ValueReader.readIntAt(Manager2.dataSource, 722, Manager2.selectedPort,
                Manager2.selectedUps, -1, Manager2.hostName);
        sendIntSetting(126, tmpInt, Manager2.selectedPort, Manager2.selectedUps);
    }

    /**
     * Issues a single Get for OID index 60 with suffix ".999.0.0", through the batching path. It
     * does not reset or wait on pollStatus.
     */
    public static void sendOid60Query() {
        int[] oidlist = {60};
        sendGroupRequests(oidlist, 0, 0);
    }

    /**
     * Port-scoped string setter: builds the OID with buildPortOid and skips the send when there is
     * no session.
     */
    public static void sendStringSetting(
            int oid_index, String set_string, int port_no, int device_no) {
        SnmpPDU pdu3;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);

        SnmpOID oid = buildPortOid(oid_index, port_no, device_no);
        pdu3 = addTypedBinding(pdu, oid, "STRING", set_string);

        if (Manager2.session != null) {
            PduSender.send(Manager2.session, pdu3);
        }
    }

    /**
     * Plain string setter: uses the table entry as is, with no port or device suffix.
     */
    public static void sendStringValue(int oid_index, String set_string) {
        SnmpPDU pdu3;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        SnmpOID oid = new SnmpOID(OidTable.oids[oid_index]);
        pdu3 = addTypedBinding(pdu, oid, "STRING", set_string);

        if (Manager2.session != null) {
            PduSender.send(Manager2.session, pdu3);
        }
    }

    /**
     * Port-scoped integer setter: the int is turned into text and parsed back as an INTEGER
     * binding by addTypedBinding.
     */
    public static void sendIntSetting(
            int oid_index, int set_int, int port_no, int device_no) {
        SnmpPDU pdu3;
        String tmpString;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);

        SnmpOID oid = buildPortOid(oid_index, port_no, device_no);

        tmpString = String.valueOf(set_int);
        pdu3 = addTypedBinding(pdu, oid, "INTEGER", tmpString);

        if (Manager2.session != null) {
            PduSender.send(Manager2.session, pdu3);
        }
    }

    /**
     * Plain integer setter for an unsuffixed table entry. Unlike sendIntSetting, it does not check
     * Manager2.session.
     */
    public static void sendIntValue(int oid_index, int set_int) {
        SnmpOID oid;
        SnmpPDU pdu3;
        String tmpString;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        oid = new SnmpOID(OidTable.oids[oid_index]);
        tmpString = String.valueOf(set_int);
        pdu3 = addTypedBinding(pdu, oid, "INTEGER", tmpString);
        PduSender.send(Manager2.session, pdu3);
    }

    /**
     * Appends ".999.", the port and the device to the table entry. An entry E with port 2 and
     * device 1 becomes E.999.2.1. Negative numbers would be appended with their minus sign.
     */
    public static SnmpOID buildPortOid(int oid_index, int port_no, int device_no) {
        String tmpString;
        tmpString = OidTable.oids[oid_index];
        tmpString = tmpString + ".999.";
        tmpString = tmpString + String.valueOf(port_no);
        tmpString = tmpString + ".";
        tmpString = tmpString + String.valueOf(device_no);

        return new SnmpOID(tmpString);
    }

    /**
     * The index is used as the ValueReader key, not as an OidTable index. It returns one integer
     * per device from 0 to device_no-1, each followed by a comma, so 2 devices reading 4 and 9
     * give "4,9,". Zero devices give "".
     */
    private static String collectPortValues(int oid_index, int port_no, int device_no) {
        int tmpInt;
        StringBuffer values;
        values = new StringBuffer("");

        for (int p = 0; p < device_no; p++) {
            tmpInt = ValueReader.readIntAt(Manager2.dataSource, oid_index, port_no, p, -1, Manager2.hostName);
            values.append(String.valueOf(tmpInt) + ",");
        }

        return values.toString();
    }

    /**
     * Builds one Get PDU holding the given OID index for every device of every port of the agent,
     * closes it with oids[82], and waits on pollStatus. A missing agent returns after the reset
     * without sending.
     */
    public static void pollPortOids(int oidnumber) {
        ProgramState.pollStatus = 0;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA0);
        RemoteAgent ra;

        if ((ra = ValueReader.findAgent(Manager2.hostName, Manager2.session)) == null) {
            return;
        }

        int port_num = ra.getPortNo();
        int i = 0;

        while (i < port_num) {
            Port p1;
            p1 = ra.getPort(i);

            int port_no = p1.getPortIndex();
            int device_no = p1.getDeviceNo();

            // Devices are numbered from 0, so a port with index 4 and 2 devices adds E.999.4.0 and
            // E.999.4.1.
            for (int j = 0; j < device_no; j++) {
                pdu.addNull(buildPortOid(oidnumber, port_no, j));
            }

            i++;
        }

        SnmpOID oid = new SnmpOID(OidTable.oids[82]);
        pdu.addNull(oid);
        PduSender.send(Manager2.session, pdu);

        long startTime = System.currentTimeMillis();

        // Up to ten seconds of 500 ms sleeps; pollStatus is reset whether the reply came or not.
        while (System.currentTimeMillis() - startTime < 10 * 1000
                && ProgramState.pollStatus != 1) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
        }

        ProgramState.pollStatus = 0;
    }

    /**
     * Writes "command,value" to OID 241 for the selected port and device, building the same suffix
     * buildPortOid would make. For example, command 3 with stored value 10 sends "3,10".
     */
    public static void sendStateCommand(int state_command) {
        String tmpString;
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xA3);
        SnmpOID oid;
        tmpString = OidTable.oids[241];
        tmpString = tmpString + ".999.";
        tmpString = tmpString + String.valueOf(Manager2.selectedPort);
        tmpString = tmpString + ".";
        tmpString = tmpString + String.valueOf(Manager2.selectedUps);

        oid = new SnmpOID(tmpString);
        tmpString = String.valueOf(state_command) + ",";

        int tmpInt;
        tmpInt = ValueReader.readInt(Manager2.dataSource, 1965, -1, Manager2.hostName);
        tmpString = tmpString + String.valueOf(tmpInt);

        SnmpPDU pdu3 = addTypedBinding(pdu, oid, "STRING", tmpString);
        PduSender.send(Manager2.session, pdu3);
    }

}
