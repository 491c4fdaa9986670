package beans;

import java.util.List;

/**
 * The card's SNMP agent and its ports.
 */
public class RemoteAgent {

    private final List<Port> ports;

    public RemoteAgent(List<Port> ports) {
        this.ports = ports;
    }

    /** The number of ports. */
    public int getPortNo() {
        return ports.size();
    }

    public Port getPort(int i) {
        return ports.get(i);
    }
}
