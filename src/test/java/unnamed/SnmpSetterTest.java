/*
 * Drives each SnmpSetter job end to end through Manager2.main against a DeviceAgent in the same
 * JVM, then checks the agent's values map or the captured output. One agent serves the whole
 * class, and clearAgent empties its map before every test so Sets from one test cannot answer Gets
 * in another. The run method writes a temporary settings file that aims snmp.port at the agent and
 * fixes selectedPort 1 and selectedUps 0. It then swaps System.out while main runs. The helpers
 * stored, storedAt and column turn OidTable entries into the exact OIDs the assertions look up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

import agent.DeviceAgent;

import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;

import manager2.Manager2;

/**
 * Runs each job through Manager2.main, as the program is started, against the stand-in agent, and
 * checks what the agent stored or answered.
 */
public class SnmpSetterTest {

    /**
     * Created once for the class; its values map is where Sets land and what Gets and GetNexts
     * answer from, so tests seed it with put to fake stored data.
     */
    private static DeviceAgent agent;
    private static int port;

    @BeforeClass
    public static void startAgent() throws Exception {
        // Port 0 lets the system pick a free UDP port; the socket is closed at once so DeviceAgent
        // can bind that number on 127.0.0.1.
        try (DatagramSocket socket = new DatagramSocket(0)) {
            port = socket.getLocalPort();
        }

        agent = new DeviceAgent(port);
    }

    @Before
    public void clearAgent() {
        // Without this, values stored by an earlier test would answer this test's Gets instead of
        // noSuchObject.
        agent.values.clear();
    }

    /** Runs the job for host localhost with these settings lines; returns what was printed. */
    private static String run(String settings, String... job) throws Exception {
        File file = File.createTempFile("settings", ".properties");
        file.deleteOnExit();
        // The test's own lines follow the fixed ones, and Properties.load keeps the last value for
        // a repeated key, so a test could override selectedPort.
        Files.writeString(file.toPath(),
                "snmp.port=" + port + "\nselectedPort=1\nselectedUps=0\n" + settings);
        // Gives main its layout of host, settings file, job name and job arguments; run("",
        // "sendIntValue", "36", "7") builds {"localhost", path, "sendIntValue", "36", "7"}.
        String[] args = new String[job.length + 2];
        args[0] = "localhost";
        args[1] = file.getPath();
        System.arraycopy(job, 0, args, 2, job.length);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // DeviceAgent prints each request as a line such as "GET [...]" to System.out in this JVM,
        // so the capture holds the requests as well as the callback's response bindings and the
        // job's result.
        System.setOut(new PrintStream(printed, true));

        try {
            Manager2.main(args);
        } finally {
            // Restored in finally so that later tests still print normally when main throws.
            System.setOut(out);
        }

        return printed.toString();
    }

    /** What the agent stored at the entry's OID with the suffix, or null. */
    private static String stored(int entry, String suffix) {
        // Entry OIDs already end in ".0", so the suffix follows it: stored(3, ".999.1.3") reads
        // BASE_OID.3.0.999.1.3.
        return storedAt(OidTable.oids[entry] + suffix);
    }

    /** What the agent stored at the OID, or null. */
    private static String storedAt(String oid) {
        Variable value = agent.values.get(new OID(oid));

        return value == null ? null : value.toString();
    }

    /** The OID of an entry's column index, as sendNumberedOids and sendIndexedString build it. */
    private static String column(int entry, int index) {
        // Drops the trailing ".0" and appends the index, so entry 52 with index 2 gives
        // BASE_OID.52.2.
        return OidTable.oids[entry].substring(0, OidTable.oids[entry].length() - 2) + "." + index;
    }

    @Test
    public void pushGroupValues() throws Exception {
        // Ports 1:3 and 2:1 give suffixes .999.1.3 and .999.2.1, the port index and its device
        // count; key 809 has no device 2, which reads as 0, and key 220 has no device 1, which
        // shows as "*".
        run("localhost.ports=1:3,2:1\nlocalhost.809.1.0=4\nlocalhost.809.1.1=5\n"
                + "localhost.220.1.0=A\nlocalhost.220.1.2=C\nlocalhost.203=7\nlocalhost.204=5\n"
                + "localhost.205=30\n", "sendGroupValues", "3", "0");
        assertEquals("4,5,0,", stored(3, ".999.1.3"));
        assertEquals("A~*~C", stored(199, ".999.1.3"));
        assertEquals("0,", stored(3, ".999.2.1"));
        assertEquals("*", stored(199, ".999.2.1"));
        assertEquals("7", stored(243, ""));
        assertEquals("5,30", stored(133, ""));

        // Group 32 sends its host lists through sendIndexedString, which must send a Set.
        agent.values.clear();
        run("localhost.2114=2\nlocalhost.2115.0=ssh-a\nlocalhost.2115.1=ssh-b\nlocalhost.2119=3\n",
                "sendGroupValues", "32", "0");
        assertEquals("2", stored(251, ""));
        assertEquals("ssh-a", storedAt(column(252, 0)));
        assertEquals("ssh-b", storedAt(column(252, 1)));
        assertEquals("3", stored(255, ""));
    }

