package beans;

/**
 * One port of the card and the number of devices on it.
 */
public class Port {

    private final int portIndex;
    private final int deviceNo;

    public Port(int portIndex, int deviceNo) {
        this.portIndex = portIndex;
        this.deviceNo = deviceNo;
    }

    public int getPortIndex() {
        return portIndex;
    }

    public int getDeviceNo() {
        return deviceNo;
    }
}
