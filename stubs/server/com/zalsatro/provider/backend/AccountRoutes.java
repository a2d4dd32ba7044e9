/*
 * The driver's account: profile (read, update, photo), club, availability, vehicles with their
 * registration documents, and saved addresses.
 *
 * Kept in the driver's JSON (BackendState.drivers): the profile keys a profile update sends
 * (emergency_contact1, emergency_contact2, ...), avatar, service_status ("active" or "offline",
 * as the availability call last set it) and service (the service types of the driver's vehicles
 * turned on, as [{"name": "BASIC"}, ...]). Vehicles, clubs, addresses and photos are kept here.
 * A registered vehicle is a document (document_code CR, status PENDING, then FAILED or APPROVED);
 * approving it makes one vehicle entry per service type, turned off.
 *
 * Back-office calls of its own:
 *   POST /backoffice/clubs  {"club_code": "C1"}   creates a club that drivers may join
 *   POST /backoffice/vehicles/{document_id}/approve  {"brand", "line", "year", "services": ["BASIC", "GO"]}
 *   POST /backoffice/vehicles/{document_id}/reject   the registration becomes FAILED
 *   POST /backoffice/addresses  {"provider_id", "type": "home"|"work"|"others", "address", "latitude", "longitude"}
 *        saves an address of a driver; its recent ones are the destinations of its trips, newest first
 *   GET  /storage/{name}   a photo the app uploaded, as sent
 */
