// Stand-in for the lamp cloud's accounts (part of Backend): parents by phone number, SMS codes (4 random
// digits, printed and kept), login tokens (also the carrier's one-key token "onekey-<phone>"), children,
// the call names that tie parents to children, labels (1001 grades, 1002 subjects, 1004 call names) and the
// endpoints of ApiService.kt that read and write them. Plain maps, shaped as UserInfoBean, ChildInfoBean, LabelBean.
package lampstub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class Accounts {

    private final Backend b;
    /** phone -> the last code sent (kept for tests), and the codes not used yet. */
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Map<String, String> openCodes = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> parents = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> children = new LinkedHashMap<>();
    /** parentId, childId, code (call name label), loginType ("1" the parent who added the child, "0" a follower). */
    final List<Map<String, Object>> relations = new ArrayList<>();
    /** parentCode -> labels {code, name}. */
    final Map<String, List<Map<String, Object>>> labels = new LinkedHashMap<>();
    private final Random random = new Random();

    Accounts(Backend b) {
        this.b = b;
        label("1001", "100101", "小学");
        label("1001", "100102", "初中");
        label("1001", "100103", "高中");
        String[] primary = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
        for (int i = 0; i < primary.length; i++) label("100101", "1001010" + (i + 1), primary[i]);
        String[] junior = {"初一", "初二", "初三"};
        for (int i = 0; i < junior.length; i++) label("100102", "1001020" + (i + 1), junior[i]);
        String[] senior = {"高一", "高二", "高三"};
        for (int i = 0; i < senior.length; i++) label("100103", "1001030" + (i + 1), senior[i]);
        String[] subjects = {"语文", "数学", "英语", "自定义"};
        for (int i = 0; i < subjects.length; i++) label("1002", "10020" + (i + 1), subjects[i]);
        String[] calls = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "其他"};
        for (int i = 0; i < calls.length; i++) label("1004", "10040" + (i + 1), calls[i]);
    }

    private void label(String parentCode, String code, String name) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("code", code);
        l.put("name", name);
        labels.computeIfAbsent(parentCode, k -> new ArrayList<>()).add(l);
    }

    Map<String, Object> labelOf(String code) {
        if (code == null) return null;
        for (List<Map<String, Object>> list : labels.values()) {
            for (Map<String, Object> l : list) if (code.equals(l.get("code"))) return new LinkedHashMap<>(l);
        }
        return null;
    }

    void routes() {
        b.route("GET", "lamp/terminal/app/user/verification_code/{phone}", r -> {
            String phone = r.path("phone");
            // random.nextInt(10000) gives 0 to 9999 and %04d pads it to four digits, so 42 becomes
            // "0042"; nothing is sent to the phone here, unlike the real cloud's verification-code
            // endpoint, which delivers the code by SMS.
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(phone, code);
            openCodes.put(phone, code);
            System.out.println("[lampstub] SMS code for " + phone + ": " + code);
            return "";
        });
        b.route("POST", "lamp/terminal/app/user/{eid}/login/{phoneNumber}", r -> {
            String phone = r.path("phoneNumber");
            String code = r.form("validCode");
            if (code == null || !code.equals(openCodes.get(phone))) throw new Backend.ApiError(202001, "验证码错误");
            openCodes.remove(phone);
            return login(phone);
        });
        b.route("POST", "lamp/terminal/app/user/{eid}/login/local/phone", r -> {
            String token = r.query("accessToken");
            // Any token made of "onekey-" and digits is taken as the phone number itself, with no
            // call to the carrier, so "onekey-123" logs in the parent of phone "123"; the real
            // one-key login has the carrier resolve its token to a number.
            if (token == null || !token.matches("onekey-\\d+")) throw new Backend.ApiError(202014, "获取手机号失败");
            return login(token.substring("onekey-".length()));
        });
        b.route("GET", "lamp/terminal/app/user/{eid}/login/status/verification", r -> {
            r.parentId();
            return "ok";
        });
        b.route("DELETE", "user/login-info", r -> {
            r.parentId();
            tokens.remove(r.header("token"));
            return 0;
        });
        b.route("GET", "lamp/terminal/app/user/{eid}/info", r -> userInfo(r.parentId()));
        b.route("GET", "lamp/terminal/app/user/{eid}/child", r -> childList(r.parentId()));
        b.route("POST", "lamp/terminal/app/user/{eid}/child", r -> addChild(r));
        b.route("POST", "/iotLamp/device/{eid}/addChildInfo", r -> addChild(r));
        b.route("DELETE", "lamp/terminal/app/user/{eid}/children", r -> {
            String parentId = r.parentId();
            String childId = r.header("childId");
            Map<String, Object> rel = relation(parentId, childId);
            if (!"1".equals(rel.get("loginType"))) throw new Backend.ApiError(202010, "只有添加孩子的家长可以删除孩子");
            Map<String, Object> child = child(childId);
            if (child.get("deviceCode") != null) b.lamps.unbind((String) child.get("deviceCode"));
            relations.removeIf(x -> childId.equals(x.get("childId")));
            children.remove(childId);
            return new LinkedHashMap<>();
        });
        b.route("PUT", "lamp/terminal/app/user/{eid}/children/unsubscribe", r -> {
            relations.remove(relation(r.parentId(), r.header("childId")));
            return new LinkedHashMap<>();
        });
        b.route("PUT", "lamp/terminal/app/user/{eid}/parents/names", r -> {
            String parentId = r.parentId();
            Map<String, Object> body = r.obj();
            String userId = Backend.str(body.get("userId"));
            String childId = r.header("childId");
            if (childId == null) throw new Backend.ApiError(202011, "未选择孩子");
            relation(parentId, childId);
            relation(userId == null ? parentId : userId, childId).put("code", Backend.str(body.get("parentCode")));
            return "";
        });
        b.route("PUT", "lamp/terminal/device/user/{eid}/editUserInfo", r -> {
            String parentId = r.parentId();
            Map<String, Object> body = r.obj();
            String childId = r.header("childId");
            Map<String, Object> target = childId == null ? parents.get(parentId) : child(childId);
            if (childId != null) relation(parentId, childId);
            if (body.get("name") != null) target.put("name", body.get("name"));
            Object sex = body.get("sex") != null ? body.get("sex") : body.get("gender");
            if (sex != null) target.put("sex", sex);
            Object grade = body.get("gradeCode") != null ? body.get("gradeCode") : body.get("grade");
            if (grade != null && childId != null) target.put("grade", Backend.str(grade));
            return childId == null ? userInfo(parentId) : childInfo(childId, parentId);
        });
        b.route("POST", "lamp/terminal/device/user/{eid}/editUserPhoto", r -> {
            String parentId = r.parentId();
            Map<String, Object> body = r.obj();
            String childId = r.header("childId");
            Map<String, Object> target = childId == null ? parents.get(parentId) : child(childId);
            if (childId != null) relation(parentId, childId);
            target.put("photo", body.get("photo"));
            return childId == null ? userInfo(parentId) : childInfo(childId, parentId);
        });
        b.route("GET", "lamp/terminal/app/user/{eid}/getBindUserList", r -> {
            String childId = r.header("childId");
            relation(r.parentId(), childId);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> rel : relations) {
                if (!childId.equals(rel.get("childId"))) continue;
                Map<String, Object> p = parents.get(rel.get("parentId"));
                Map<String, Object> label = labelOf((String) rel.get("code"));
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("id", p.get("id"));
                u.put("name", label == null ? p.get("name") : label.get("name"));
                u.put("photo", p.get("photo"));
                u.put("tel", p.get("tel"));
                u.put("childList", new ArrayList<>());
                list.add(u);
            }
            return list;
        });
        b.route("POST", "lamp/terminal/app/user/{eid}/bind/{parentId}", r -> {
            String parentId = r.parentId();
            Map<String, Object> body = r.obj();
            String childId = Backend.str(body.get("childId"));
            child(childId);
            for (Map<String, Object> rel : relations) {
                if (parentId.equals(rel.get("parentId")) && childId.equals(rel.get("childId"))) {
                    throw new Backend.ApiError(202007, "已关注该孩子，请勿重复绑定");
                }
            }
            addRelation(parentId, childId, Backend.str(body.get("parentCode")), "0");
            return "";
        });
        b.route("GET", "lamp/terminal/label/{eid}/page", r -> {
            r.parentId();
            List<Map<String, Object>> list = labels.getOrDefault(r.query("parentCode"), new ArrayList<>());
            return Backend.page(list, r.query("currPage", 0), r.query("pageSize", 20));
        });
        b.route("PUT", "lamp/terminal/app/user/{eid}/device_token", r -> {
            parents.get(r.parentId()).put("deviceToken", r.query("deviceToken"));
            return "";
        });
    }

    private Object addChild(Backend.Req r) {
        String parentId = r.parentId();
        Map<String, Object> body = r.obj();
        Object sex = body.get("gender") != null ? body.get("gender") : body.get("sex");
        Object grade = body.get("gradeCode") != null ? body.get("gradeCode") : body.get("grade");
        if (body.get("name") == null) throw new Backend.ApiError(202012, "孩子昵称不能为空");
        Map<String, Object> child = createChild(parentId, Backend.str(body.get("name")), Backend.str(sex), Backend.str(grade),
                Backend.str(body.get("parentCode")), Backend.str(body.get("photo")));
        return childInfo((String) child.get("id"), parentId);
    }

    // ---------------------------------------------------------------- records

    Map<String, Object> parentByPhone(String phone) {
        for (Map<String, Object> p : parents.values()) if (phone.equals(p.get("tel"))) return p;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", b.nextId());
        p.put("tel", phone);
        p.put("name", "家长" + phone.substring(Math.max(0, phone.length() - 4)));
        parents.put((String) p.get("id"), p);
        return p;
    }

    String newToken(String parentId) {
        String token = "tk-" + UUID.randomUUID();
        tokens.put(token, parentId);
        return token;
    }

    private Map<String, Object> login(String phone) {
        String parentId = (String) parentByPhone(phone).get("id");
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("token", newToken(parentId));
        l.put("parentId", parentId);
        l.put("enterpriseId", "1");
        return l;
    }

    Map<String, Object> createChild(String parentId, String name, String sex, String gradeCode, String relationCode, String photo) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", b.nextId());
        c.put("name", name);
        c.put("sex", sex);
        c.put("grade", gradeCode);
        c.put("photo", photo);
        c.put("creator", parentId);
        c.put("energy", 0L);
        children.put((String) c.get("id"), c);
        addRelation(parentId, (String) c.get("id"), relationCode, "1");
        return c;
    }

    void addRelation(String parentId, String childId, String code, String loginType) {
        Map<String, Object> rel = new LinkedHashMap<>();
        rel.put("parentId", parentId);
        rel.put("childId", childId);
        rel.put("code", code);
        rel.put("loginType", loginType);
        relations.add(rel);
    }

    Map<String, Object> child(String childId) {
        Map<String, Object> c = childId == null ? null : children.get(childId);
        if (c == null) throw new Backend.ApiError(202004, "孩子不存在");
        return c;
    }

    /** The tie of the parent to the child; a child the parent does not follow is an error. */
    Map<String, Object> relation(String parentId, String childId) {
        child(childId);
        for (Map<String, Object> rel : relations) {
            if (parentId.equals(rel.get("parentId")) && childId.equals(rel.get("childId"))) return rel;
        }
        throw new Backend.ApiError(202005, "未关注该孩子");
    }

    List<String> parentsOf(String childId) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> rel : relations) if (childId.equals(rel.get("childId"))) ids.add((String) rel.get("parentId"));
        return ids;
    }

    /** ChildInfoBean of the child as this parent sees it. */
    Map<String, Object> childInfo(String childId, String parentId) {
        Map<String, Object> c = child(childId);
        Map<String, Object> rel = relation(parentId, childId);
        Map<String, Object> label = labelOf((String) rel.get("code"));
        Map<String, Object> creator = parents.get(c.get("creator"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", childId);
        m.put("name", c.get("name"));
        m.put("photo", c.get("photo"));
        m.put("loginType", rel.get("loginType"));
        m.put("relationName", label == null ? null : label.get("name"));
        m.put("relationLabel", rel.get("code"));
        m.put("deviceId", c.get("deviceId"));
        m.put("deviceCode", c.get("deviceCode"));
        m.put("sex", c.get("sex"));
        m.put("grade", labelOf((String) c.get("grade")));
        m.put("parentName", creator == null ? null : creator.get("name"));
        return m;
    }

    List<Map<String, Object>> childList(String parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> rel : relations) {
            if (parentId.equals(rel.get("parentId"))) list.add(childInfo((String) rel.get("childId"), parentId));
        }
        return list;
    }

    /** UserInfoBean of the parent, with the children the parent follows. */
    Map<String, Object> userInfo(String parentId) {
        Map<String, Object> p = parents.get(parentId);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", parentId);
        u.put("sex", p.get("sex"));
        u.put("birth", p.get("birth"));
        u.put("name", p.get("name"));
        u.put("photo", p.get("photo"));
        u.put("tel", p.get("tel"));
        u.put("childList", childList(parentId));
        return u;
    }
}
