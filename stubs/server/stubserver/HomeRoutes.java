package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The home page's numbers and the launch (splash) advertisement.
 */
public class HomeRoutes {
    /** What the splash screen shows for how long (seconds), and the page a tap on it opens. */
    public final JSONObject launch = new JSONObject(true);

    public HomeRoutes(StubServer server) {
        State state = server.state;
        launch.fluentPut("pk_launch", "LAUNCH0001").fluentPut("coverimage", server.image("launch", 0x43A047))
                .fluentPut("displaytime", 3).fluentPut("mainbody", server.baseUrl + "/api/basic/usefulLinks/08");
        server.route("/api/app/user/patient/count", req ->
                StubServer.ok(state.patientsOf(req.doctor.getString("pk_subscriber")).size()));
        server.route("/api/basic/launch", req -> StubServer.ok(launch));
    }
}
