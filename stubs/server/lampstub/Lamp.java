// Stand-in for the desk lamp (a device), for tests and the README's start command: a Paho client on the lamp's
// topics lamp/sn/<sn> and, once bound, lamp/device/<childId>. It answers what the app waits for (qrCheck ->
// qrCheckAck, loginCheck -> loginCheckAck, roomNumber -> phoneState "free" unless told busy), keeps what it
// receives, and sends the lamp's events to lamp/parent/<parentId> (SocketMessage JSON, content a string):
// status changes, submissions, check requests, posture alerts, authorization requests, calls.
package lampstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as one lamp over MQTT. The constructor registers the serial number with Backend and
 * connects with automatic reconnect. It then subscribes at QoS 2 to the lamp's sn topic and, when
 * the lamp is bound, to its child topic, and marks the lamp online. messageArrived keeps every
 * message in a thread-safe list, with a null msgType when the payload is not a JSON object. It
 * answers qrCheck and loginCheck with an Ack that is "ok" only while the lamp is unbound, follows
 * bindChild and unbindChild, and answers roomNumber with phoneState. unbindChild also renews tamp,
 * so qrCode() changes. Public methods update Backend and publish to each parent that
 * backend.lampEvent returns, and those that need a child throw IllegalStateException while the
 * lamp is unbound. awaitMessage polls every 20 ms and also matches messages that arrived before it
 * was called; connectComplete subscribes again after a reconnect.
 */
public class Lamp implements MqttCallbackExtended {

    /** One message the lamp received: its topic, msgType and content (a JSON text when it was an object). */
    public static final class Received {
        public final String topic;
        public final String msgType;
        public final String content;

        Received(String topic, String msgType, String content) {
            this.topic = topic;
            this.msgType = msgType;
            this.content = content;
        }

        @Override
        public String toString() {
            return topic + " " + msgType + " " + content;
        }
    }

    private final Backend backend;
    private final String sn;
    private final MqttAsyncClient mqtt;
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private volatile String childTopic;
    private volatile boolean busy;
    private volatile long tamp = System.currentTimeMillis();

    /** Registers the lamp with the backend if new, connects to the broker and goes online. */
    public Lamp(Backend backend, String mqttUrl, String sn) throws MqttException {
        this.backend = backend;
        this.sn = sn;
        backend.addLamp(sn);
        mqtt = new MqttAsyncClient(mqttUrl, "LAMP-" + sn, new MemoryPersistence());
        mqtt.setCallback(this);
        MqttConnectOptions o = new MqttConnectOptions();
        o.setAutomaticReconnect(true);
        o.setMaxInflight(1000);
        mqtt.connect(o).waitForCompletion(10000);
        mqtt.subscribe("lamp/sn/" + sn, 2).waitForCompletion(10000);
        String childId = backend.childOfLamp(sn);
        if (childId != null) {
            childTopic = "lamp/device/" + childId;
            mqtt.subscribe(childTopic, 2).waitForCompletion(10000);
        }
        backend.lampState(sn, Lamps.ONLINE);
    }

    public String sn() {
        return sn;
    }

    /** The child the lamp is bound to, or null. */
    public String childId() {
        return backend.childOfLamp(sn);
    }

    /** The text of the QR code the lamp shows (QRBean): with childId once bound, so that other parents can follow. */
    public String qrCode() {
        Map<String, Object> qr = new LinkedHashMap<>();
        qr.put("deviceSN", sn);
        qr.put("tamp", tamp);
        String childId = childId();
        if (childId != null) qr.put("childId", childId);
        return backend.gson.toJson(qr);
    }

    /** While busy the lamp answers a call (roomNumber) with phoneState "busy". */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Everything received so far, oldest first. */
    public List<Received> received() {
        return new ArrayList<>(received);
    }

    public void clearReceived() {
        received.clear();
    }

