// Stand-in for the UPS card's SNMP agent, a device that this project does not rebuild.
package agent;

import java.io.IOException;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Answers SNMP v2c on a UDP port of 127.0.0.1. A Set stores each binding's value under its exact
 * OID, a Get answers the stored value or noSuchObject, and a GetNext the next stored OID after the
 * asked one or endOfMibView. Each request is printed on a line, type and bindings.
 * Start: java -cp target/ups-snmp-manager.jar agent.DeviceAgent PORT
 */
public class DeviceAgent implements CommandResponder {

    /** What the Sets stored, in OID order. */
    public final NavigableMap<OID, Variable> values = new ConcurrentSkipListMap<>();

    public DeviceAgent(int port) throws IOException {
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port)));
        snmp.addCommandResponder(this);
        snmp.listen();
    }

    public static void main(String[] args) throws Exception {
        new DeviceAgent(Integer.parseInt(args[0]));
        System.out.println("agent listening on 127.0.0.1/" + args[0]);
        // SNMP4J listens on a daemon thread: this one keeps the agent up until it is stopped.
        Thread.currentThread().join();
    }

    @Override
    public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
        PDU request = event.getPDU();
        System.out.println(PDU.getTypeString(request.getType()) + " " + request.getVariableBindings());

        PDU response = (PDU) request.clone();
        response.setType(PDU.RESPONSE);

        for (VariableBinding binding : response.getVariableBindings()) {
            if (request.getType() == PDU.SET) {
                values.put(binding.getOid(), binding.getVariable());
            } else if (request.getType() == PDU.GET) {
                Variable value = values.get(binding.getOid());
                binding.setVariable(value == null ? Null.noSuchObject : value);
            } else if (request.getType() == PDU.GETNEXT) {
                Map.Entry<OID, Variable> next = values.higherEntry(binding.getOid());

                if (next == null) {
                    binding.setVariable(Null.endOfMibView);
                } else {
                    binding.setOid(next.getKey());
                    binding.setVariable(next.getValue());
                }
            } else {
                return;
            }
        }

        try {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(),
                    response, event.getMaxSizeResponsePDU(), event.getStateReference(),
                    new StatusInformation());
            event.setProcessed(true);
        } catch (MessageException e) {
            System.out.println("cannot answer: " + e.getMessage());
        }
    }
}
