/*
 * Signs a player in with the OAuth device-code flow and turns the result into an Account.
 * getDeviceCode asks for a code that the caller shows to the player. pollForToken then polls the
 * token endpoint until sign-in finishes, trades the Microsoft token for an Xbox Live token, that
 * token for an XSTS token and user hash, those for a Minecraft access token, and last reads the
 * profile. Every call goes through request, which returns a JSON object even for error statuses,
 * so each step checks for its expected field and reports the failure through describe. The client
 * id and an optional base URL come from system properties, read on every call.
 */
package com.melvalin.client.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Microsoft sign-in for consumer accounts by device code, then Xbox Live, XSTS and the Minecraft
 * services, ending with the player's profile and the token the game's session uses.
 */
public final class MicrosoftAuthenticator {

    /**
     * Points every request at one base URL (for example a local stand-in) instead of the real
     * hosts.
     */
    public static final String BASE_URL_PROPERTY = "melvalin.authBaseUrl";
    /** The Azure application (client) id the device-code sign-in runs under. */
    public static final String CLIENT_ID_PROPERTY = "melvalin.msClientId";

    /**
     * These are the real hosts; url swaps in the base-URL property for any of them when it is set,
     * keeping the path.
     */
    private static final String LOGIN_HOST = "https://login.microsoftonline.com";
    private static final String XBL_HOST = "https://user.auth.xboxlive.com";
    private static final String XSTS_HOST = "https://xsts.auth.xboxlive.com";
    private static final String MC_HOST = "https://api.minecraftservices.com";
    /**
     * Sent with the device-code request; enc turns the space into a plus sign.
     */
    private static final String SCOPE = "XboxLive.signin offline_access";

    /**
     * Only static methods, so no instances are made.
     */
    private MicrosoftAuthenticator() {
    }

    /** What the player is shown, and what polling needs. */
    public static class DeviceCodeInfo {
        /**
         * Shown to the player, who enters it at verificationUri.
         */
        public final String userCode;
        /**
         * Not shown to the player; sent back on every poll to name this sign-in.
         */
        public final String deviceCode;
        public final String verificationUri;
        /**
         * Seconds between polls; pollForToken copies it, so a slow_down does not change this
         * object.
         */
        public final int interval;
        /**
         * An absolute wall-clock deadline, not a duration: the issue time plus expires_in seconds.
         */
        public final long expiresAtMillis;