    /** Waits for a received message of this msgType (also one received before the call); returns it or null. */
    public Received awaitMessage(String msgType, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            for (Received r : received) if (msgType.equals(r.msgType)) return r;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** The state text the app shows for this lamp (R.array.device_state: 台灯在线, 台灯使用中, 台灯休眠中, 台灯设备升级中 ...). */
    public void setState(String state) {
        backend.lampState(sn, state);
    }

    /** Changes settings on the lamp (DeviceStatusBean keys, e.g. "focusMode" -> 1) and tells the parents (statusChange). */
    public void changeSettings(Map<String, Object> changes) {
        Map<String, Object> settings = backend.lampSettings(sn, changes);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("changeContent", settings);
        content.put("childName", childName());
        toParents("statusChange", "statusChange", "设备状态变化", childName() + "的台灯设置有变化", backend.gson.toJson(content));
    }

    /** Hands in work for the mission (null: work the child chose): type "pic", "video" or "audio" with the files. Returns the mission id. */
    public String submitWork(String missionId, String type, byte[]... files) {
        String id = backend.lampSubmit(sn, missionId, type, Arrays.asList(files), 600);
        submitted(id);
        return id;
    }

    /** Hands in text work for the mission (null: work the child chose). Returns the mission id. */
    public String submitText(String missionId, String... texts) {
        List<byte[]> items = new ArrayList<>();
        for (String t : texts) items.add(t.getBytes(StandardCharsets.UTF_8));
        String id = backend.lampSubmit(sn, missionId, "text", items, 600);
        submitted(id);
        return id;
    }

    private void submitted(String missionId) {
        toParents("submitWork", "1", "作业提醒", childName() + "提交了作业", work(missionId));
    }

    /** The child asks the parents to check the mission's work. */
    public void requestCheck(String missionId) {
        toParents("requestCheck", "2", "批改提醒", childName() + "请你检查作业", work(missionId));
    }

    /** The lamp saw a bad sitting posture. */
    public void sittingPositionError() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("childId", childId());
        c.put("childName", childName());
        toParents("sittingPositionError", "sittingPositionError", "坐姿提醒", childName() + "坐姿不达标", backend.gson.toJson(c));
    }

    /** The child asks to change a setting (StatusMsg type: 1 focus mode, 2 eye care, 3 posture, 4 screen-off times). */
    public void requestAuthorization(int type) {
        String[] names = {"", "专注模式", "护眼模式", "坐姿检测", "禁用屏幕时段"};
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("type", type);
        c.put("msg", childName() + "请求修改" + (type > 0 && type < names.length ? names[type] : "设置"));
        c.put("childId", childId());
        toParents("requestAuthorization", "requestAuthorization", "授权请求", (String) c.get("msg"), backend.gson.toJson(c));
    }

    /** The lamp calls the parent (roomType 1 video, 2 voice); returns the channel (room number). */
    public String call(String parentId, int roomType) {
        String childId = requireChild();
        String channel = System.currentTimeMillis() / 1000 + sn;
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("senderName", childName());
        room.put("number", channel);
        room.put("senderId", childId);
        room.put("roomType", roomType);
        room.put("deviceCode", sn);
        publish("lamp/parent/" + parentId, backend.socketMessage("roomNumber", "roomNumber", backend.gson.toJson(room)));
        return channel;
    }

