/*
 * The driver's onboarding documents and account status: the account type, the profile photo, the
 * document uploads (one JSON body per document, or multipart with one part per document code) and
 * their listing. A document sent is stored with status "assessing"; one whose expires_at has
 * passed is read as "expired". The driver's status follows the documents: "approved" once every
 * document its account type needs (driver: CR; taxi_driver: CR, OP_CARD, TARJETON) is "active",
 * else "onboarding"; a "banned" driver stays banned. Changing a saved account type deletes the
 * driver's documents. Photos are kept and served under /storage/<name>.
 *
 * Driver fields set here: account_type, avatar, status, first_filter_passed (absent = false).
 *
 * Back-office calls of its own:
 *   POST /backoffice/drivers/{id}            {"status": "onboarding"|"banned"|..., "first_filter_passed": true}
 *        sets the fields given (passing the first filter moves the driver to the documents step)
 *   GET  /backoffice/drivers/{id}/documents  the driver's documents, with their ids
 *   POST /backoffice/documents/{id}          {"status": "active"|"failed"|"expired"}   approves or
 *        rejects a document; the driver's status follows
 */
package com.zalsatro.provider.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class DocumentsRoutes implements Routes {

    private final BackendState state;
    /**
     * Stored photos by name, served under /storage/.
     */
    private final Map<String, byte[]> images = new HashMap<>();

    public DocumentsRoutes(BackendState state) {
        this.state = state;
    }

    @Override
    public MockResponse handle(Call call) throws Exception {
        if (call.path.startsWith("/backoffice/drivers/") || call.path.startsWith("/backoffice/documents/")) {
            return backOffice(call);
        }
        if (call.is("GET", "/storage/[^/]+")) {
            byte[] image = images.get(call.segment(1));
            return image == null ? Call.error(404, "NotFound", "No such file")
                    : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(image));
        }
        if (!call.path.startsWith("/api/provider/documents") && !call.is("POST", "/api/provider/profile/image")
                && !(call.is("PUT", "/api/provider/profile/[^/]+") && call.json().has("type"))) {
            return null;
        }
        MockResponse unauthorized = call.unauthorized();
        if (unauthorized != null) return unauthorized;
        JsonObject driver = call.driver;

        if (call.is("PUT", "/api/provider/profile/[^/]+")) {
            String type = call.string("type");
            if (driver.has("account_type") && !type.equals(driver.get("account_type").getAsString())) {
                state.documents.removeIf(d -> d.get("provider_id").getAsInt() == driver.get("id").getAsInt());
            }
            driver.addProperty("account_type", type);
            updateStatus(driver);
            return Call.ok(driver);
        }
        if (call.is("POST", "/api/provider/profile/image")) {
            String url = store(call, call.string("base64"));
            driver.addProperty("avatar", url);
            return Call.ok(imageUploadResponse(url));
        }
        if (call.is("GET", "/api/provider/documents")) {
            JsonObject response = new JsonObject();
            response.add("data", documentsOf(driver));
            return Call.ok(response);
        }
        if (call.is("GET", "/api/provider/documents/list")) {
            // one row per document the account type needs, sent or not
            JsonArray list = new JsonArray();
            for (String code : requiredCodes(driver)) {
                JsonObject document = documentOf(driver, code);
                if (document == null) {
                    document = new JsonObject();
                    document.addProperty("document_code", code);
                    document.add("status", JsonNull.INSTANCE);
                }
                list.add(document);
            }
            return Call.ok(list);
        }
        if (call.is("POST", "/api/provider/documents/upload")) {
            JsonArray saved = new JsonArray();
            for (Map.Entry<String, byte[]> part : multipart(call.rawBody).entrySet()) {
                String name = "document_" + state.nextId() + ".jpg";
                images.put(name, part.getValue());
                saved.add(save(driver, part.getKey(), storageUrl(call, name), null));
            }
            JsonObject response = new JsonObject();
            response.add("data", saved);
            return Call.ok(response);
        }
        String code = call.is("POST", "/api/provider/documents/soat") ? "SOAT"
                : call.is("POST", "/api/provider/documents/tarjeton") ? "TARJETON"
                : call.is("POST", "/api/provider/documents/operation-card") ? "OP_CARD"
                : call.is("POST", "/api/provider/documents/licence") ? "DL"
                : call.is("POST", "/api/provider/documents/property-card") ? "CR" : null;
        if (code != null) {
            String url = store(call, call.string("url"));
            JsonObject document = save(driver, code, url, call.string("expires_at"));
            if ("CR".equals(code)) {
                document.addProperty("owner_document_code", call.string("owner_document_code"));
                document.addProperty("owner_document_id", call.string("owner_document_id"));
                // the app sends plate_number and reads the plate back from service_number
                document.addProperty("service_number", call.string("plate_number"));
            }
            return Call.ok(imageUploadResponse(url));
        }
        return null;
    }

    private MockResponse backOffice(Call call) {
        if (call.is("POST", "/backoffice/drivers/\\d+")) {
            JsonObject driver = state.driverById(Integer.parseInt(call.segment(2)));
            if (driver == null) return Call.error(404, "NotFound", "No such driver");
            for (Map.Entry<String, JsonElement> e : call.json().entrySet()) driver.add(e.getKey(), e.getValue());
            return Call.ok(driver);
        }
        if (call.is("GET", "/backoffice/drivers/\\d+/documents")) {
            JsonObject driver = state.driverById(Integer.parseInt(call.segment(2)));
            if (driver == null) return Call.error(404, "NotFound", "No such driver");
            return Call.ok(documentsOf(driver));
        }
        if (call.is("POST", "/backoffice/documents/\\d+")) {
            for (JsonObject document : state.documents) {
                if (document.get("id").getAsInt() == Integer.parseInt(call.segment(2))) {
                    document.addProperty("status", call.string("status"));
                    updateStatus(state.driverById(document.get("provider_id").getAsInt()));
                    return Call.ok(document);
                }
            }
            return Call.error(404, "NotFound", "No such document");
        }
        return null;
    }

    private static List<String> requiredCodes(JsonObject driver) {
        boolean taxi = driver.has("account_type") && "taxi_driver".equals(driver.get("account_type").getAsString());
        return taxi ? Arrays.asList("CR", "OP_CARD", "TARJETON") : Arrays.asList("CR");
    }

    /**
     * The driver's documents, those past their expiry date read as expired.
     */
    private JsonArray documentsOf(JsonObject driver) {
        JsonArray list = new JsonArray();
        String now = BackendState.format(new Date());
        for (JsonObject document : state.documents) {
            if (document.get("provider_id").getAsInt() != driver.get("id").getAsInt()) continue;
            JsonElement expiresAt = document.get("expires_at");
            if (expiresAt != null && !expiresAt.isJsonNull() && expiresAt.getAsString().compareTo(now) < 0) {
                document.addProperty("status", "expired");
            }
            list.add(document);
        }
        updateStatus(driver);
        return list;
    }

    private JsonObject documentOf(JsonObject driver, String code) {
        for (JsonElement document : documentsOf(driver)) {
            if (code.equals(document.getAsJsonObject().get("document_code").getAsString())) return document.getAsJsonObject();
        }
        return null;
    }

    /**
     * A new upload of a code replaces the driver's document of that code and waits for review.
     */
    private JsonObject save(JsonObject driver, String code, String url, String expiresAt) {
        JsonObject document = documentOf(driver, code);
        if (document == null) {
            document = new JsonObject();
            document.addProperty("id", state.nextId());
            document.addProperty("provider_id", driver.get("id").getAsInt());
            document.addProperty("document_code", code);
            state.documents.add(document);
        }
        document.addProperty("status", "assessing");
        document.addProperty("url", url);
        document.addProperty("expires_at", expiresAt);
        updateStatus(driver);
        return document;
    }

    private void updateStatus(JsonObject driver) {
        if ("banned".equals(driver.get("status").getAsString())) return;
        boolean approved = true;
        for (String code : requiredCodes(driver)) {
            boolean active = false;
            for (JsonObject document : state.documents) {
                active |= document.get("provider_id").getAsInt() == driver.get("id").getAsInt()
                        && code.equals(document.get("document_code").getAsString())
                        && "active".equals(document.get("status").getAsString());
            }
            approved &= active;
        }
        driver.addProperty("status", approved ? "approved" : "onboarding");
    }

    /**
     * Keeps the photo of a "data:image/jpeg;base64,..." value and gives its URL.
     */
    private String store(Call call, String dataUri) {
        String name = "photo_" + state.nextId() + ".jpg";
        images.put(name, Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1)));
        return storageUrl(call, name);
    }

    private static String storageUrl(Call call, String name) {
        return call.url.newBuilder().encodedPath("/storage/" + name).query(null).build().toString();
    }

    private static JsonObject imageUploadResponse(String url) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return response;
    }

    /**
     * The file parts of a multipart/form-data body by their field name. The boundary is the body's
     * first line.
     */
    private static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = text.substring(0, text.indexOf("\r\n"));
        Iterator<String> it = Arrays.asList(text.split(java.util.regex.Pattern.quote(boundary))).iterator();
        while (it.hasNext()) {
            String part = it.next();
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headersEnd < 0 || nameStart < 0 || nameStart > headersEnd) continue;
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String content = part.substring(headersEnd + 4, part.length() - 2);
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
