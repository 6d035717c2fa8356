// Starts the servers the app talks to, for tests and the README's start command: an MQTT broker (Moquette, from
// the registry), the backend stand-in (Backend) and lamp stand-ins (Lamp), all on 127.0.0.1 and free ports, and
// sets the system properties the app reads: lamp.api.url (Backend.apiUrl()) and lamp.mqtt.url.
package lampstub;

import io.moquette.broker.Server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public final class Servers implements AutoCloseable {

    /** A parent with a child whose lamp is bound and running. */
    public static final class Family {
        public final String phone;
        public final String parentId;
        public final String childId;
        public final String deviceId;
        public final Lamp lamp;

        Family(String phone, String parentId, String childId, String deviceId, Lamp lamp) {
            this.phone = phone;
            this.parentId = parentId;
            this.childId = childId;
            this.deviceId = deviceId;
            this.lamp = lamp;
        }
    }

    public final Backend backend;
    public final String mqttUrl;
    private final Server broker;
    private final Map<String, Lamp> lamps = new LinkedHashMap<>();
    private final String oldApiUrl;
    private final String oldMqttUrl;
    private boolean stopped;

    private Servers(Server broker, String mqttUrl, Backend backend) {
        this.broker = broker;
        this.mqttUrl = mqttUrl;
        this.backend = backend;
        oldApiUrl = System.getProperty("lamp.api.url");
        oldMqttUrl = System.getProperty("lamp.mqtt.url");
        System.setProperty("lamp.api.url", backend.apiUrl());
        System.setProperty("lamp.mqtt.url", mqttUrl);
    }

    private static Servers shared;

    /**
     * One set of servers for every test of this class loader (a Robolectric sandbox, which later test classes may
     * reuse), started on first use and stopped when the JVM exits: the app's MQTT client is static and connects
     * only once, to the broker of the first lamp.mqtt.url it reads. Tests keep apart by their own phones and SNs.
     */
    public static synchronized Servers shared() throws IOException {
        if (shared == null) {
            Servers s = start();
            Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
            shared = s;
        }
        return shared;
    }

    public static Servers start() throws IOException {
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "0");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        Server broker = new Server();
        broker.startServer(p);
        try {
            // the broker learns its free port when the bind completes, a little after startServer
            for (int i = 0; i < 500 && broker.getPort() == 0; i++) Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (broker.getPort() == 0) {
            broker.stopServer();
            throw new IOException("MQTT broker did not start");
        }
        String mqttUrl = "tcp://127.0.0.1:" + broker.getPort();
        try {
            return new Servers(broker, mqttUrl, Backend.start(mqttUrl));
        } catch (IOException | RuntimeException e) {
            broker.stopServer();
            throw e;
        }
    }

    /** The running lamp stand-in of this device code, started (and registered with the backend) if new. */
    public synchronized Lamp lamp(String sn) {
        Lamp lamp = lamps.get(sn);
        if (lamp == null) {
            try {
                lamp = new Lamp(backend, mqttUrl, sn);
            } catch (Exception e) {
                throw new IllegalStateException("lamp " + sn + " could not connect", e);
            }
            lamps.put(sn, lamp);
        }
        return lamp;
    }

    /** Seeds a parent (by phone) with a child (三年级, called 爸爸) whose lamp sn is bound and running. */
    public Family family(String phone, String childName, String sn) {
        String parentId = backend.parent(phone);
        String childId = backend.addChild(parentId, childName, "10010103", "100401");
        String deviceId = backend.addLamp(sn);
        backend.bindLamp(childId, sn);
        return new Family(phone, parentId, childId, deviceId, lamp(sn));
    }

    public synchronized void stop() {
        if (stopped) return;
        stopped = true;
        synchronized (Servers.class) {
            if (shared == this) shared = null;
        }
        for (Lamp lamp : lamps.values()) lamp.stop();
        lamps.clear();
        backend.stop();
        broker.stopServer();
        restore("lamp.api.url", oldApiUrl);
        restore("lamp.mqtt.url", oldMqttUrl);
    }

    @Override
    public void close() {
        stop();
    }

    private static void restore(String key, String value) {
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }
}