    @Test
    public void group3NeedsTheAgentAndSends243OnlyForSeveralPorts() throws Exception {
        // With no localhost.ports, findAgent returns null, and the job is expected to send nothing
        // at all.
        run("localhost.203=7\n", "sendGroupValues", "3", "0");
        assertTrue(agent.values.isEmpty());

        // A single port makes hasMultiplePorts false, so entry 243 stays unset while entry 7 still
        // receives key 212.
        run("localhost.ports=1:1\nlocalhost.203=7\nlocalhost.212=9\n", "sendGroupValues", "3", "0");
        assertEquals("9", stored(7, ""));
        assertNull(stored(243, ""));
    }

    @Test
    public void askForGroupAndWaitForReply() throws Exception {
        agent.values.put(new OID(OidTable.oids[70] + ".999.1.0"), new OctetString("smtp-on"));
        long start = System.currentTimeMillis();
        String printed = run("", "sendGroupQuery", "20", "1", "0");

        // Manager2 always sleeps 1000 ms; the bound checks that the job's waits end when the
        // callback sets ProgramState.pollStatus.
        assertTrue(System.currentTimeMillis() - start < 5000);
        assertTrue(printed.contains(OidTable.oids[70] + ".999.1.0 = smtp-on"));
        // Entry 27 was never stored, so the agent answers noSuchObject and the callback prints it.
        assertTrue(printed.contains(OidTable.oids[27] + ".999.1.0 = noSuchObject"));

        // A group with no entries sends nothing.
        assertFalse(run("", "sendGroupQuery", "2", "1", "0").contains("GET"));
    }

    @Test
    public void groupQueryGoesOutInBatchesOfTen() throws Exception {
        String printed = run("", "sendGroupQuery", "3", "1", "0");

        // Group 3 has 26 entries, which go out as 10, 10 and 6, so three "GET [" lines; split
        // yields one more piece than there are matches.
        assertEquals(3, printed.split("GET \\[").length - 1);
        // Entries 240 and 199 are the eighth and ninth of group 3, so they sit next to each other
        // in the first batch.
        assertTrue(printed.contains(OidTable.oids[240] + ".999.1.0 = Null, "
                + OidTable.oids[199] + ".999.1.0 = Null"));
    }

    @Test
    public void walkTableColumn() throws Exception {
        agent.values.put(new OID(column(52, 1)), new OctetString("timer-1"));
        agent.values.put(new OID(column(52, 2)), new OctetString("timer-2"));

        String printed = run("", "sendNumberedOids", "52", "2");
        assertTrue(printed.contains(column(52, 1) + " = timer-1"));
        assertTrue(printed.contains(column(52, 2) + " = timer-2"));
        // Entry 82 is never stored here, so its Get, sent with the column Gets, answers
        // noSuchObject.
        assertTrue(printed.contains(OidTable.oids[82] + " = noSuchObject"));

        printed = run("", "sendNumberedOidRange", "52", "2", "3");
        // Each GetNext starts at the index just before the wanted one: the request on column 1
        // returns column 2's timer-2, and none starts from column 0.
        assertTrue(printed.contains("GETNEXT [" + column(52, 1) + " = Null]"));
        assertTrue(printed.contains(column(52, 2) + " = timer-2"));
        assertFalse(printed.contains("GETNEXT [" + column(52, 0)));

        // A repeat of 0 sends nothing, not even the Get of entry 82.
        assertFalse(run("", "sendNumberedOids", "52", "0").contains("GET"));
    }

