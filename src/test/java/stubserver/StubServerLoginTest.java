package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the backend stand-in over HTTP the way the app's account calls do: SMS code, register,
 * login, user info with the token. (The same journey through the app's own UserRepository follows
 * once the repositories compile.)
 */
public class StubServerLoginTest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject post(String path, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(RequestBody.create(json, JSON));
        if (token != null) {
            request.header("authorization", token);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void registeredUserLogsInAndReadsBackTheirInfo() throws Exception {
        String mobile = "13912345678";
        post("xuzhou-base-server/sms/sendSms", "{\"mobile\":\"" + mobile + "\",\"smsType\":\"REGISTER\"}", null);
        String code = server.lastSmsCode(mobile);
        assertNotNull(code);
        JsonObject registered = post("xuzhou-base-server/user/register",
                "{\"mobile\":\"" + mobile + "\",\"password\":\"secret\",\"code\":\"" + code + "\"}", null);
        assertEquals("10000", registered.get("basicCode").getAsString());

        JsonObject login = post("xuzhou-base-server/user/loginApp",
                "{\"mobile\":\"" + mobile + "\",\"password\":\"secret\",\"loginType\":\"PWD\"}", null);
        String token = login.getAsJsonObject("data").get("authToken").getAsString();
        JsonObject info = post("xuzhou-base-server/user/getUserInfo", "{}", token).getAsJsonObject("data");
        assertEquals(mobile, info.get("fullMobile").getAsString());
        assertEquals("139****5678", info.get("mobile").getAsString());

        JsonObject anonymous = post("xuzhou-base-server/user/getUserInfo", "{}", null);
        assertEquals("user.login.null", anonymous.get("subCode").getAsString());
    }
}