    /** The lamp ends (or cancels) the call with the parent. */
    public void hangUp(String parentId) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("childId", requireChild());
        c.put("childName", childName());
        c.put("changeContent", new LinkedHashMap<>());
        publish("lamp/parent/" + parentId, backend.socketMessage("refuseTalk", "", backend.gson.toJson(c)));
    }

    /** Puts an app on the lamp (enabled), shown in the app's app manager. */
    public void installApp(String packageName, String name) {
        backend.lampApp(sn, packageName, name, true);
    }

    public void uninstallApp(String packageName) {
        backend.lampApp(sn, packageName, packageName, false);
    }

    /** 1 enabled, 0 disabled, null unknown; packageName null: the market (download) switch. */
    public Long appStatus(String packageName) {
        return backend.lampAppStatus(sn, packageName);
    }

    /** The lamp's settings as the parents last set them (DeviceStatusBean keys). */
    public Map<String, Object> settings() {
        return backend.lampSettings(sn, null);
    }

    /** Goes offline and disconnects. */
    public void stop() {
        backend.lampState(sn, Lamps.OFFLINE);
        try {
            if (mqtt.isConnected()) mqtt.disconnect().waitForCompletion(2000);
            mqtt.close();
        } catch (MqttException ignored) {
        }
    }

    // ---------------------------------------------------------------- MQTT

    private String childName() {
        return backend.childName(requireChild());
    }

    private String requireChild() {
        String childId = childId();
        if (childId == null) throw new IllegalStateException("lamp " + sn + " is not bound to a child");
        return childId;
    }

    private String work(String missionId) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("childId", childId());
        c.put("childName", childName());
        c.put("workMissionId", missionId);
        return backend.gson.toJson(c);
    }

    /** Files the event in the parents' message centre (msgType there: 1 work handed in, 2 check request, else the event's) and sends it to each of them. */
    private void toParents(String msgType, String centreType, String title, String text, String content) {
        for (String parentId : backend.lampEvent(sn, centreType, title, text)) {
            publish("lamp/parent/" + parentId, backend.socketMessage(msgType, title, content));
        }
    }

    private void publish(String topic, String json) {
        try {
            MqttMessage m = new MqttMessage(json.getBytes(StandardCharsets.UTF_8));
            m.setQos(2);
            mqtt.publish(topic, m);
        } catch (MqttException e) {
            throw new IllegalStateException("lamp " + sn + " could not publish: " + e, e);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String text = new String(message.getPayload(), StandardCharsets.UTF_8);
        JsonObject json;
        try {
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            received.add(new Received(topic, null, text));
            return;
        }
        String msgType = json.has("msgType") && !json.get("msgType").isJsonNull() ? json.get("msgType").getAsString() : null;
        JsonElement c = json.get("content");
        String content = c == null || c.isJsonNull() ? null : c.isJsonPrimitive() ? c.getAsString() : c.toString();
        received.add(new Received(topic, msgType, content));
        if (msgType == null) return;
        try {
            switch (msgType) {
                case "qrCheck":
                case "loginCheck": {
                    String parentId = JsonParser.parseString(content).getAsJsonObject().get("parentId").getAsString();
                    String answer = backend.childOfLamp(sn) == null ? "ok" : "台灯已被绑定";
                    publish("lamp/parent/" + parentId, backend.socketMessage(msgType + "Ack", "", answer));
                    break;
                }
                case "bindChild":
                    childTopic = "lamp/device/" + content;
                    mqtt.subscribe(childTopic, 2);
                    break;
                case "unbindChild":
                    if (childTopic != null) mqtt.unsubscribe(childTopic);
                    childTopic = null;
                    tamp = System.currentTimeMillis();
                    break;
                case "roomNumber": {
                    String parentId = JsonParser.parseString(content).getAsJsonObject().get("senderId").getAsString();
                    Map<String, Object> state = new LinkedHashMap<>();
                    state.put("phoneState", busy ? "busy" : "free");
                    state.put("remind", "用户正在通话中，请稍后再拨");
                    publish("lamp/parent/" + parentId, backend.socketMessage("phoneState", "", backend.gson.toJson(state)));
                    break;
                }
                default:
                    break;
            }
        } catch (RuntimeException | MqttException e) {
            System.err.println("[lampstub] lamp " + sn + " could not handle " + text + ": " + e);
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        if (!reconnect) return;
        try {
            mqtt.subscribe("lamp/sn/" + sn, 2);
            if (childTopic != null) mqtt.subscribe(childTopic, 2);
        } catch (MqttException e) {
            System.err.println("[lampstub] lamp " + sn + " could not subscribe again: " + e);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