    @Test
    public void pollPorts() throws Exception {
        String settings = "localhost.ports=1:2,2:1\n";
        agent.values.put(new OID(OidTable.oids[233] + ".999.1.1"), new OctetString("ups-b"));

        String printed = run(settings, "pollAllPorts");
        assertTrue(printed.contains(OidTable.oids[233] + ".999.1.1 = ups-b"));
        assertTrue(printed.contains(OidTable.oids[240] + ".999.2.1 = noSuchObject"));
        // main prints a non-void result before its one-second sleep, so ending with "1" means no
        // response was printed after it.
        assertTrue(printed.endsWith("1\n"));

        printed = run(settings, "pollPortOids", "233");
        // Ports 1:2 and 2:1 give one Get covering device indices 0 and 1 of port 1 and 0 of port
        // 2, followed by entry 82.
        assertTrue(printed.contains("GET [" + OidTable.oids[233] + ".999.1.0 = Null, "
                + OidTable.oids[233] + ".999.1.1 = Null, " + OidTable.oids[233] + ".999.2.0 = Null, "
                + OidTable.oids[82] + " = Null]"));

        printed = run(settings, "sendOid60Query");
        assertTrue(printed.contains(OidTable.oids[60] + ".999.0.0 = noSuchObject"));
    }

    @Test
    public void timerAndEventLists() throws Exception {
        StringBuilder settings = new StringBuilder("localhost.1501=2\nlocalhost.1601=1\n");

        // For key 2 this writes localhost.1502.0=2, localhost.1502.1=22 and localhost.1602.0=42;
        // keys below 10 get a leading zero.
        for (int key = 2; key <= 13; key++) {
            settings.append("localhost.15" + (key < 10 ? "0" : "") + key + ".0=" + key + "\n");
            settings.append("localhost.15" + (key < 10 ? "0" : "") + key + ".1=" + (key + 20) + "\n");
            settings.append("localhost.16" + (key < 10 ? "0" : "") + key + ".0=" + (key + 40) + "\n");
        }

        String printed = run(settings.toString(), "sendTimerEntries", "3");
        int delete = printed.indexOf("= DELETE:1, 3");
        assertTrue(delete >= 0);
        // The expected record puts key 9's value third and 0 in the eleventh field, so key 13
        // never appears; both ADDs must follow the DELETE.
        assertTrue(printed.indexOf("= ADD: 1, 2, 9, 3, 4, 5, 6, 7, 8, 10, 11, 0, 12") > delete);
        assertTrue(printed.indexOf("= ADD: 1, 22, 29, 23, 24, 25, 26, 27, 28, 30, 31, 0, 32")
                > delete);

        // With -1 no DELETE is sent; the single event record, from 1601=1, includes the values of
        // keys 12 and 13.
        printed = run(settings.toString(), "sendEventEntries", "-1");
        assertFalse(printed.contains("DELETE"));
        assertEquals("ADD: 1, 42, 49, 43, 44, 45, 46, 47, 48, 50, 51, 52, 53", stored(48, ""));
    }

    @Test
    public void sequenceList() throws Exception {
        // Keys 2110 and 2109 with the same index are paired in that order, so index 0 gives "a,1"
        // at column 0 of entry 245.
        run("localhost.2111=2\nlocalhost.2110.0=a\nlocalhost.2109.0=1\nlocalhost.2110.1=b\n"
                + "localhost.2109.1=2\nlocalhost.2112=9\n", "sendSequenceEntries");
        assertEquals("2", stored(244, ""));
        assertEquals("a,1", storedAt(column(245, 0)));
        assertEquals("b,2", storedAt(column(245, 1)));
        assertEquals("9", stored(246, ""));
    }

    @Test
    public void selectedPortSettings() throws Exception {
        String settings = "localhost.750.1.0=2\nlocalhost.737.1.0=10\nlocalhost.738.1.0=20\n"
                + "localhost.739.1.0=30\nlocalhost.740.1.0=40\nlocalhost.713.1.0=11\n"
                + "localhost.760.1.0=12\nlocalhost.747.1.0=13\n";
        run(settings, "sendStatusCode");
        run(settings, "sendRangeSettingA");
        run(settings, "sendRangeSettingB");
        assertEquals("2", stored(180, ".999.1.0"));
        assertEquals("10;20", stored(150, ".999.1.0"));
        assertEquals("30;40", stored(151, ".999.1.0"));

        run(settings, "sendThresholdSettings");
        assertEquals("11", stored(117, ".999.1.0"));
        assertEquals("12", stored(187, ".999.1.0"));

        // deviceType 26 skips entries 117 to 120 and 187 to 188.
        agent.values.clear();
        // Appended last, so deviceType=26 replaces the default 0 from intSetting.
        run(settings + "deviceType=26\n", "sendThresholdSettings");
        assertNull(stored(117, ".999.1.0"));
        assertNull(stored(187, ".999.1.0"));
        assertEquals("13", stored(171, ".999.1.0"));
    }

