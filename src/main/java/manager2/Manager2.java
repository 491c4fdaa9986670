package manager2;

import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Properties;

import com.adventnet.snmp.snmp2.SnmpCallback;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import unnamed.ProgramState;
import unnamed.SnmpSetter;

/**
 * The program's start and state. It loads the settings, opens the session to the card's agent,
 * runs one SnmpSetter job, and prints the agent's responses.
 */
public class Manager2 implements SnmpCallback {

    public static SnmpSession session;
    public static Properties dataSource;
    public static String hostName;
    public static int selectedPort;
    public static int selectedUps;
    public static int deviceType;

    /** Arguments: host, settings file, job, then the job's arguments. */
    public static void main(String[] args) throws Exception {
        Method job = args.length < 3 ? null : findJob(args[2], args.length - 3);
        Object[] values = job == null ? null : arguments(job, args);

        if (values == null) {
            printUsage();
            return;
        }

        hostName = args[0];
        dataSource = new Properties();

        try (Reader in = new FileReader(args[1])) {
            dataSource.load(in);
        }

        selectedPort = intSetting("selectedPort", 0);
        selectedUps = intSetting("selectedUps", 0);
        deviceType = intSetting("deviceType", 0);
        session = new SnmpSession(hostName, intSetting("snmp.port", 161),
                dataSource.getProperty("snmp.community", "public"), new Manager2());

        try {
            Object result = job.invoke(null, values);

            if (job.getReturnType() != void.class) {
                System.out.println(result);
            }

            // Gives the responses to the last requests a moment to arrive.
            Thread.sleep(1000);
        } finally {
            session.close();
        }
    }

    /** Prints each binding of the response and ends the wait in SnmpSetter. */
    @Override
    public void callback(SnmpPDU response) {
        for (SnmpVarBind varbind : response.getVariableBindings()) {
            System.out.println(varbind);
        }

        ProgramState.pollStatus = 1;
    }

    private static int intSetting(String name, int missing) {
        return Integer.parseInt(dataSource.getProperty(name, String.valueOf(missing)).trim());
    }

    /** The public static SnmpSetter method of that name and count of int or String parameters. */
    private static Method findJob(String name, int count) {
        for (Method method : SnmpSetter.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count
                    && isJob(method)) {
                return method;
            }
        }

        return null;
    }

    /** The job's arguments, from args[3] on, as its parameter types, or null for a bad number. */
    private static Object[] arguments(Method job, String[] args) {
        Object[] values = new Object[job.getParameterCount()];

        try {
            for (int i = 0; i < values.length; i++) {
                values[i] = job.getParameterTypes()[i] == int.class
                        ? Integer.valueOf(args[i + 3]) : args[i + 3];
            }
        } catch (NumberFormatException e) {
            return null;
        }

        return values;
    }

    private static boolean isJob(Method method) {
        for (Class<?> type : method.getParameterTypes()) {
            if (type != int.class && type != String.class) {
                return false;
            }
        }

        return Modifier.isStatic(method.getModifiers());
    }

    private static void printUsage() {
        System.out.println("usage: manager2.Manager2 HOST SETTINGS-FILE JOB [ARGUMENTS...]");
        System.out.println("jobs:");

        for (Method method : SnmpSetter.class.getMethods()) {
            if (isJob(method)) {
                StringBuilder line = new StringBuilder("  " + method.getName());

                for (Class<?> type : method.getParameterTypes()) {
                    line.append(' ').append(type.getSimpleName());
                }

                System.out.println(line);
            }
        }
    }
}
