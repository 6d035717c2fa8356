// Stand-in for the lamp cloud's homework (part of Backend): the subjects' tasks, missions a parent sets for a child
// (kept as the JSON the app sends, with id, status, mode, inDate added) and their media (ReplenishParam), the lamp's
// submissions (HomeWorkContent; status 1 and commit date on the mission), the parents' comments (WorkComment),
// encouragement energy and deletion. Lists are shaped as MissionBean, MissionItem, CheckWorkType.
package lampstub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps homework in memory and serves it over HTTP routes registered on Backend. Missions, the
 * media attached to each mission, submitted work data and comments are held in shared maps and a
 * list, all keyed by generated ids. Every route that names a mission goes through mission(), which
 * throws ApiError 202030 for an unknown id and checks the caller's relation to that mission's
 * child. Creating or editing a mission runs fill() to set the mode and the label and subject
 * names; missionBean() returns a copy without childId, with the mission's media attached as both
 * stems and contents. On the lamp side, submit() creates the lamp's own mission when none is
 * given, stores one work-data entry per content, and sets status 1, commitDate and realCostTime.
 * Deleting a mission also removes its media, work data and comments; the mission list pages from 1
 * (currPage - 1), while the work-data list pages from 0.
 */
class Homework {

    private final Backend b;
    /** subject label code -> SubjectBean maps (the tasks a plan mission can pick). */
    final Map<String, List<Map<String, Object>>> subjects = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> missions = new LinkedHashMap<>();
    /** missionId -> ReplenishParam maps. */
    final Map<String, List<Map<String, Object>>> media = new LinkedHashMap<>();
    /** HomeWorkContent maps, by id. */
    final Map<String, Map<String, Object>> workData = new LinkedHashMap<>();
    final List<Map<String, Object>> comments = new ArrayList<>();

    Homework(Backend b) {
        this.b = b;
        subject("100201", "背诵课文", "audio");
        subject("100201", "默写生字", "pic");
        subject("100202", "口算练习", "pic");
        subject("100202", "数学练习册", "pic");
        subject("100203", "单词听写", "pic");
        subject("100203", "朗读课文", "audio");
        subject("100204", "自定义作业", "pic");
    }