        DeviceCodeInfo(String userCode, String deviceCode, String verificationUri, int interval, long expiresAtMillis) {
            this.userCode = userCode;
            this.deviceCode = deviceCode;
            this.verificationUri = verificationUri;
            this.interval = interval;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    public static DeviceCodeInfo getDeviceCode() throws IOException {
        // A form-encoded POST carrying the client id and scope; clientId throws before any request
        // if the property is unset.
        JsonObject o = postForm(url(LOGIN_HOST, "/consumers/oauth2/v2.0/devicecode"),
                "client_id=" + enc(clientId()) + "&scope=" + enc(SCOPE));
        if (o.has("error")) {
            throw new IOException("Microsoft refused the device code: " + describe(o));
        }
        // A response without interval falls back to 5 seconds.
        int interval = o.has("interval") ? o.get("interval").getAsInt() : 5;
        // For example, expires_in 900 gives a deadline 900000 ms after now.
        long expiresAt = System.currentTimeMillis() + o.get("expires_in").getAsLong() * 1000L;
        return new DeviceCodeInfo(o.get("user_code").getAsString(), o.get("device_code").getAsString(),
                o.has("verification_uri") ? o.get("verification_uri").getAsString() : "", interval, expiresAt);
    }

    /**
     * Polls until the player has signed in, then runs the Xbox and Minecraft steps and hands on the
     * account. Returns quietly when cancelled; throws on expiry or refusal.
     */
    public static void pollForToken(DeviceCodeInfo info, Consumer<String> status, Consumer<Account> onAccount,
                                    AtomicBoolean cancel) throws IOException, InterruptedException {
        // A local copy that slow_down grows for the rest of this loop.
        int interval = info.interval;
        String msToken = null;
        while (msToken == null) {
            // The wait comes before each request, the first one included, so the first poll goes
            // out one interval after the code was issued; a cancel during the wait ends the method
            // without an exception.
            if (!sleepUnlessCancelled(interval * 1000L, cancel)) {
                return;
            }
            // Checked after the wait and before the request, so no poll goes out past the
            // deadline.
            if (System.currentTimeMillis() > info.expiresAtMillis) {
                throw new IOException("The code expired before the sign-in finished.");
            }
            JsonObject o = postForm(url(LOGIN_HOST, "/consumers/oauth2/v2.0/token"),
                    "grant_type=" + enc("urn:ietf:params:oauth:grant-type:device_code")
                            + "&client_id=" + enc(clientId()) + "&device_code=" + enc(info.deviceCode));
            if (!o.has("error")) {
                // Setting msToken ends the loop at the next condition check.
                msToken = o.get("access_token").getAsString();
                continue;
            }
            String error = o.get("error").getAsString();
            // The player has not finished yet, so it polls again after the same interval.
            if ("authorization_pending".equals(error)) {
                continue;
            }
            if ("slow_down".equals(error)) {
                // Each slow_down adds 5 seconds for the rest of the loop: 5 becomes 10, then 15.
                interval += 5;
                continue;
            }
            if ("expired_token".equals(error)) {
                throw new IOException("The code expired before the sign-in finished.");
            }
            if ("authorization_declined".equals(error) || "access_denied".equals(error)) {
                throw new IOException("The sign-in was declined.");
            }
            // Any other error lands here, including the "HTTP ..." object that request builds for
            // a body that is not a JSON object.
            throw new IOException("Microsoft refused the sign-in: " + describe(o));
        }
        // A cancel that arrived during the last request stops here, before any Xbox call.
        if (cancel.get()) {
            return;
        }

        status.accept("Signing in to Xbox Live...");
        JsonObject xblReq = new JsonObject();
        JsonObject xblProps = new JsonObject();
        xblProps.addProperty("AuthMethod", "RPS");
        xblProps.addProperty("SiteName", "user.auth.xboxlive.com");
        // The Microsoft access token goes in as the ticket, with d= in front.
        xblProps.addProperty("RpsTicket", "d=" + msToken);
        xblReq.add("Properties", xblProps);
        xblReq.addProperty("RelyingParty", "http://auth.xboxlive.com");
        xblReq.addProperty("TokenType", "JWT");
        // No bearer is passed: both Xbox steps carry their credentials in the body.
        JsonObject xbl = postJson(url(XBL_HOST, "/user/authenticate"), xblReq, null);
        String xblToken = xboxToken(xbl, "Xbox Live");

        JsonObject xstsReq = new JsonObject();
        JsonObject xstsProps = new JsonObject();
        xstsProps.addProperty("SandboxId", "RETAIL");
        JsonArray userTokens = new JsonArray();
        userTokens.add(new JsonPrimitive(xblToken));
        xstsProps.add("UserTokens", userTokens);
        xstsReq.add("Properties", xstsProps);
        xstsReq.addProperty("RelyingParty", "rp://api.minecraftservices.com/");
        xstsReq.addProperty("TokenType", "JWT");
        // XSTS authorises the Xbox Live token for the Minecraft services relying party.
        JsonObject xsts = postJson(url(XSTS_HOST, "/xsts/authorize"), xstsReq, null);
        String xstsToken = xboxToken(xsts, "Xbox Live (XSTS)");
        // The user hash comes from the first xui claim of the XSTS answer; the next step needs it
        // together with the XSTS token.
        String userHash = xsts.getAsJsonObject("DisplayClaims").getAsJsonArray("xui").get(0)
                .getAsJsonObject().get("uhs").getAsString();

        status.accept("Signing in to Minecraft...");
        JsonObject mcReq = new JsonObject();
        // The identity token has the form XBL3.0 x=<user hash>;<XSTS token>.
        mcReq.addProperty("identityToken", "XBL3.0 x=" + userHash + ";" + xstsToken);
        JsonObject mc = postJson(url(MC_HOST, "/authentication/login_with_xbox"), mcReq, null);
        // This service does not answer with Token, so access_token is the field checked here.
        if (!mc.has("access_token")) {
            throw new IOException("Minecraft refused the Xbox sign-in: " + describe(mc));
        }
        String mcToken = mc.get("access_token").getAsString();

        // A GET with no body, so request writes no output and sets no Content-Type; the Minecraft
        // token goes in as bearer.
        JsonObject profile = request("GET", url(MC_HOST, "/minecraft/profile"), null, null, mcToken);
        // Both id and name are needed to build the Account; an account that signs in but has no
        // game profile stops here.
        if (!profile.has("id") || !profile.has("name")) {
            throw new IOException("This account has no Minecraft profile: " + describe(profile));
        }
        // The last cancel check, after all network steps, so a cancelled sign-in never reaches
        // onAccount.
        if (cancel.get()) {
            return;
        }
        // The profile id becomes the uuid, and the Minecraft access token is stored in the
        // refreshToken slot.
        onAccount.accept(new Account(profile.get("name").getAsString(), profile.get("id").getAsString(),
                Account.AccountType.MICROSOFT, mcToken));
    }

    /**
     * Shared by the Xbox Live and XSTS steps, which both return their token under Token.
     */
    private static String xboxToken(JsonObject o, String service) throws IOException {
        if (!o.has("Token")) {
            throw new IOException(service + " refused the sign-in: " + describe(o));
        }
        return o.get("Token").getAsString();
    }

    /** Waits in short steps; false once cancelled. */
    private static boolean sleepUnlessCancelled(long millis, AtomicBoolean cancel) throws InterruptedException {
        // Sleeps at most 100 ms at a time, so a cancel is seen within about that long; a 5000 ms
        // wait takes about 50 steps. A cancel set before the call returns false at once.
        long end = System.currentTimeMillis() + millis;
        while (!cancel.get()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return true;
            }
            Thread.sleep(Math.min(left, 100L));
        }
        return false;
    }

