/*
 * Wraps one lazily created Paho MqttAsyncClient, shared app-wide, for publishing, subscribing and
 * unsubscribing by topic. Public calls only queue work on a single-thread executor, and the
 * internal methods that then run there are the ones that change the subscription list and map, so
 * those changes happen one at a time. init must set the server URI first; until then obtainClient
 * returns null and each operation does nothing or reports failure. Subscriptions are remembered
 * and replayed after every connect or reconnect, and a custom ping sender drives keep-alive and
 * calls reconnect when a ping fails.
 */
package com.valvafen.lamp.mobile.data.message;

import android.text.TextUtils;
import android.util.Pair;

import com.blankj.utilcode.util.ThreadUtils;
import com.valvafen.mvvm.util.SimpleLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class ZlzpMqtt {

    private static final String TAG = "Main.ZlzpMqtt";

    /**
     * Public flag cleared by connectionLost.
     */
    public static volatile AtomicBoolean isConnected = new AtomicBoolean(false);
    /**
     * Every subscribe request is appended here, duplicates included; internalUnsubscribe walks it
     * to find all pairs for a topic.
     */
    private static List<Pair<String, IMqttMessageListener>> tempSubscribeList = new ArrayList<>();
    private static AtomicBoolean inited = new AtomicBoolean(false);

    private static MemoryPersistence persistence = new MemoryPersistence();
    /**
     * Keys are topic and listener pairs, equal when both parts are equal; the value becomes true
     * once a subscribe was issued while connected.
     */
    private static Map<Pair<String, IMqttMessageListener>, Boolean> subscribeStatus = new HashMap<>();

    /**
     * Assigned only inside obtainClient and then reused for the life of the process.
     */
    private static MqttAsyncClient globalClient = null;

    private static String serverUri = null;
    /**
     * QoS 2, exactly-once delivery, used for both publishing and subscribing.
     */
    private static int qos = 2;

    /**
     * One thread runs every queued operation and each resubscribe, which keeps the unsynchronized
     * list and map on a single thread.
     */
    private static ExecutorService executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Main.Mqtt Executor");
        }
    });

    /**
     * With automatic reconnect enabled, connectComplete fires for the first connect and for each
     * reconnect; because the session is clean, the broker forgets subscriptions each time, so they
     * are replayed on the executor rather than on Paho's callback thread.
     */
    private static MqttCallback mqttCallback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            if (reconnect) {

                SimpleLogUtils.INSTANCE.i(TAG, "Mqtt reconnection Success");

            } else {

                SimpleLogUtils.INSTANCE.i(TAG, "Mqtt connection Success");
            }
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    reSubscribe();
                }
            });
        }

        @Override
        public void connectionLost(Throwable cause) {
            // Only clears the flag; the automatic reconnect option is what restores the
            // connection.
            isConnected.set(false);
            SimpleLogUtils.INSTANCE.i(TAG, "Mqtt connection lost");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            SimpleLogUtils.INSTANCE.i(TAG, "Mqtt messageArrived");
            SimpleLogUtils.INSTANCE.i(TAG, "MQTT: " + message);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            SimpleLogUtils.INSTANCE.i(TAG, "Mqtt deliveryComplete");
        }
    };

    /**
     * Runs only on the executor, so iterating the unsynchronized map cannot overlap the changes
     * made by internalSubscribeMsg and internalUnsubscribeMsg.
     */
    private static void reSubscribe() {

        // Replays every remembered pair, whatever its status value, and leaves the status
        // unchanged.
        Set<Pair<String, IMqttMessageListener>> topics = subscribeStatus.keySet();
        MqttAsyncClient mqttClient = obtainClient();
        // Without a server URI there is no client and nothing is replayed.
        if (mqttClient != null) {
            for (Pair<String, IMqttMessageListener> topic : topics) {
                try {
                    SimpleLogUtils.INSTANCE.i(TAG, "topic:" + topic.first+ "， listener:" + topic.second);
                    // subscribe is asynchronous, so the success logged next only means the request
                    // was accepted for sending.
                    mqttClient.subscribe(topic.first, qos, topic.second);
                    SimpleLogUtils.INSTANCE.i(TAG, "Mqtt resubscribe Success");
                } catch (MqttException e) {
                    e.printStackTrace();
                    SimpleLogUtils.INSTANCE.i(TAG, "Mqtt resubscribe Fail");
                }
            }
        }

    }


    /**
     * A random UUID in upper case, so each created client gets a distinct id.
     */
    private static String randomString() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    /**
     * Queues a manual reconnect on the executor; on MqttException it still checks the client and
     * replays subscriptions when the client reports being connected.
     */
    public static void reconnect() {

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SimpleLogUtils.INSTANCE.i(TAG, "reconnect() -- run()");
                    MqttAsyncClient client = obtainClient();
                    client.reconnect();
                } catch (MqttException e) {
                    MqttAsyncClient clt = obtainClient();
                    boolean isConn = clt.isConnected();

                    if (isConn) {
                        reSubscribe();
                    }

                    SimpleLogUtils.INSTANCE.e(TAG, "reconnect exception. isConnected = " + isConn);

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Synchronized because init's separate thread and the executor can both call it; only the
     * first successful call creates the client. Returns null when no URI is set or construction
     * throws, and since connect is asynchronous the returned client may not be connected yet,
     * which is why callers check isConnected.
     */
    private synchronized static MqttAsyncClient obtainClient() {
        if (TextUtils.isEmpty(serverUri)) {
            SimpleLogUtils.INSTANCE.i(TAG, "Mqtt uri is empty");
            return null;
        }

        if (globalClient != null) {
            return globalClient;
        }

        // A fresh id each time a client is built; with a clean session the broker keeps no state
        // between them.
        String clientId = "ANDROID-GLOBAL@" + randomString();
        try {
            MqttAsyncClient client = new MqttAsyncClient(serverUri, clientId, persistence, new TimerPingSender());
            client.getDebug().dumpBaseDebug();

            // Cached before connect, so if connect throws, this call returns null but later calls
            // get this same client instead of building another.
            globalClient = client;
            MqttConnectOptions options = new MqttConnectOptions();
            // Timeout 20 and keep-alive 60, both in seconds.
            options.setConnectionTimeout(20);
            options.setAutomaticReconnect(true);
            options.setKeepAliveInterval(60);
            options.setCleanSession(true);
            SimpleLogUtils.INSTANCE.i(TAG, "Mqtt Connecting");
            client.setCallback(mqttCallback);
            // connect returns at once; these listeners only log the outcome, and subscribing is
            // left to connectComplete.
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    SimpleLogUtils.INSTANCE.i(TAG, "Mqtt Connect Success.");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    SimpleLogUtils.INSTANCE.i(TAG, "Mqtt Connect Failed.");

                }
            });

            return client;
        } catch (MqttException e) {
            e.printStackTrace();
            SimpleLogUtils.INSTANCE.i(TAG, "connect - ex: " + e.getMessage());
            SimpleLogUtils.INSTANCE.i(TAG, "Mqtt Connect Failed " + e.getMessage());
        }

        return null;
    }

    /**
     * getAndSet lets only the first call take effect; a later URI is ignored. The client is
     * created on a separate one-off thread, not the shared executor.
     */
    public static void init(String serverUri) {
        if (inited.getAndSet(true)) {
            SimpleLogUtils.INSTANCE.w(TAG, "ZlzpMqtt.Client is already inited.");
            return;
        }
        ZlzpMqtt.serverUri = serverUri;
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                obtainClient();
            }
        });
    }

    /**
     * Returns true once publish accepts the message, not on delivery; false when there is no
     * client, and a publish exception also queues a reconnect.
     */
    private static boolean internalSendMsg(String topic, String message) {
        MqttAsyncClient client = obtainClient();
        if (client != null) {
            // getBytes uses the platform default charset.
            MqttMessage mqttMessage = new MqttMessage(message.getBytes());
            mqttMessage.setQos(qos);
            mqttMessage.setRetained(false);
            try {
                client.publish(topic, mqttMessage);
                return true;
            } catch (MqttException e) {
                SimpleLogUtils.INSTANCE.i(TAG, "publish - ex: " + e.getMessage());
                reconnect();
                return false;
            }
        }

        return false;
    }

    /**
     * The pair is recorded before any attempt, so a subscribe made while offline is still picked
     * up by reSubscribe after the next connect. Empty topic or null listener is rejected without
     * recording.
     */
    private static void internalSubscribeMsg(String topic, IMqttMessageListener listener) {
        if (TextUtils.isEmpty(topic) || listener == null) {
            SimpleLogUtils.INSTANCE.e(TAG, "topic or listener is null.");
            return;
        }

        Pair<String, IMqttMessageListener> pair = Pair.create(topic, listener);

        // Repeating a topic and listener adds another list entry while the map keeps a single key.
        tempSubscribeList.add(pair);

        subscribeStatus.put(pair, false);

        MqttAsyncClient mqttClient = obtainClient();


        if (mqttClient == null) {
            return;
        }

        try {
            // 判断连接是否正常
            if (mqttClient.isConnected()) {
                mqttClient.subscribe(topic, qos, listener);
                subscribeStatus.put(pair, true);

            }
        } catch (MqttException e) {
            subscribeStatus.put(pair, false);
            SimpleLogUtils.INSTANCE.e(TAG, "mqttClient subscribe error ");
            e.printStackTrace();
        }
    }

    /**
     * Drops every pair for the topic, whatever its listener, so reconnects won't restore it, then
     * unsubscribes at the broker. Returns false for an empty id or when offline, even though local
     * state is already cleared.
     */
    private static boolean internalUnsubscribe(String subscribeId) {
        if (TextUtils.isEmpty(subscribeId)) {
            SimpleLogUtils.INSTANCE.e(TAG, "(TextUtils.isEmpty(subscribeId)) ");
            return false;
        }

        // Removing through the iterator avoids a ConcurrentModificationException while deleting
        // mid-walk.
        Iterator<Pair<String, IMqttMessageListener>> it = tempSubscribeList.iterator();
        while (it.hasNext()) {
            Pair<String, IMqttMessageListener> pair = it.next();
            if (subscribeId.equals(pair.first)) {
                it.remove();
                subscribeStatus.remove(pair);
                SimpleLogUtils.INSTANCE.e(TAG,"internalUnsubscribe end");
            }
        }

        MqttAsyncClient mqttClient = obtainClient();
        // When offline only the local removal happens; the clean session already drops the broker
        // subscription on the next connect.
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                mqttClient.unsubscribe(subscribeId);
                return true;
            } catch (MqttException e) {
                SimpleLogUtils.INSTANCE.e(TAG, "mqttClient unsubscribe error ");
                e.printStackTrace();
                return false;
            }
        } else {
            SimpleLogUtils.INSTANCE.e(TAG, "mqttClient == null || !mqttClient.isConnected() ");
            return false;
        }
    }

    /**
     * 发送事件
     */
    public static void sendMsg(String topic, String msg, OnSendMsgListener listener) {
        // The boolean result is posted to the main thread through ThreadUtils.runOnUiThread; a
        // null listener simply gets nothing.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                boolean result = internalSendMsg(topic, msg);

                if (listener != null) {
                    ThreadUtils.runOnUiThread(() -> listener.onResult(result));
                }
            }
        });
    }

    /**
     * 订阅事件
     */
    public static void subscribeMsg(String topic, IMqttMessageListener listener) {
        // Returns immediately; validation and subscribing run later on the executor and report no
        // result.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                internalSubscribeMsg(topic, listener);
            }
        });

    }

    public interface OnSendMsgListener {
        void onResult(boolean success);
    }

    /**
     * 取消订阅
     */
    public static void unsubscribe(String topic){
        // Empty topics are dropped before queuing; otherwise MessageSubject's subscribe flag is
        // cleared after the attempt, whatever its result.
        if (TextUtils.isEmpty(topic)){
            return;
        }

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                boolean result = internalUnsubscribe(topic);
                SimpleLogUtils.INSTANCE.e(TAG,"unsubscribe " + result);
                MessageSubject.INSTANCE.setSubscribeMsg(false);
            }
        });

    }

    /**
     * Queues one unsubscribe task per topic in list order; a null or empty list does nothing.
     */
    public static void unsubscribe(List<String> topics){
        if (topics == null){
            return;
        }

        int count = topics.size();
        if (count <= 0){
            return;
        }

        for (int i =0; i<count; i++){
            unsubscribe(topics.get(i));
        }
    }


    /**
     * Paho gives it the ClientComms through init, calls start on connect, schedule with the delay
     * to each next ping, and stop on disconnect; pings run on a java.util.Timer thread.
     */
    private static class TimerPingSender implements MqttPingSender {
        private Timer timer;
        private ClientComms comms;
        private String clientid;

        private class PingTask extends TimerTask {
            public void run() {
                SimpleLogUtils.INSTANCE.i("Main.ZlzpMqtt", "Mqtt PING.");
                // checkForActivity sends a ping when one is due; a failed ping queues a reconnect
                // on the executor.
                comms.checkForActivity(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        SimpleLogUtils.INSTANCE.i("Main.ZlzpMqtt", "Mqtt PONG.");
                    }
                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        SimpleLogUtils.INSTANCE.i("Main.ZlzpMqtt", "Mqtt PING Failed.");
                        reconnect();
                    }
                });
            }
        }

        @Override
        public void init(ClientComms comms) {
            // A null comms is rejected with IllegalArgumentException.
            if (comms == null)
                throw new IllegalArgumentException("ClientComms cannot be null.");

            this.comms = comms;
            this.clientid = comms.getClient().getClientId();
        }

        @Override
        public void start() {
            String clid = this.clientid;
            // A new Timer per start, named with the client id; the first ping waits one keep-alive
            // interval.
            timer = new Timer("MQTT Ping: " + clid);
            timer.schedule(new PingTask(), comms.getKeepAlive());
        }

        @Override
        public void stop() {
            if (this.timer != null) {
                // A cancelled Timer cannot be scheduled again, which is why start creates a new
                // one.
                this.timer.cancel();
            }
        }

        @Override
        public void schedule(long delayInMilliseconds) {
            // Relies on start having created the timer; each call queues one more ping after the
            // given delay.
            timer.schedule(new PingTask(), delayInMilliseconds);
        }
    }
}