package com.zalsatro.provider.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class AccountRoutes implements Routes {

    private final BackendState state;
    private final List<JsonObject> documents = new ArrayList<>();
    private final List<JsonObject> vehicles = new ArrayList<>();
    private final Set<String> clubs = new HashSet<>();
    /**
     * driver id → the code of the club it joined
     */
    private final Map<Integer, String> members = new HashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final Map<String, byte[]> photos = new HashMap<>();

    public AccountRoutes(BackendState state) {
        this.state = state;
    }

    /**
     * A back-office call made by a test; gives the stand-in's answer.
     */
    public static JsonElement backOffice(BackendServer backend, String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.url() + path.substring(1))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string());
        }
    }

    @Override
    public MockResponse handle(Call call) {
        MockResponse own = ownCall(call);
        if (own != null) return own;
        if (!call.path.startsWith("/api/provider/")) return null;
        String path = call.path.substring("/api/provider/".length());
        boolean ours = path.matches("vehicles(/\\d+)?|documents/vehicle|documents/\\d+|profile/.*|club(/join)?|address");
        if (!ours) return null;
        if (call.unauthorized() != null) return call.unauthorized();
        JsonObject driver = call.driver;
        int driverId = driver.get("id").getAsInt();

        if (call.is("GET", "/api/provider/vehicles")) return data(mine(vehicles, driverId));
        if (call.is("GET", "/api/provider/documents/vehicle")) {
            JsonArray list = new JsonArray();
            for (JsonObject document : mine(documents, driverId))
                if (!"APPROVED".equals(document.get("status").getAsString())) list.add(document);
            return data(list);
        }
        if (call.is("POST", "/api/provider/vehicles")) return createVehicle(call, driverId);
        if (call.is("PUT", "/api/provider/vehicles/\\d+")) {
            JsonObject vehicle = byId(vehicles, Integer.parseInt(call.segment(3)), driverId);
            if (vehicle == null) return Call.error(404, "NotFound", "vehicle_not_found");
            vehicle.addProperty("available", call.json().get("is_available").getAsBoolean());
            updateServices(driver);
            return data(vehicle);
        }
        if (call.is("DELETE", "/api/provider/documents/\\d+")) {
            JsonObject document = byId(documents, Integer.parseInt(call.segment(3)), driverId);
            if (document == null) return null; // not a vehicle's: another area's document
            documents.remove(document);
            vehicles.removeIf(v -> v.get("document_id").getAsInt() == document.get("id").getAsInt());
            updateServices(driver);
            return Call.ok(new JsonObject());
        }
        if (call.is("POST", "/api/provider/profile/available")) return available(call, driver);
        if (call.is("POST", "/api/provider/profile/image")) {
            String url = store(call, call.string("base64"), "avatar-" + driverId);
            if (url == null) return Call.error(422, "InvalidImage", "invalid_image");
            driver.addProperty("avatar", url);
            return data(image(url));
        }
        if (call.is("GET", "/api/provider/profile/\\d+") || call.is("PUT", "/api/provider/profile/\\d+")) {
            if (call.method.equals("PUT") && Integer.parseInt(call.segment(3)) != driverId) return Call.error(403, "Forbidden", "not_your_profile");
            if (call.method.equals("PUT"))
                for (Map.Entry<String, JsonElement> e : call.json().entrySet())
                    if (e.getValue().isJsonPrimitive() || e.getValue().isJsonNull()) driver.add(e.getKey(), e.getValue());
            return data(driver);
        }
        if (call.is("GET", "/api/provider/club")) {
            JsonArray list = new JsonArray();
            if (members.containsKey(driverId)) list.add(club(members.get(driverId)));
            return data(list);
        }
        if (call.is("POST", "/api/provider/club/join")) {
            String code = call.string("joining_code");
            if (code == null || code.trim().isEmpty()) return Call.error(422, "Invalid", "joining_code_required");
            if (!clubs.contains(code.trim())) return Call.error(404, "NotFound", "club_not_found");
            members.put(driverId, code.trim());
            return data(club(code.trim()));
        }
        if (call.is("GET", "/api/provider/address")) return Call.ok(addresses(driverId));
        return null;
    }

    private MockResponse ownCall(Call call) {
        if (call.is("GET", "/storage/[\\w.-]+")) {
            byte[] photo = photos.get(call.segment(1));
            return photo == null ? Call.error(404, "NotFound", "no_such_file")
                    : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(photo));
        }
        if (call.is("POST", "/backoffice/clubs")) {
            clubs.add(call.string("club_code"));
            return Call.ok(call.json());
        }
        if (call.is("POST", "/backoffice/addresses")) {
            addresses.add(call.json());
            return Call.ok(call.json());
        }
        if (call.is("POST", "/backoffice/vehicles/\\d+/(approve|reject)")) {
            JsonObject document = byId(documents, Integer.parseInt(call.segment(2)), -1);
            if (document == null) return Call.error(404, "NotFound", "document_not_found");
            boolean approve = call.segment(3).equals("approve");
            document.addProperty("status", approve ? "APPROVED" : "FAILED");
            if (approve) {
                for (JsonElement type : call.json().getAsJsonArray("services")) {
                    JsonObject vehicle = new JsonObject();
                    vehicle.addProperty("id", state.nextId());
                    vehicle.add("provider_id", document.get("provider_id"));
                    vehicle.add("document_id", document.get("id"));
                    JsonObject serviceType = new JsonObject();
                    serviceType.add("name", type);
                    vehicle.add("service_type", serviceType);
                    vehicle.addProperty("available", false);
                    vehicle.addProperty("approved", true);
                    vehicle.add("brand", call.json().get("brand"));
                    vehicle.add("line", call.json().get("line"));
                    vehicle.add("year", call.json().get("year"));
                    vehicle.add("plate", document.get("service_number"));
                    vehicles.add(vehicle);
                }
            }
            return Call.ok(document);
        }
        return null;
    }

    /**
     * A vehicle registration: the owner's document (CC or NIT and its number), the plate and the
     * photo of the ownership card. A plate the driver already registered is refused.
     */
    private MockResponse createVehicle(Call call, int driverId) {
        String code = call.string("owner_document_code");
        String number = call.string("owner_document_id");
        String plate = call.string("plate_number");
        if (!"CC".equals(code) && !"NIT".equals(code)) return Call.error(422, "Invalid", "owner_document_code_invalid");
        if (number == null || !number.matches("\\d+")) return Call.error(422, "Invalid", "owner_document_id_invalid");
        if (plate == null || plate.trim().isEmpty()) return Call.error(422, "Invalid", "plate_number_required");
        for (JsonObject document : mine(documents, driverId))
            if (document.get("service_number").getAsString().equalsIgnoreCase(plate.trim())
                    && !"FAILED".equals(document.get("status").getAsString()))
                return Call.error(422, "Invalid", "plate_number_already_registered");
        int id = state.nextId();
        String url = store(call, call.string("url"), "vehicle-" + id);
        if (url == null) return Call.error(422, "InvalidImage", "invalid_image");
        JsonObject registration = new JsonObject();
        registration.addProperty("plate_number", plate.trim());
        JsonObject document = new JsonObject();
        document.addProperty("id", id);
        document.addProperty("provider_id", driverId);
        document.addProperty("document_code", "CR");
        document.addProperty("owner_document_code", code);
        document.addProperty("owner_document_id", number);
        document.addProperty("service_number", plate.trim());
        document.addProperty("status", "PENDING");
        document.addProperty("mis_datos", registration.toString());
        document.addProperty("url", url);
        documents.add(document);
        return data(image(url));
    }

    /**
     * Going active is refused (423) while another active driver uses a vehicle with the same plate.
     * The answer shows the plate and service types of the driver's vehicles turned on.
     */
    private MockResponse available(Call call, JsonObject driver) {
        String status = call.string("service_status");
        if (!"active".equals(status) && !"offline".equals(status)) return Call.error(422, "Invalid", "service_status_invalid");
        int driverId = driver.get("id").getAsInt();
        JsonObject types = new JsonObject();
        String plate = null;
        for (JsonObject vehicle : mine(vehicles, driverId)) {
            if (!vehicle.get("available").getAsBoolean()) continue;
            plate = vehicle.get("plate").getAsString();
            types.addProperty(vehicle.getAsJsonObject("service_type").get("name").getAsString().toLowerCase(), true);
        }
        if ("active".equals(status) && plate != null)
            for (JsonObject other : vehicles)
                if (other.get("provider_id").getAsInt() != driverId && other.get("available").getAsBoolean()
                        && other.get("plate").getAsString().equalsIgnoreCase(plate)
                        && "active".equals(string(state.driverById(other.get("provider_id").getAsInt()), "service_status")))
                    return Call.error(423, "Locked", "service_number_locked_in_use");
        driver.addProperty("service_status", status);
        JsonObject display = new JsonObject();
        display.addProperty("plate", plate);
        display.add("types", types);
        JsonObject providerStatus = new JsonObject();
        providerStatus.addProperty("status", status);
        providerStatus.add("services_display", display);
        JsonObject response = new JsonObject();
        response.add("status", providerStatus);
        return Call.ok(response);
    }

    private JsonObject addresses(int driverId) {
        JsonObject response = new JsonObject();
        for (String type : new String[]{"home", "work", "others"}) {
            JsonArray list = new JsonArray();
            for (JsonObject address : addresses)
                if (address.get("provider_id").getAsInt() == driverId && type.equals(string(address, "type"))) list.add(address);
            response.add(type, list);
        }
        JsonArray recent = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (int i = state.trips.size() - 1; i >= 0; i--) {
            JsonObject trip = state.trips.get(i);
            String address = string(trip, "d_address");
            if (trip.get("provider_id").getAsInt() != driverId || address == null || !seen.add(address)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("address", address);
            item.add("latitude", trip.get("d_latitude"));
            item.add("longitude", trip.get("d_longitude"));
            recent.add(item);
        }
        response.add("recent", recent);
        return response;
    }

    private void updateServices(JsonObject driver) {
        JsonArray services = new JsonArray();
        for (JsonObject vehicle : mine(vehicles, driver.get("id").getAsInt()))
            if (vehicle.get("available").getAsBoolean()) services.add(vehicle.get("service_type"));
        driver.add("service", services);
    }

    /**
     * Keeps an image sent as "data:image/...;base64,..." and gives the address it is served at,
     * or null when it is not one.
     */
    private String store(Call call, String dataUri, String name) {
        if (dataUri == null || !dataUri.matches("(?s)data:image/\\w+;base64,.+")) return null;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) return null;
        String file = name + "-" + state.nextId() + ".jpg";
        photos.put(file, bytes);
        return call.url.newBuilder().encodedPath("/storage/" + file).query(null).build().toString();
    }

    private static List<JsonObject> mine(List<JsonObject> list, int driverId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : list)
            if (item.get("provider_id").getAsInt() == driverId) result.add(item);
        return result;
    }

    /**
     * The item with this id, of this driver (any driver for -1).
     */
    private static JsonObject byId(List<JsonObject> list, int id, int driverId) {
        for (JsonObject item : list)
            if (item.get("id").getAsInt() == id && (driverId == -1 || item.get("provider_id").getAsInt() == driverId))
                return item;
        return null;
    }

    private static JsonObject club(String code) {
        JsonObject club = new JsonObject();
        club.addProperty("club_code", code);
        JsonObject membership = new JsonObject();
        membership.add("club", club);
        return membership;
    }

    private static JsonObject image(String url) {
        JsonObject image = new JsonObject();
        image.addProperty("url", url);
        return image;
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object == null ? null : object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static MockResponse data(Object data) {
        JsonObject response = new JsonObject();
        response.add("data", data instanceof JsonElement ? (JsonElement) data : Call.GSON.toJsonTree(data));
        return Call.ok(response);
    }
}
