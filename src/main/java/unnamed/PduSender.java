package unnamed;

import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;

/**
 * Sends PDUs through the session.
 */
public final class PduSender {

    /** Sends the PDU; a failed send is printed, not thrown. */
    public static void send(SnmpSession session, SnmpPDU pdu) {
        try {
            session.send(pdu);
        } catch (SnmpException e) {
            System.out.println("send failed: " + e.getMessage());
        }
    }

    private PduSender() {
    }
}
