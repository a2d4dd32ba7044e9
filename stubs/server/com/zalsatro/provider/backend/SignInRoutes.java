/*
 * Sign-in: the login code by SMS or voice call and its check, registration, Google and Facebook
 * sign-in, the email code and the password reset.
 *
 * A code has 4 digits. It is the only one accepted for its number (or email), once, until it
 * expires (CODE_LIFETIME) or a newer one replaces it. A new one is sent only SECONDS_TO_WAIT after
 * the last; before that the answer gives the seconds elapsed and nothing is sent. A voice call reads
 * out the code in force (a new one when none is). A wrong or spent code is refused: 404 with code
 * NotFound (the app shows wrong_otp). An unknown number is 404 NotFound; a driver whose status is
 * "blocked" is refused (403, message account_blocked). Registering sends a code to the new number;
 * its check gives the driver's token. A number with no account gets a code only through social/otp
 * (Google or Facebook sign-in); its check marks the number verified, and the next Google/Facebook
 * sign-in with it makes the account. The stand-in can't ask Google or Facebook whose a token is:
 * the token names the social account.
 *
 * Calls of its own, acting for the driver's phone and mailbox:
 *   GET /backoffice/otp?mobile=3001234567   the code last sent to that number, as the phone got it:
 *        {"mobile", "country_code", "otp", "channel": "sms" or "voice", "expires_at"}; 404 if none
 *   GET /backoffice/otp?email=ana@mail.example   the same for the code mailed to that address
 */
