package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * bd_dictionaries, which many areas read (departments, job titles, dosage data, phrase groups, museum
 * categories ...): each area adds its groups in its own constructor through
 * server.area(DictionaryRoutes.class); the answer lists the groups asked for in dictcodes, in that order.
 */
public class DictionaryRoutes {
    /** Groups by code: {code, text, id, children:[{id, code, text}]}. */
    private final Map<String, JSONObject> groups = new LinkedHashMap<>();

    public DictionaryRoutes(StubServer server) {
        server.route("/api/app/bd/bd_dictionaries", req -> {
            JSONArray answer = new JSONArray();
            for (String code : req.param("dictcodes", "").split(",")) {
                JSONObject group = groups.get(code.trim());
                if (group != null) {
                    answer.add(group);
                }
            }
            return StubServer.ok(answer);
        });
    }

    /** A plain group: children get ids idPrefix0001, idPrefix0002 ... */
    public JSONObject add(String code, String text, String idPrefix, String... names) {
        JSONArray children = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            String id = String.format("%s%04d", idPrefix, i + 1);
            children.add(new JSONObject(true).fluentPut("id", id).fluentPut("code", id).fluentPut("text", names[i]));
        }
        JSONObject group = new JSONObject(true).fluentPut("code", code).fluentPut("text", text)
                .fluentPut("id", idPrefix).fluentPut("children", children);
        groups.put(code, group);
        return group;
    }

    /** The text of a group's child, "" if unknown. */
    public String text(String code, String id) {
        for (Object child : groups.get(code).getJSONArray("children")) {
            if (((JSONObject) child).getString("id").equals(id)) {
                return ((JSONObject) child).getString("text");
            }
        }
        return "";
    }
}