    /**
     * Read on every call, so the property can be set after the class loads; null or empty fails
     * with a message naming the launch option to add.
     */
    private static String clientId() throws IOException {
        String id = System.getProperty(CLIENT_ID_PROPERTY);
        if (id == null || id.isEmpty()) {
            throw new IOException("No Microsoft application id: start the game with -D" + CLIENT_ID_PROPERTY + "=<id>");
        }
        return id;
    }

    /**
     * The property replaces only the host: base B and path /xsts/authorize give B/xsts/authorize,
     * and one base serves all four hosts.
     */
    private static String url(String host, String path) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        return (base != null && !base.isEmpty() ? base : host) + path;
    }

    /**
     * UnsupportedEncodingException is a subclass of IOException, hence the throws clause.
     */
    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Prefers error_description, then Xbox's XErr, then error, and falls back to the whole object
     * as text.
     */
    private static String describe(JsonObject o) {
        if (o.has("error_description")) {
            return o.get("error_description").getAsString();
        }
        if (o.has("XErr")) {
            return "XErr " + o.get("XErr").getAsString();
        }
        return o.has("error") ? o.get("error").getAsString() : o.toString();
    }

    private static JsonObject postForm(String url, String body) throws IOException {
        return request("POST", url, body, "application/x-www-form-urlencoded", null);
    }

    private static JsonObject postJson(String url, JsonObject body, String bearer) throws IOException {
        return request("POST", url, body.toString(), "application/json", bearer);
    }

    /** Error statuses still carry a JSON body, which is returned for the caller to read. */
    private static JsonObject request(String method, String url, String body, String contentType, String bearer)
            throws IOException {
        // Connect and read timeouts are 15 seconds each; a timeout surfaces as an IOException from
        // the caller's step.
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod(method);
        con.setConnectTimeout(15000);
        con.setReadTimeout(15000);
        con.setRequestProperty("Accept", "application/json");
        // Only the profile GET passes a bearer.
        if (bearer != null) {
            con.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        // Output is opened only when there is a body, so a GET sends nothing and sets no
        // Content-Type.
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = con.getResponseCode();
        // Statuses of 400 and above are read from the error stream, which may be null and then
        // gives empty text.
        InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
        String text = in == null ? "" : readAll(in);
        // A parse failure or a result that is not an object falls through to a built error object
        // instead of throwing.
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e != null && e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON: reported below with the status
        }
        JsonObject o = new JsonObject();
        // For example, a 502 with an HTML page becomes {"error": "HTTP 502 from <url>"}, which
        // callers treat like a service's own error.
        o.addProperty("error", "HTTP " + code + " from " + url);
        return o;
    }

    private static String readAll(InputStream in) throws IOException {
        // Closes the stream it was given once it has been read.
        try (InputStream s = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Reads in 4096-byte chunks until read reports the end of the stream.
            while ((n = s.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            // Decodes the whole body as UTF-8 at once, so a multibyte character split across
            // chunks stays whole.
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
