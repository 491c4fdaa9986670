// Stand-in for the AdventNet SNMP API, which no registry serves; SNMP4J does the real work.
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.net.InetAddress;

import org.snmp4j.CommunityTarget;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Talks SNMP v2c over UDP to one agent. Requests go out at once, and each response is handed to
 * the callback.
 */
public class SnmpSession {

    private final Snmp snmp;
    private final CommunityTarget<UdpAddress> target;
    private final ResponseListener listener;

    public SnmpSession(String host, int port, String community, SnmpCallback callback)
            throws SnmpException {
        try {
            target = new CommunityTarget<>(new UdpAddress(InetAddress.getByName(host), port),
                    new OctetString(community));
            snmp = new Snmp(new DefaultUdpTransportMapping());
            snmp.listen();
        } catch (IOException e) {
            throw new SnmpException("cannot open a session to " + host + ":" + port + ": " + e);
        }

        target.setVersion(SnmpConstants.version2c);
        listener = new ResponseListener() {
            @Override
            public <A extends Address> void onResponse(ResponseEvent<A> event) {
                snmp.cancel(event.getRequest(), this);

                if (event.getResponse() != null) {
                    callback.callback(new SnmpPDU(event.getResponse()));
                }
            }
        };
    }

    /** Sends the PDU and returns without waiting for the response. */
    public void send(SnmpPDU pdu) throws SnmpException {
        try {
            snmp.send(pdu.pdu, target, null, listener);
        } catch (IOException e) {
            throw new SnmpException("cannot send: " + e);
        }
    }

    public void close() throws IOException {
        snmp.close();
    }
}
