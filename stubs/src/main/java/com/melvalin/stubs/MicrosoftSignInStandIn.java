/*
 * Stand-in for the sign-in services MicrosoftAuthenticator calls: Microsoft's consumer device code
 * and token, Xbox Live, XSTS, Minecraft's login_with_xbox and profile. A plain server on 127.0.0.1
 * and a free port; each step takes only tokens the step before issued.
 */
package com.melvalin.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MicrosoftSignInStandIn implements AutoCloseable {

    private final HttpServer server;
    private final int pendingPolls;
    private final JsonObject profile;
    /** Device codes not yet redeemed, with their polls. */
    private final Map<String, AtomicInteger> deviceCodes = new ConcurrentHashMap<>();
    /** "kind:token" issued, to its user hash. */
    private final Map<String, String> issued = new ConcurrentHashMap<>();
    private final AtomicInteger polls = new AtomicInteger();
    private volatile String minecraftToken;
    /** When set, polls get this error, e.g. expired_token or authorization_declined. */
    public volatile String failWith;

    /** Polls stay pending pendingPolls times; the profile then is name and id. */
    public MicrosoftSignInStandIn(int pendingPolls, String name, String id) throws IOException {
        this.pendingPolls = pendingPolls;
        this.profile = json("id", id, "name", name);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int polls() {
        return polls.get();
    }

    public String minecraftToken() {
        return minecraftToken;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** An OAuth error (400), or a plain 401. */
    private static final class Refused extends RuntimeException {
        Refused(String error) {
            super(error);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out = null;
        try {
            String path = ex.getRequestURI().getPath();
            Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = in.hasNext() ? in.next() : "";
            if (path.equals("/consumers/oauth2/v2.0/devicecode")) {
                out = deviceCode(form(body));
            } else if (path.equals("/consumers/oauth2/v2.0/token")) {
                out = token(form(body));
            } else if (path.equals("/user/authenticate") || path.equals("/xsts/authorize")) {
                out = xbox(path.startsWith("/xsts"), new JsonParser().parse(body).getAsJsonObject());
            } else if (path.equals("/authentication/login_with_xbox")) {
                out = minecraft(new JsonParser().parse(body).getAsJsonObject().get("identityToken").getAsString());
            } else if (path.equals("/minecraft/profile")) {
                String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                require(ex.getRequestMethod().equals("GET") && issued.containsKey("mc:" + auth.replaceFirst("^Bearer ", "")));
                out = profile;
            } else {
                status = 404;
            }
        } catch (Refused r) {
            status = r.getMessage() == null ? 401 : 400;
            out = r.getMessage() == null ? null : json("error", r.getMessage());
        } catch (RuntimeException malformed) {
            status = 400;
        }
        byte[] bytes = out == null ? new byte[0] : out.toString().getBytes("UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject deviceCode(Map<String, String> form) {
        if (form.getOrDefault("client_id", "").isEmpty()) {
            throw new Refused("invalid_request");
        }
        String code = random();
        deviceCodes.put(code, new AtomicInteger());
        // verification_uri points back at this server, and the response has no message field,
        // unlike Microsoft's service, which returns a sign-in page address and a message for the
        // user.
        JsonObject o = json("device_code", code, "user_code", random().substring(0, 8).toUpperCase(), "verification_uri", baseUrl());
        // expires_in is reported, but this stub never expires a device code: a code stays
        // redeemable until a poll redeems it. Under the device flow, the real service answers
        // expired_token once that time has run out.
        o.addProperty("expires_in", 900);
        o.addProperty("interval", 1);
        return o;
    }

    private JsonObject token(Map<String, String> form) {
        if (!"urn:ietf:params:oauth:grant-type:device_code".equals(form.get("grant_type"))) {
            throw new Refused("unsupported_grant_type");
        }
        polls.incrementAndGet();
        String code = String.valueOf(form.get("device_code"));
        AtomicInteger seen = deviceCodes.get(code);
        if (seen == null) {
            throw new Refused("bad_verification_code");
        }
        if (failWith != null || seen.incrementAndGet() <= pendingPolls) {
            throw new Refused(failWith != null ? failWith : "authorization_pending");
        }
        deviceCodes.remove(code);
        // Only access_token is returned here, while the real token endpoint also sends token_type
        // and expires_in.
        return json("access_token", issue("ms", ""));
    }

    /** Xbox Live takes "d=" and the Microsoft token; XSTS takes the Xbox Live token. */
    private JsonObject xbox(boolean xsts, JsonObject req) {
        JsonObject props = req.getAsJsonObject("Properties");
        String party = req.get("RelyingParty").getAsString();
        String uhs;
        if (xsts) {
            require(party.equals("rp://api.minecraftservices.com/"));
            uhs = issued.get("xbl:" + props.getAsJsonArray("UserTokens").get(0).getAsString());
        } else {
            require(party.equals("http://auth.xboxlive.com"));
            String ticket = props.get("RpsTicket").getAsString();
            require(ticket.startsWith("d=") && issued.containsKey("ms:" + ticket.substring(2)));
            uhs = random().substring(0, 16);
        }
        require(uhs != null);
        JsonObject o = json("Token", issue(xsts ? "xsts" : "xbl", uhs));
        o.add("DisplayClaims", new JsonParser().parse("{\"xui\":[{\"uhs\":\"" + uhs + "\"}]}"));
        return o;
    }

    /** Takes "XBL3.0 x=" + the user hash + ";" + the XSTS token. */
    private JsonObject minecraft(String identity) {
        int semi = identity.indexOf(';');
        require(identity.startsWith("XBL3.0 x=") && semi > 0);
        require(identity.substring(9, semi).equals(issued.get("xsts:" + identity.substring(semi + 1))));
        minecraftToken = issue("mc", "");
        return json("access_token", minecraftToken);
    }

    private static void require(boolean ok) {
        if (!ok) {
            throw new Refused(null);
        }
    }

    private String issue(String kind, String uhs) {
        String token = random();
        issued.put(kind + ":" + token, uhs);
        return token;
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Keys and values in turn. */
    private static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                m.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return m;
    }
}
