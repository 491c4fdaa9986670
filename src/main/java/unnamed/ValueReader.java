package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import beans.Port;
import beans.RemoteAgent;

import com.adventnet.snmp.snmp2.SnmpSession;

import manager2.Manager2;

/**
 * Reads stored settings. A value is kept under "host.key", or "host.key.index" when the index is
 * 0 or more; a per-port value under "host.key.port.device", with ".index" added the same way. A
 * missing value reads as 0 or "".
 */
public final class ValueReader {

    public static String readString(Properties ds, int key, int index, String host) {
        return read(ds, host + "." + key, index);
    }

    public static int readInt(Properties ds, int key, int index, String host) {
        return toInt(readString(ds, key, index, host));
    }

    public static String readStringAt(
            Properties ds, int key, int port, int device, int index, String host) {
        return read(ds, host + "." + key + "." + port + "." + device, index);
    }

    public static int readIntAt(
            Properties ds, int key, int port, int device, int index, String host) {
        return toInt(readStringAt(ds, key, port, device, index, host));
    }

    /**
     * The agent of the host, with the ports listed under "host.ports" as "portIndex:deviceNo"
     * pairs joined by commas, or null when the host has no such list.
     */
    public static RemoteAgent findAgent(String host, SnmpSession session) {
        String list = Manager2.dataSource.getProperty(host + ".ports");

        if (list == null) {
            return null;
        }

        List<Port> ports = new ArrayList<>();

        for (String pair : list.split(",")) {
            String[] numbers = pair.trim().split(":");
            ports.add(new Port(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1])));
        }

        return new RemoteAgent(ports);
    }

    /** Whether the agent of Manager2.hostName has more than one port. */
    public static boolean hasMultiplePorts() {
        RemoteAgent ra = findAgent(Manager2.hostName, Manager2.session);

        return ra != null && ra.getPortNo() > 1;
    }

    private static String read(Properties ds, String name, int index) {
        return ds.getProperty(index >= 0 ? name + "." + index : name, "");
    }

    private static int toInt(String value) {
        return value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    private ValueReader() {
    }
}