package com.zalsatro.provider.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public class SignInRoutes implements Routes {

    static final int SECONDS_TO_WAIT = 60;
    static final long CODE_LIFETIME = 10 * 60 * 1000;
    static final String WRONG_CODE = "The code is not correct or has expired";

    private final BackendState state;
    private final Random random = new Random();
    /**
     * The code in force, by mobile or email: otp, country_code, channel, sent (ms), expires (ms).
     */
    private final Map<String, JsonObject> codes = new HashMap<>();
    /**
     * Numbers without an account whose code was checked, waiting for a social sign-in.
     */
    private final Set<String> verifiedMobiles = new HashSet<>();
    /**
     * "google:token" or "facebook:token" -> driver id.
     */
    private final Map<String, Integer> socialAccounts = new HashMap<>();
    /**
     * By driver id: the legal document ({type, number}) and the password.
     */
    private final Map<Integer, JsonObject> documents = new HashMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();

    public SignInRoutes(BackendState state) {
        this.state = state;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.is("GET", "/backoffice/otp")) {
            String key = call.query("mobile") != null ? call.query("mobile") : call.query("email");
            JsonObject code = key == null ? null : codes.get(key.toLowerCase());
            if (code == null) return Call.error(404, "NotFound", "No code sent to " + key);
            JsonObject answer = new JsonObject();
            answer.addProperty(call.query("mobile") != null ? "mobile" : "email", key);
            answer.add("country_code", code.get("country_code"));
            answer.add("otp", code.get("otp"));
            answer.add("channel", code.get("channel"));
            answer.addProperty("expires_at", BackendState.format(new Date(code.get("expires").getAsLong())));
            return Call.ok(answer);
        }
        if (call.is("POST", "/api/provider/otp/send")) {
            JsonObject driver = driverByMobile(call.string("mobile"));
            if (driver == null) return Call.error(404, "NotFound", "Mobile not registered");
            if (blocked(driver)) return Call.error(403, "Forbidden", "account_blocked");
            return Call.ok(send(call.string("mobile"), call.string("country_code"), "sms"));
        }
        if (call.is("POST", "/api/provider/otp/voice")) {
            String mobile = call.query("mobile");
            JsonObject driver = driverByMobile(mobile);
            JsonObject code = codes.get(String.valueOf(mobile));
            if (driver == null && code == null) return Call.error(404, "NotFound", "Mobile not registered");
            if (code == null || expired(code)) {
                JsonObject from = code != null ? code : driver;
                String countryCode = from.get("country_code").isJsonNull() ? null : from.get("country_code").getAsString();
                return Call.ok(send(mobile, countryCode, "voice"));
            }
            code.addProperty("channel", "voice");
            return Call.ok(otpNew(code));
        }
        if (call.is("POST", "/api/provider/otp/verify")) {
            String mobile = call.string("mobile");
            if (!check(mobile, call.string("otp"))) return Call.error(404, "NotFound", WRONG_CODE);
            JsonObject driver = driverByMobile(mobile);
            JsonObject registration = new JsonObject();
            if (driver == null) {
                verifiedMobiles.add(mobile);
                registration.addProperty("provider_id", 0);
            } else {
                for (String key : new String[]{"one_signal_player_id", "device_token", "device_id", "device_type"})
                    driver.addProperty(key, call.string(key));
                registration = registration(driver);
                registration.addProperty("token", state.tokenFor(driver));
            }
            JsonObject answer = new JsonObject();
            answer.add("registration", registration);
            return Call.ok(answer);
        }
        if (call.is("POST", "/api/provider/register")) return register(call);
        if (call.is("POST", "/api/provider/social/verify-mobile")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", driverByMobile(call.string("username")) != null);
            return Call.ok(answer);
        }
        if (call.is("POST", "/api/provider/social/otp")) {
            if (!valid(call.string("username"), "[0-9]{7,15}")) return Call.error(422, "Invalid", "invalid_phone_number");
            return Call.ok(send(call.string("username"), call.string("country_code"), "sms"));
        }
        if (call.is("POST", "/api/provider/auth/(google|facebook)")) return social(call);
        if (call.is("POST", "/api/provider/email/login")) {
            JsonObject driver = driverByEmail(call.string("email"));
            if (driver == null) return Call.error(404, "NotFound", "Email not registered");
            if (blocked(driver)) return Call.error(403, "Forbidden", "account_blocked");
            send(driver.get("email").getAsString(), null, "email");
            return Call.ok(driver);
        }
        if (call.is("POST", "/api/provider/email/verify")) {
            if (!check(call.string("email"), call.string("otp"))) return Call.error(404, "NotFound", WRONG_CODE);
            return Call.ok(driverByEmail(call.string("email")));
        }
        if (call.is("POST", "/api/provider/password/reset")) {
            String password = call.string("password");
            if (password == null || password.length() < 6)
                return Call.error(422, "Invalid", "The password needs 6 characters or more");
            if (!password.equals(call.string("password_confirmation")))
                return Call.error(422, "Invalid", "The passwords do not match");
            JsonObject driver = driverByEmail(call.string("email"));
            if (driver == null || !check(call.string("email"), call.string("otp")))
                return Call.error(404, "NotFound", WRONG_CODE);
            passwords.put(driver.get("id").getAsInt(), password);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Password changed");
            return Call.ok(answer);
        }
        return null;
    }

    private MockResponse register(Call call) {
        String email = call.string("email") == null ? "" : call.string("email").trim();
        String phone = call.string("phone");
        String documentNumber = call.string("documentNumber");
        if (!email.isEmpty() && !valid(email, "[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return Call.error(400, "BadRequest", "invalid_email");
        if (!valid(phone, "[0-9]{7,15}")) return Call.error(400, "BadRequest", "invalid_phone_number");
        if (!valid(call.string("firstName"), ".*\\S.*") || !valid(call.string("lastName"), ".*\\S.*")
                || !valid(call.string("documentType"), "CC|CE") || !valid(documentNumber, "[0-9]{5,12}"))
            return Call.error(400, "BadRequest", "invalid_legal_document");
        for (JsonObject document : documents.values())
            if (document.get("number").getAsString().equals(documentNumber))
                return Call.error(409, "Conflict", "document_duplicated");
        if (driverByMobile(phone) != null || (!email.isEmpty() && driverByEmail(email) != null))
            return Call.error(409, "Conflict", "not_unique_email_or_mobile");
        JsonObject driver = state.addDriver(call.string("firstName").trim(), call.string("lastName").trim(),
                call.string("countryCode"), phone);
        driver.addProperty("email", email);
        JsonObject document = new JsonObject();
        document.addProperty("type", call.string("documentType"));
        document.addProperty("number", documentNumber);
        documents.put(driver.get("id").getAsInt(), document);
        passwords.put(driver.get("id").getAsInt(), call.string("password"));
        send(phone, call.string("countryCode"), "sms");
        JsonObject answer = new JsonObject();
        answer.add("registration", registration(driver));
        return Call.ok(answer);
    }

    private MockResponse social(Call call) {
        String accessToken = call.string("accessToken");
        if (accessToken == null || accessToken.isEmpty())
            return Call.error(422, "Invalid", "The access token is missing");
        String account = call.segment(3) + ":" + accessToken;
        JsonObject driver = socialAccounts.containsKey(account) ? state.driverById(socialAccounts.get(account)) : null;
        if (driver == null) {
            String mobile = call.string("mobile");
            if (mobile == null || mobile.isEmpty()) return Call.error(422, "Invalid", "Mobile not found");
            if (!verifiedMobiles.remove(mobile)) {
                JsonObject error = new JsonObject();
                error.addProperty("mobile", "The mobile number has not been verified");
                return new MockResponse().setResponseCode(422).setHeader("Content-Type", "application/json")
                        .setBody(error.toString());
            }
            driver = driverByMobile(mobile);
            if (driver == null) driver = state.addDriver("", "", call.string("country_code"), mobile);
            socialAccounts.put(account, driver.get("id").getAsInt());
        }
        JsonObject token = new JsonObject();
        token.addProperty("token_type", "Bearer");
        token.addProperty("access_token", state.tokenFor(driver));
        return Call.ok(token);
    }

    /**
     * Sends a new code to the number or address unless the last one is younger than the wait;
     * answers MyOTP's otp_new.
     */
    private JsonObject send(String to, String countryCode, String channel) {
        String key = to.toLowerCase();
        JsonObject code = codes.get(key);
        if (code == null || expired(code) || elapsed(code) >= SECONDS_TO_WAIT) {
            code = new JsonObject();
            code.addProperty("otp", String.format("%04d", random.nextInt(10000)));
            code.addProperty("country_code", countryCode);
            code.addProperty("channel", channel);
            code.addProperty("sent", System.currentTimeMillis());
            code.addProperty("expires", System.currentTimeMillis() + CODE_LIFETIME);
            codes.put(key, code);
        }
        return otpNew(code);
    }

    private JsonObject otpNew(JsonObject code) {
        JsonObject otpNew = new JsonObject();
        otpNew.addProperty("seconds_to_wait", SECONDS_TO_WAIT);
        otpNew.addProperty("elapsed", elapsed(code));
        JsonObject answer = new JsonObject();
        answer.add("otp_new", otpNew);
        return answer;
    }

    /**
     * True when otp is the code in force for that number or address; the code is then used up.
     */
    private boolean check(String to, String otp) {
        JsonObject code = to == null ? null : codes.get(to.toLowerCase());
        if (code == null || expired(code) || !code.get("otp").getAsString().equals(otp)) return false;
        codes.remove(to.toLowerCase());
        return true;
    }

    private JsonObject registration(JsonObject driver) {
        int id = driver.get("id").getAsInt();
        JsonObject registration = new JsonObject();
        registration.addProperty("provider_id", id);
        JsonArray list = new JsonArray();
        if (documents.containsKey(id)) list.add(documents.get(id));
        registration.add("documents", list);
        JsonObject provider = new JsonObject();
        provider.add("emergency_contact1", driver.get("emergency_contact1"));
        provider.add("emergency_contact2", driver.get("emergency_contact2"));
        registration.add("registration_provider", provider);
        return registration;
    }

    private int elapsed(JsonObject code) {
        return (int) ((System.currentTimeMillis() - code.get("sent").getAsLong()) / 1000);
    }

    private boolean expired(JsonObject code) {
        return System.currentTimeMillis() > code.get("expires").getAsLong();
    }

    private boolean blocked(JsonObject driver) {
        return driver.has("status") && "blocked".equals(driver.get("status").getAsString());
    }

    private static boolean valid(String value, String pattern) {
        return value != null && value.matches(pattern);
    }

    private JsonObject driverByMobile(String mobile) {
        for (JsonObject driver : state.drivers)
            if (driver.get("mobile").getAsString().equals(mobile)) return driver;
        return null;
    }

    private JsonObject driverByEmail(String email) {
        if (email == null || email.trim().isEmpty()) return null;
        for (JsonObject driver : state.drivers)
            if (driver.has("email") && driver.get("email").getAsString().equalsIgnoreCase(email.trim())) return driver;
        return null;
    }
}
