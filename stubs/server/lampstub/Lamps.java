// Stand-in for the lamp cloud's device side (part of Backend): lamps by device code (SN), their activation for a
// child and unbinding, state text, settings (DeviceStatusBean), the lamp's app list and switches, call records and
// the monthly call quota, and the parents' message centre (MessageBean) that the lamp's events fill. Activation and
// unbinding are told to the lamp on its topic lamp/sn/<sn> (msgType bindChild / unbindChild, content the child id).
package lampstub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Lamps {

    static final String ONLINE = "台灯在线";
    static final String OFFLINE = "台灯已离线";

    private final Backend b;
    final Map<String, Map<String, Object>> lamps = new LinkedHashMap<>();
    final List<Map<String, Object>> calls = new ArrayList<>();
    /** parentId -> MessageBean maps, newest last. */
    final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    private int rooms = 1000;

    Lamps(Backend b) {
        this.b = b;
    }

    void routes() {
        b.route("POST", "lamp/terminal/app/user/{eid}/active/{deviceCode}", r -> {
            String parentId = r.parentId();
            String childId = r.header("childId");
            b.accounts.relation(parentId, childId);
            Map<String, Object> lamp = lamp(r.path("deviceCode"), false);
            if (lamp.get("childId") != null) throw new Backend.ApiError(202007, "台灯已被绑定");
            if (b.accounts.child(childId).get("deviceCode") != null) throw new Backend.ApiError(202008, "孩子已绑定其他台灯");
            String grade = Backend.str(r.obj().get("gradeCode"));
            if (grade != null && !grade.isEmpty() && b.accounts.labelOf(grade) != null) b.accounts.child(childId).put("grade", grade);
            bind((String) lamp.get("sn"), childId);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("deviceId", lamp.get("id"));
            res.put("deviceCode", lamp.get("sn"));
            res.put("childId", childId);
            return res;
        });
        b.route("PUT", "lamp/terminal/app/user/{eid}/unbind", r -> {
            String childId = r.query("childId");
            b.accounts.relation(r.parentId(), childId);
            Map<String, Object> lamp = lampOfChild(childId);
            String deviceId = r.query("deviceId");
            if (deviceId != null && !deviceId.equals(lamp.get("id")) && !deviceId.equals(lamp.get("sn"))) {
                throw new Backend.ApiError(202009, "台灯与孩子不匹配");
            }
            unbind((String) lamp.get("sn"));
            return "";
        });
        b.route("GET", "lamp/terminal/actions/{eid}/device/status", r -> {
            String childId = r.header("childId");
            b.accounts.relation(r.parentId(), childId);
            Map<String, Object> lamp = lampOfChildOrNull(childId);
            return lamp == null ? "未绑定台灯" : lamp.get("state");
        });
        b.route("GET", "lamp/terminal/device/user/{eid}/getStatus", r -> {
            String childId = r.header("childId");
            b.accounts.relation(r.parentId(), childId);
            return lampOfChild(childId).get("settings");
        });
        b.route("PUT", "lamp/terminal/device/user/{eid}/editStatus", r -> {
            String childId = r.header("childId");
            b.accounts.relation(r.parentId(), childId);
            Map<String, Object> settings = settings(lampOfChild(childId));
            for (Map.Entry<String, Object> e : r.obj().entrySet()) if (e.getValue() != null) settings.put(e.getKey(), e.getValue());
            return settings;
        });
        b.route("GET", "lamp/terminal/software/{eid}/marketAppList", r -> {
            Map<String, Object> lamp = lampOfChild(childOf(r));
            String isDelete = r.query("isDelete");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> app : apps(lamp)) {
                if (isDelete == null || isDelete.equals(Backend.str(app.get("isDelete")))) list.add(app);
            }
            return Backend.page(list, r.query("currPage", 0), r.query("pageSize", 12));
        });
        b.route("GET", "lamp/terminal/software/{eid}/getMarketStatus", r -> lampOfChild(childOf(r)).get("market"));
        b.route("PUT", "lamp/terminal/software/{eid}/updateStatus", r -> {
            Map<String, Object> lamp = lampOfChild(childOf(r));
            Map<String, Object> body = r.obj();
            long status = Backend.num(body.get("status"));
            if (Backend.num(body.get("type")) == 0) {
                lamp.put("market", status);
                return "";
            }
            for (Map<String, Object> app : apps(lamp)) {
                if (app.get("packageName").equals(body.get("packageName"))) {
                    app.put("status", status);
                    return "";
                }
            }
            throw new Backend.ApiError(202020, "台灯上没有该应用");
        });
        b.route("GET", "lamp/terminal/app/dominate/{eid}/call", r -> {
            r.parentId();
            return quota(lamp(r.query("deviceCode"), false));
        });
        b.route("POST", "lamp/terminal/calls/{eid}", r -> {
            Map<String, Object> rec = r.obj();
            rec.put("parentId", r.parentId());
            rec.put("id", b.nextId());
            calls.add(rec);
            return "";
        });
        b.route("GET", "lamp/terminal/calls/{eid}/page", r -> {
            String parentId = r.parentId();
            String receiver = r.query("receiverId");
            List<String> statuses = r.query("status") == null ? null : Arrays.asList(r.query("status").split(","));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : calls) {
                if (!parentId.equals(c.get("parentId"))) continue;
                if (receiver != null && !receiver.equals(Backend.str(c.get("receiverId")))) continue;
                if (statuses != null && !statuses.contains(Backend.str(c.get("status")))) continue;
                list.add(c);
            }
            list.sort(Comparator.comparingLong((Map<String, Object> c) -> Backend.num(c.get("beginDate"))).reversed());
            return Backend.page(list, r.query("currPage", 0), r.query("pageSize", 20));
        });
        b.route("GET", "lamp/terminal/app/user/{eid}/room", r -> {
            b.accounts.relation(r.parentId(), r.query("receiverId"));
            return ++rooms;
        });
        b.route("PUT", "lamp/terminal/app/user/{eid}/room", r -> {
            r.parentId();
            return "";
        });
        b.route("GET", "lamp/terminal/message/{eid}/page", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String read = r.query("read");
            String type = r.query("msgType");
            for (Map<String, Object> m : messages.getOrDefault(r.parentId(), new ArrayList<>())) {
                if (read != null && !read.equals(Backend.str(m.get("read")))) continue;
                if (type != null && !type.equals(m.get("msgType"))) continue;
                list.add(0, m);
            }
            return Backend.page(list, r.query("currPage", 0), r.query("pageSize", 20));
        });
        b.route("PUT", "lamp/terminal/message/{eid}/reads", r -> {
            List<Object> ids = r.list();
            for (Map<String, Object> m : messages.getOrDefault(r.parentId(), new ArrayList<>())) {
                if (ids.contains(m.get("id"))) m.put("read", 1);
            }
            return new LinkedHashMap<>();
        });
        b.route("DELETE", "lamp/terminal/message/{eid}", r -> {
            List<Object> ids = r.list();
            messages.getOrDefault(r.parentId(), new ArrayList<>()).removeIf(m -> ids.contains(m.get("id")));
            return "";
        });
        b.route("DELETE", "lamp/terminal/message/{eid}/all", r -> {
            messages.remove(r.parentId());
            return "";
        });
    }

    private String childOf(Backend.Req r) {
        String childId = r.header("childId");
        b.accounts.relation(r.parentId(), childId);
        return childId;
    }

    // ---------------------------------------------------------------- records

    /** The lamp of this device code; create=true registers an unknown one. */
    Map<String, Object> lamp(String sn, boolean create) {
        Map<String, Object> lamp = sn == null ? null : lamps.get(sn);
        if (lamp == null && !create) throw new Backend.ApiError(202006, "台灯不存在");
        if (lamp == null) {
            lamp = new LinkedHashMap<>();
            lamp.put("id", b.nextId());
            lamp.put("sn", sn);
            lamp.put("state", OFFLINE);
            lamp.put("market", 1L);
            lamp.put("sumTimeLen", 3600L);
            lamp.put("sumNumber", 0L);
            lamps.put(sn, lamp);
        }
        return lamp;
    }

    Map<String, Object> lampOfChildOrNull(String childId) {
        Object sn = b.accounts.child(childId).get("deviceCode");
        return sn == null ? null : lamps.get(sn);
    }

    Map<String, Object> lampOfChild(String childId) {
        Map<String, Object> lamp = lampOfChildOrNull(childId);
        if (lamp == null) throw new Backend.ApiError(202003, "孩子未绑定台灯");
        return lamp;
    }

    void bind(String sn, String childId) {
        Map<String, Object> lamp = lamp(sn, false);
        Map<String, Object> child = b.accounts.child(childId);
        lamp.put("childId", childId);
        child.put("deviceId", lamp.get("id"));
        child.put("deviceCode", sn);
        b.publish("lamp/sn/" + sn, b.socketMessage("bindChild", "", childId));
    }

    void unbind(String sn) {
        Map<String, Object> lamp = lamp(sn, false);
        Object childId = lamp.remove("childId");
        Map<String, Object> child = childId == null ? null : b.accounts.children.get(childId);
        if (child != null) {
            child.remove("deviceId");
            child.remove("deviceCode");
        }
        b.publish("lamp/sn/" + sn, b.socketMessage("unbindChild", "", childId == null ? "" : childId));
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> settings(Map<String, Object> lamp) {
        return (Map<String, Object>) lamp.computeIfAbsent("settings", k -> {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("sitMode", 0L);
            s.put("eyeCareMode", 0L);
            s.put("disableScreen", 0L);
            s.put("focusMode", 0L);
            s.put("disableScreenTimeMode", 0L);
            s.put("disableScreenTimeRange", new ArrayList<>(Arrays.asList("21:30", "08:00")));
            return s;
        });
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> apps(Map<String, Object> lamp) {
        return (List<Map<String, Object>>) lamp.computeIfAbsent("apps", k -> new ArrayList<>());
    }

    /** VideoCallControl: sumTimeLen seconds a month (0 = no limit), timeLen what is left after this month's calls. */
    private Map<String, Object> quota(Map<String, Object> lamp) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        long used = 0;
        long number = 0;
        for (Map<String, Object> c : calls) {
            if (lamp.get("sn").equals(c.get("deviceCode")) && Backend.num(c.get("beginDate")) >= month.getTimeInMillis()) {
                used += Backend.num(c.get("value"));
                if (Backend.num(c.get("status")) == 1) number++;
            }
        }
        long sum = Backend.num(lamp.get("sumTimeLen"));
        long sumNumber = Backend.num(lamp.get("sumNumber"));
        long left = Math.max(0, sum - used);
        boolean allowed = (sum == 0 || left > 0) && (sumNumber == 0 || number < sumNumber);
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("status", allowed ? 1 : 0);
        q.put("number", number);
        q.put("timeLen", left);
        q.put("sumNumber", sumNumber);
        q.put("sumTimeLen", sum);
        return q;
    }

    /** Files a message-centre entry for each parent of the child; returns those parents. */
    List<String> notifyParents(String childId, String msgType, String title, String content) {
        List<String> parentIds = b.accounts.parentsOf(childId);
        for (String parentId : parentIds) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.nextId());
            m.put("msgType", msgType);
            m.put("read", 0);
            m.put("title", title);
            m.put("content", content);
            m.put("inDate", System.currentTimeMillis());
            messages.computeIfAbsent(parentId, k -> new ArrayList<>()).add(m);
        }
        return parentIds;
    }
}