    private void subject(String labelCode, String name, String submitType) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", b.nextId());
        s.put("name", name);
        s.put("submitType", submitType);
        s.put("terminalParams", "");
        subjects.computeIfAbsent(labelCode, k -> new ArrayList<>()).add(s);
    }

    void routes() {
        b.route("GET", "lamp/terminal/device/work/{eid}/getSubjectList/{learningId}", r -> {
            r.parentId();
            return subjects.getOrDefault(r.path("learningId"), new ArrayList<>());
        });
        b.route("POST", "lamp/terminal/device/work/{eid}/addWorkMission", r -> {
            String parentId = r.parentId();
            String childId = r.header("childId");
            b.accounts.relation(parentId, childId);
            Map<String, Object> m = r.obj();
            m.remove("id");
            return newMission(childId, parentId, m);
        });
        b.route("PUT", "lamp/terminal/device/work/{eid}/editWorkMission/{workMissionId}", r -> {
            Map<String, Object> m = mission(r, r.path("workMissionId"));
            Map<String, Object> body = r.obj();
            for (String k : new String[] {"id", "childId", "inUser", "inDate", "commitDate"}) body.remove(k);
            for (Map.Entry<String, Object> e : body.entrySet()) if (e.getValue() != null) m.put(e.getKey(), e.getValue());
            fill(m);
            if (body.get("replenishes") instanceof List) {
                media.remove((String) m.get("id"));
                addMedia((String) m.get("id"), listOfMaps(body.get("replenishes")));
            }
            m.remove("replenishes");
            return missionBean(m);
        });
        b.route("DELETE", "lamp/terminal/device/work/{eid}/delWorkMission/{workMissionId}", r -> {
            Map<String, Object> m = mission(r, r.path("workMissionId"));
            missions.remove((String) m.get("id"));
            media.remove((String) m.get("id"));
            workData.values().removeIf(d -> m.get("id").equals(d.get("workMissionId")));
            comments.removeIf(c -> m.get("id").equals(c.get("workMissionId")));
            return "";
        });
        b.route("GET", "lamp/terminal/app/work/{eid}/getWorkMissionData/{workMissionId}", r ->
                media.getOrDefault((String) mission(r, r.path("workMissionId")).get("id"), new ArrayList<>()));
        b.route("POST", "lamp/terminal/app/work/{eid}/addWorkMissionData/{workMissionId}", r -> {
            String id = (String) mission(r, r.path("workMissionId")).get("id");
            List<Map<String, Object>> added = addMedia(id, listOfMaps(r.list()));
            List<Map<String, Object>> res = new ArrayList<>();
            for (Map<String, Object> p : added) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", p.get("id"));
                d.put("workMissionId", id);
                d.put("type", p.get("contentType") == null ? "" : p.get("contentType"));
                d.put("content", p.get("content") == null ? "" : p.get("content"));
                d.put("file", p.get("file") == null ? "" : p.get("file"));
                res.add(d);
            }
            return res;
        });
        b.route("GET", "lamp/terminal/device/work/{eid}/getWorkMissionList", r -> {
            String childId = childOf(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : missionsOf(childId, r.queryLong("beginTime"), r.queryLong("endTime"), "inDate", r.query("mode"))) {
                if (r.query("status") != null && !r.query("status").equals(Backend.str(m.get("status")))) continue;
                if (r.query("workPlanId") != null && !r.query("workPlanId").equals(Backend.str(m.get("workPlanId")))) continue;
                list.add(missionBean(m));
            }
            sort(list, "inDate", r.query("order"));
            return Backend.page(list, r.query("currPage", 1) - 1, r.query("pageSize", 10));
        });
        b.route("GET", "lamp/terminal/app/work/{eid}/getProjectList", r -> {
            String childId = childOf(r);
            TreeMap<Long, Map<String, Object>> days = new TreeMap<>(Comparator.reverseOrder());
            for (Map<String, Object> m : missionsOf(childId, r.queryLong("beginTime"), r.queryLong("endTime"), "inDate", r.query("mode"))) {
                long day = dayOf(Backend.num(m.get("inDate")));
                Map<String, Object> item = days.computeIfAbsent(day, k -> {
                    Map<String, Object> i = new LinkedHashMap<>();
                    i.put("planId", k);
                    i.put("workMissions", new ArrayList<>());
                    i.put("planMissions", new ArrayList<>());
                    return i;
                });
                @SuppressWarnings("unchecked")
                List<Object> l = (List<Object>) item.get("plan".equals(m.get("mode")) ? "planMissions" : "workMissions");
                l.add(missionBean(m));
            }
            return new ArrayList<>(days.values());
        });
        b.route("GET", "lamp/terminal/device/work/{eid}/getWorkDataList", r -> {
            String childId = childOf(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : missionsOf(childId, r.queryLong("startTime"), r.queryLong("endTime"), "commitDate", null)) {
                List<Map<String, Object>> data = dataOf((String) m.get("id"));
                if (data.isEmpty()) continue;
                Map<String, Object> w = missionBean(m);
                w.put("date", m.get("commitDate"));
                w.put("workMissionId", m.get("id"));
                w.put("contentType", data.get(0).get("type"));
                w.put("thumbnail", "text".equals(data.get(0).get("type")) ? "" : data.get(0).get("content"));
                w.put("learningId", m.get("learningCode") == null ? "" : m.get("learningCode"));
                w.put("subjectId", m.get("subjectId") == null ? "" : m.get("subjectId"));
                boolean checked = false;
                for (Map<String, Object> c : comments) checked |= m.get("id").equals(c.get("workMissionId"));
                w.put("checked", checked ? 1 : 0);
                w.put("workDataCount", data.size());
                w.put("commitDate", m.get("commitDate"));
                w.put("realCostTime", m.get("realCostTime") == null ? 0L : m.get("realCostTime"));
                w.put("isDateVisible", false);
                list.add(w);
            }
            sort(list, "commitDate", r.query("order"));
            // pages count from 0: the app asks for page 0 first (HomeFragment, CheckWorkActivity)
            return Backend.page(list, r.query("currPage", 0), r.query("pageSize", 10));
        });
        b.route("GET", "lamp/terminal/device/work/{eid}/getWorkResult/{workMissionId}", r ->
                dataOf((String) mission(r, r.path("workMissionId")).get("id")));
        b.route("GET", "lamp/terminal/device/work/{eid}/getCommnetList/{workMissionId}", r -> {
            String id = (String) mission(r, r.path("workMissionId")).get("id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : comments) if (id.equals(c.get("workMissionId"))) list.add(c);
            return list;
        });
        b.route("POST", "lamp/terminal/app/work/{eid}/addComment/{workMissionId}", r -> {
            String parentId = r.parentId();
            String id = (String) mission(r, r.path("workMissionId")).get("id");
            for (Map<String, Object> p : listOfMaps(r.list())) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", b.nextId());
                c.put("workMissionId", id);
                c.put("workDataId", Backend.str(p.get("workDataId")));
                c.put("type", p.get("type"));
                c.put("content", p.get("content") == null ? "" : p.get("content"));
                c.put("file", p.get("file"));
                c.put("submitTime", System.currentTimeMillis());
                c.put("submitUserId", parentId);
                comments.add(c);
            }
            return "";
        });
        b.route("PUT", "lamp/terminal/app/work/{eid}/encourage", r -> {
            String childId = childOf(r);
            Map<String, Object> body = r.obj();
            Map<String, Object> d = workData.get(Backend.str(body.get("workDataId")));
            if (d == null) throw new Backend.ApiError(202030, "作业不存在");
            long energy = Backend.num(body.get("energy"));
            d.put("energy", Backend.num(d.get("energy")) + energy);
            Map<String, Object> child = b.accounts.child(childId);
            child.put("energy", Backend.num(child.get("energy")) + energy);
            return "";
        });
        b.route("DELETE", "lamp/terminal/app/work/{eid}/delWorkData/{workDataId}", r -> {
            Map<String, Object> d = workData.get(r.path("workDataId"));
            if (d == null) throw new Backend.ApiError(202030, "作业不存在");
            mission(r, (String) d.get("workMissionId"));
            workData.remove(r.path("workDataId"));
            comments.removeIf(c -> r.path("workDataId").equals(c.get("workDataId")));
            return "";
        });
        // after the fixed device/work paths above: GET device/work/{eid}/{id} is the mission itself
        b.route("GET", "lamp/terminal/device/work/{eid}/{workMissionId}", r -> {
            Map<String, Object> m = missionBean(mission(r, r.path("workMissionId")));
            m.put("replenishes", media.getOrDefault((String) m.get("id"), new ArrayList<>()));
            return m;
        });
    }

    // ---------------------------------------------------------------- records

    private String childOf(Backend.Req r) {
        String childId = r.header("childId");
        b.accounts.relation(r.parentId(), childId);
        return childId;
    }

    /** The mission, if the caller follows its child. */
    private Map<String, Object> mission(Backend.Req r, String id) {
        Map<String, Object> m = id == null ? null : missions.get(id);
        if (m == null) throw new Backend.ApiError(202030, "作业不存在");
        b.accounts.relation(r.parentId(), (String) m.get("childId"));
        return m;
    }

    Map<String, Object> newMission(String childId, String parentId, Map<String, Object> m) {
        Object replenishes = m.remove("replenishes");
        m.put("id", b.nextId());
        m.put("childId", childId);
        if (m.get("status") == null) m.put("status", 0L);
        m.put("inDate", System.currentTimeMillis());
        if (parentId != null) {
            m.put("inUser", parentId);
            Map<String, Object> rel = b.accounts.relation(parentId, childId);
            Map<String, Object> label = b.accounts.labelOf((String) rel.get("code"));
            m.put("inUserName", label == null ? b.accounts.parents.get(parentId).get("name") : label.get("name"));
        }
        fill(m);
        missions.put((String) m.get("id"), m);
        if (replenishes instanceof List) addMedia((String) m.get("id"), listOfMaps(replenishes));
        return missionBean(m);
    }

    /** mode from the app's "mode" or "type" (work / plan); names of the subject label and task. */
    private void fill(Map<String, Object> m) {
        Object mode = m.get("mode") != null ? m.get("mode") : m.get("type");
        m.put("mode", mode == null ? "work" : mode);
        Map<String, Object> label = b.accounts.labelOf(Backend.str(m.get("learningCode")));
        if (label != null) m.put("learningName", label.get("name"));
        if (m.get("subject") instanceof Map) {
            Map<?, ?> s = (Map<?, ?>) m.get("subject");
            m.put("subjectId", Backend.str(s.get("id")));
            m.put("subjectName", s.get("name"));
        }
        if (m.get("note") == null && m.get("remark") != null) m.put("note", m.get("remark"));
    }

    private Map<String, Object> missionBean(Map<String, Object> m) {
        Map<String, Object> bean = new LinkedHashMap<>(m);
        bean.remove("childId");
        // its media as the app reads them (StemBean): stems when editing, contents in the lists
        List<Map<String, Object>> stems = new ArrayList<>();
        for (Map<String, Object> p : media.getOrDefault((String) m.get("id"), new ArrayList<>())) {
            Map<String, Object> stem = new LinkedHashMap<>(p);
            stem.put("type", p.get("contentType"));
            stems.add(stem);
        }
        bean.put("stems", stems);
        bean.put("contents", stems);
        return bean;
    }

    private List<Map<String, Object>> addMedia(String missionId, List<Map<String, Object>> params) {
        List<Map<String, Object>> added = new ArrayList<>();
        for (Map<String, Object> p : params) {
            Map<String, Object> r = new LinkedHashMap<>(p);
            r.put("id", b.nextId());
            r.put("workMissionId", missionId);
            media.computeIfAbsent(missionId, k -> new ArrayList<>()).add(r);
            added.add(r);
        }
        return added;
    }

    private List<Map<String, Object>> missionsOf(String childId, Long from, Long to, String timeField, String mode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : missions.values()) {
            if (!childId.equals(m.get("childId"))) continue;
            if (mode != null && !mode.equals(m.get("mode"))) continue;
            long t = Backend.num(m.get(timeField));
            if (from != null && t < from) continue;
            if (to != null && t > to) continue;
            list.add(m);
        }
        return list;
    }

    List<Map<String, Object>> dataOf(String missionId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : workData.values()) if (missionId.equals(d.get("workMissionId"))) list.add(d);
        return list;
    }

    /** The lamp hands in work for a mission (or, without one, a self-chosen piece of work): one entry per content. */
    String submit(String childId, String missionId, String type, List<String> contents, List<String> fileIds, long costSeconds) {
        Map<String, Object> m = missionId == null ? null : missions.get(missionId);
        if (m == null) {
            Map<String, Object> own = new LinkedHashMap<>();
            own.put("source", "lamp");
            own.put("mode", "work");
            newMission(childId, null, own);
            m = missions.get((String) own.get("id"));
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < contents.size(); i++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", b.nextId());
            d.put("submitTime", now);
            d.put("mode", "LAMPWORK");
            d.put("workMissionId", m.get("id"));
            d.put("type", type);
            d.put("content", contents.get(i));
            d.put("file", fileIds.get(i));
            workData.put((String) d.get("id"), d);
        }
        m.put("status", 1L);
        m.put("commitDate", now);
        m.put("realCostTime", costSeconds);
        return (String) m.get("id");
    }

    private static long dayOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static void sort(List<Map<String, Object>> list, String field, String order) {
        Comparator<Map<String, Object>> c = Comparator.comparingLong(m -> Backend.num(m.get(field)));
        list.sort("asc".equals(order) ? c : c.reversed());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOfMaps(Object o) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<Object>) o) if (x instanceof Map) list.add((Map<String, Object>) x);
        return list;
    }
}