    @Test
    public void portCommands() throws Exception {
        run("", "sendTestCommand", "2", "spin", "1", "0");
        run("", "sendTestCommand", "4", "spin", "2", "0");
        run("", "sendPortCommand", "OFF", "1", "1");
        run("", "sendAltPortCommand", "ON", "1", "1");
        run("", "sendIndexedCommand", "5", "1", "0");
        // Uses selectedPort 1 and selectedUps 0 from the settings, so "3,7" lands at .999.1.0.
        run("localhost.1965=7\n", "sendStateCommand", "3");
        assertEquals("spin", stored(99, ".999.1.0"));
        assertEquals("4", stored(98, ".999.2.0"));
        assertEquals("OFF", stored(127, ".999.1.1"));
        assertEquals("ON", stored(183, ".999.1.1"));
        assertEquals("5", stored(103, ".999.1.0"));
        assertEquals("3,7", stored(241, ".999.1.0"));
    }

    @Test
    public void mailRecipientAndConfigString() throws Exception {
        String printed = run("", "sendMailRecipient", "ops@example.com");
        assertTrue(printed.contains(OidTable.oids[29] + " = ops@example.com"));
        assertEquals("ops@example.com", stored(29, ""));

        run("localhost.274=1\nlocalhost.272=a\nlocalhost.275=b\nlocalhost.276=c\nlocalhost.277=d\n"
                + "localhost.278=2\n", "sendConfigString");
        // The expected text starts with 0, then keys 274, 272, 275, 276, 277 and 278 in that
        // order, with a space after 272's value.
        assertEquals("0,1,a ,b,c,d,2,", stored(69, ""));
    }

    @Test
    public void singleValues() throws Exception {
        run("", "sendStringSetting", "140", "x", "1", "0");
        run("", "sendIntSetting", "117", "5", "2", "1");
        run("", "sendStringValue", "69", "abc");
        run("", "sendIntValue", "36", "7");
        assertEquals("x", stored(140, ".999.1.0"));
        assertEquals("5", stored(117, ".999.2.1"));
        assertEquals("abc", stored(69, ""));
        assertNull(stored(20, ""));
        assertEquals("7", stored(36, ""));
    }

    @Test
    public void addTypedBindingMapsTypesAndRejectsBadValues() {
        SnmpPDU pdu = new SnmpPDU();
        SnmpOID oid = new SnmpOID("1.3.6.1.2.1.1.5.0");
        String[][] typed = {
            {"INTEGER", "-3", "-3"}, {"STRING", "abc", "abc"}, {"BITS", "abc", "abc"},
            {"GAUGE", "7", "7"}, {"COUNTER", "8", "8"}, {"TIMETICKS", "100", "0:00:01.00"},
            {"IPADDRESS", "127.0.0.1", "127.0.0.1"}, {"OID", "1.3.6", "1.3.6"},
            {"OPAQUE", "ab", "61:62"},
        };

        for (String[] type : typed) {
            // Success returns the very PDU passed in; failure returns null.
            assertSame(pdu, SnmpSetter.addTypedBinding(pdu, oid, type[0], type[1]));
        }

        assertEquals(typed.length, pdu.getVariableBindings().size());

        for (int i = 0; i < typed.length; i++) {
            // TIMETICKS counts hundredths, so 100 prints as one second, and OPAQUE prints its
            // bytes in hex.
            assertEquals("1.3.6.1.2.1.1.5.0 = " + typed[i][2], pdu.getVariableBindings().get(i).toString());
        }

        // Type names are case-sensitive, and unparsable numbers, bad OIDs and a negative gauge are
        // all rejected.
        assertNull(SnmpSetter.addTypedBinding(pdu, oid, "integer", "1"));
        assertNull(SnmpSetter.addTypedBinding(pdu, oid, "INTEGER", "abc"));
        assertNull(SnmpSetter.addTypedBinding(pdu, oid, "OID", "1.2.x"));
        assertNull(SnmpSetter.addTypedBinding(pdu, oid, "GAUGE", "-1"));
        // Rejected calls add no binding.
        assertEquals(typed.length, pdu.getVariableBindings().size());
    }

    @Test
    public void usageForUnknownJobOrWrongArguments() throws Exception {
        assertTrue(run("", "nosuchjob").startsWith("usage: "));
        // With no argument findJob looks for zero parameters; for "seven", Integer.valueOf fails,
        // so arguments returns null. Either way main prints usage before opening a session,
        // leaving the agent empty.
        assertTrue(run("", "sendMailRecipient").startsWith("usage: "));
        assertTrue(run("", "sendIntValue", "36", "seven").startsWith("usage: "));
        assertTrue(agent.values.isEmpty());
    }
}
