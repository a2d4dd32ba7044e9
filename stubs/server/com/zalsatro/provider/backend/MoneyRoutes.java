/*
 * The driver's money: wallet and its passbook, requests for money out of the wallet, earnings by
 * day and by week, the summary, and the bank and phone-wallet accounts payouts go to.
 *
 * Earnings, the summary and the wallet are computed from the driver's trips in BackendState.trips.
 * Of a trip they read provider_id, status (COMPLETED; SCHEDULED and CANCELLED are only counted),
 * finished_at ("yyyy-MM-dd HH:mm:ss") and, of its payment, payment_mode ("CASH" or another),
 * payable (what the rider pays), commission, discount (a coupon the service covers), tip, bonus
 * (optional) and total. A trip earns the driver payable - commission + discount + tip + bonus. A
 * cash trip leaves the rider's money with the driver, so its wallet movement is
 * discount + bonus - commission; any other trip moves all it earns into the wallet.
 *
 * Back-office calls of its own:
 *   POST /backoffice/wallet/payments   {"payment_id", "amount"}   a payment the billing service
 *        took; addWalletMoney with that payment_id then credits the amount, once
 *   POST /backoffice/wallet/requests/{id}/approve   pays a pending money request out of the wallet
 */
package com.zalsatro.provider.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public class MoneyRoutes implements Routes {

    private final BackendState state;
    /**
     * Wallet movements other than trips (top-ups, payouts), in the JSON of WalletPassbook plus
     * provider_id.
     */
    private final List<JsonObject> movements = new ArrayList<>();
    /**
     * Money requests: id, provider_id, amount, status (PENDING, APPROVED), created_at.
     */
    private final List<JsonObject> requests = new ArrayList<>();
    /**
     * Payments the billing service took and the wallet has not credited yet, by payment id.
     */
    private final Map<String, Double> payments = new HashMap<>();
    /**
     * Bank and phone-wallet accounts, in the JSON of BankAccount plus provider_id.
     */
    private final List<JsonObject> accounts = new ArrayList<>();

    public MoneyRoutes(BackendState state) {
        this.state = state;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.is("POST", "/backoffice/wallet/payments")) {
            payments.put(call.string("payment_id"), call.json().get("amount").getAsDouble());
            return Call.ok(call.json());
        }
        if (call.is("POST", "/backoffice/wallet/requests/\\d+/approve")) {
            JsonObject request = find(requests, Integer.parseInt(call.segment(3)), null);
            if (request == null || !request.get("status").getAsString().equals("PENDING"))
                return Call.error(404, "NotFound", "No pending request " + call.segment(3));
            request.addProperty("status", "APPROVED");
            movements.add(movement(request.get("provider_id").getAsInt(), -request.get("amount").getAsDouble(),
                    BackendState.format(new Date()), "Payout #" + request.get("id").getAsInt()));
            return Call.ok(request);
        }
        String path = call.path;
        if (!path.startsWith("/api/provider/wallet") && !path.startsWith("/api/provider/earnings")
                && !path.equals("/api/provider/summary") && !path.startsWith("/api/provider/bank-accounts"))
            return null;
        MockResponse denied = call.unauthorized();
        if (denied != null) return denied;
        JsonObject driver = call.driver;
        int driverId = driver.get("id").getAsInt();

        if (call.is("GET", "/api/provider/wallet")) {
            List<JsonObject> passbook = passbook(driver);
            double balance = balance(passbook, null);
            driver.addProperty("wallet_balance", balance);
            JsonObject response = new JsonObject();
            response.addProperty("wallet_balance", balance);
            response.add("wallet_passbooks", Call.GSON.toJsonTree(passbook));
            return Call.ok(response);
        }
        if (call.is("POST", "/api/provider/wallet/add")) {
            Double amount = payments.remove(call.query("payment_id"));
            if (amount == null) return Call.error(422, "UnknownPayment", "No payment " + call.query("payment_id"));
            movements.add(movement(driverId, amount, BackendState.format(new Date()), "Top-up " + call.query("payment_id")));
            JsonObject response = new JsonObject();
            response.addProperty("wallet_balance", balance(passbook(driver), null));
            return Call.ok(response);
        }
        if (call.is("GET", "/api/provider/wallet/requests")) {
            JsonArray list = new JsonArray();
            for (int i = requests.size() - 1; i >= 0; i--)
                if (requests.get(i).get("provider_id").getAsInt() == driverId) list.add(requests.get(i));
            JsonObject response = new JsonObject();
            response.add("data", list);
            return Call.ok(response);
        }
        if (call.is("POST", "/api/provider/wallet/requests")) {
            double amount = Double.parseDouble(call.query("amount"));
            // pending requests already hold part of the balance
            double available = balance(passbook(driver), null);
            for (JsonObject r : requests)
                if (r.get("provider_id").getAsInt() == driverId && r.get("status").getAsString().equals("PENDING"))
                    available -= r.get("amount").getAsDouble();
            if (amount <= 0 || amount > available)
                return Call.error(422, "AmountNotAvailable", "You can request up to " + available);
            JsonObject request = new JsonObject();
            request.addProperty("id", state.nextId());
            request.addProperty("provider_id", driverId);
            request.addProperty("amount", amount);
            request.addProperty("status", "PENDING");
            request.addProperty("created_at", BackendState.format(new Date()));
            requests.add(request);
            return Call.ok(request);
        }
        if (call.is("DELETE", "/api/provider/wallet/requests/\\d+")) {
            JsonObject request = find(requests, Integer.parseInt(call.segment(4)), driverId);
            if (request == null || !request.get("status").getAsString().equals("PENDING"))
                return Call.error(404, "NotFound", "No pending request " + call.segment(4));
            requests.remove(request);
            return Call.ok(status());
        }

        if (call.is("GET", "/api/provider/earnings/daily")) {
            // this week, from Sunday to today, one entry a day
            LinkedHashMap<String, JsonObject> days = new LinkedHashMap<>();
            Calendar today = startOfDay();
            Calendar day = weekStart(0);
            while (!day.after(today)) {
                Calendar next = (Calendar) day.clone();
                next.add(Calendar.DATE, 1);
                days.put(BackendState.format(day.getTime()).substring(0, 10), earnings(driver, day, next));
                day = next;
            }
            JsonObject response = new JsonObject();
            response.add("data", Call.GSON.toJsonTree(days));
            return Call.ok(response);
        }
        if (call.is("GET", "/api/provider/earnings")) {
            String type = call.query("type");
            int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
            Calendar from;
            int days = 7;
            if ("today".equals(type)) {
                from = startOfDay();
                days = 1;
            } else if ("current_week".equals(type)) {
                from = weekStart(0);
            } else if ("previous_week".equals(type)) {
                // offset 0 is the week before this one
                from = weekStart(offset + 1);
            } else {
                return Call.error(422, "UnknownType", "No earnings of type " + type);
            }
            Calendar to = (Calendar) from.clone();
            to.add(Calendar.DATE, days);
            JsonObject earnings = earnings(driver, from, to);
            earnings.addProperty("previousWeekCount", offset);
            JsonObject response = new JsonObject();
            response.add("data", earnings);
            return Call.ok(response);
        }
        if (call.is("GET", "/api/provider/summary")) {
            double revenue = 0;
            List<JsonObject> completed = state.tripsOf(driver, "COMPLETED");
            for (JsonObject trip : completed) revenue += earned(trip.getAsJsonObject("payment"));
            JsonObject summary = new JsonObject();
            summary.addProperty("rides", completed.size());
            summary.addProperty("revenue", revenue);
            summary.addProperty("scheduled", state.tripsOf(driver, "SCHEDULED").size());
            summary.addProperty("canceled", state.tripsOf(driver, "CANCELLED").size());
            return Call.ok(summary);
        }

        if (call.is("GET", "/api/provider/bank-accounts")) {
            String type = call.query("type");
            JsonArray list = new JsonArray();
            for (JsonObject account : accounts)
                if (account.get("provider_id").getAsInt() == driverId
                        && (type == null || type.equalsIgnoreCase(string(account, "account_type")))) list.add(account);
            JsonObject response = new JsonObject();
            response.add("data", list);
            return Call.ok(response);
        }
        if (call.is("POST", "/api/provider/bank-accounts")) {
            JsonObject account = call.json().deepCopy();
            account.addProperty("id", state.nextId());
            account.addProperty("provider_id", driverId);
            accounts.add(account);
            return Call.ok(data(account));
        }
        if (call.is("PUT", "/api/provider/bank-accounts/\\d+")) {
            JsonObject account = find(accounts, Integer.parseInt(call.segment(3)), driverId);
            if (account == null) return Call.error(404, "NotFound", "No account " + call.segment(3));
            for (Map.Entry<String, JsonElement> e : call.json().entrySet())
                if (!e.getKey().equals("id")) account.add(e.getKey(), e.getValue());
            return Call.ok(data(account));
        }
        if (call.is("DELETE", "/api/provider/bank-accounts/\\d+")) {
            JsonObject account = find(accounts, Integer.parseInt(call.segment(3)), driverId);
            if (account == null) return Call.error(404, "NotFound", "No account " + call.segment(3));
            accounts.remove(account);
            return Call.ok(status());
        }
        return null;
    }

    /**
     * The earnings of the driver's trips finished from "from" up to, not including, "to".
     */
    private JsonObject earnings(JsonObject driver, Calendar from, Calendar to) {
        String start = BackendState.format(from.getTime());
        String end = BackendState.format(to.getTime());
        double cash = 0, card = 0, commission = 0, coupons = 0, tip = 0, bonus = 0, total = 0;
        int trips = 0;
        for (JsonObject trip : state.tripsOf(driver, "COMPLETED")) {
            String at = trip.get("finished_at").getAsString();
            if (at.compareTo(start) < 0 || at.compareTo(end) >= 0) continue;
            JsonObject payment = trip.getAsJsonObject("payment");
            trips++;
            if (isCash(trip)) cash += number(payment, "payable");
            else card += number(payment, "payable");
            commission += number(payment, "commission");
            coupons += number(payment, "discount");
            tip += number(payment, "tip");
            bonus += number(payment, "bonus");
            total += number(payment, "total");
        }
        Calendar last = (Calendar) to.clone();
        last.add(Calendar.SECOND, -1);
        JsonObject earnings = new JsonObject();
        earnings.addProperty("startDate", start);
        earnings.addProperty("endDate", BackendState.format(last.getTime()));
        earnings.addProperty("startDateInText", start.substring(0, 10));
        earnings.addProperty("endDateInText", BackendState.format(last.getTime()).substring(0, 10));
        earnings.addProperty("tripsCount", trips);
        // the stand-in keeps no record of the time online
        earnings.addProperty("totalMinutesConnected", 0);
        earnings.addProperty("totalEarningsInCash", cash);
        earnings.addProperty("totalEarningsInCreditCard", card);
        earnings.addProperty("totalComission", commission);
        earnings.addProperty("totalDiscountsInCoupons", coupons);
        earnings.addProperty("tip", tip);
        earnings.addProperty("totalBonus", bonus);
        earnings.addProperty("total", total);
        earnings.addProperty("totalEarnings", cash + card - commission + coupons + tip + bonus);
        earnings.addProperty("previousBalance", (int) balance(passbook(driver), start));
        return earnings;
    }

    /**
     * The driver's wallet movements, newest first: one for each finished trip, then top-ups and
     * payouts.
     */
    private List<JsonObject> passbook(JsonObject driver) {
        int driverId = driver.get("id").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject trip : state.tripsOf(driver, "COMPLETED")) {
            JsonObject payment = trip.getAsJsonObject("payment");
            double moved = isCash(trip)
                    ? number(payment, "discount") + number(payment, "bonus") - number(payment, "commission")
                    : earned(payment);
            list.add(movement(driverId, moved, trip.get("finished_at").getAsString(), "Trip #" + trip.get("id").getAsInt()));
        }
        for (JsonObject movement : movements)
            if (movement.get("provider_id").getAsInt() == driverId) list.add(movement);
        list.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        return list;
    }

    /**
     * The sum of the movements made before "before" ("yyyy-MM-dd HH:mm:ss"), or of all when null.
     */
    private static double balance(List<JsonObject> passbook, String before) {
        double balance = 0;
        for (JsonObject m : passbook) {
            if (before != null && m.get("created_at").getAsString().compareTo(before) >= 0) continue;
            double amount = m.get("amount").getAsDouble();
            balance += m.get("status").getAsString().equals("CREDITED") ? amount : -amount;
        }
        return balance;
    }

    private static JsonObject movement(int driverId, double amount, String at, String via) {
        JsonObject movement = new JsonObject();
        movement.addProperty("provider_id", driverId);
        movement.addProperty("status", amount >= 0 ? "CREDITED" : "DEBITED");
        movement.addProperty("amount", Math.abs(amount));
        movement.addProperty("created_at", at);
        movement.addProperty("via", via);
        return movement;
    }

    private static double earned(JsonObject payment) {
        return number(payment, "payable") - number(payment, "commission") + number(payment, "discount")
                + number(payment, "tip") + number(payment, "bonus");
    }

    private static boolean isCash(JsonObject trip) {
        JsonObject payment = trip.getAsJsonObject("payment");
        String mode = payment.has("payment_mode") ? string(payment, "payment_mode") : string(trip, "payment_mode");
        return "CASH".equalsIgnoreCase(mode);
    }

    private static double number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /**
     * The one with this id, of this driver unless driverId is null.
     */
    private static JsonObject find(List<JsonObject> list, int id, Integer driverId) {
        for (JsonObject o : list)
            if (o.get("id").getAsInt() == id && (driverId == null || o.get("provider_id").getAsInt() == driverId))
                return o;
        return null;
    }

    private static Calendar startOfDay() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * The Sunday that starts the week weeksAgo weeks before this one.
     */
    private static Calendar weekStart(int weeksAgo) {
        Calendar day = startOfDay();
        day.add(Calendar.DATE, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK) - 7 * weeksAgo);
        return day;
    }

    private static JsonObject data(JsonElement element) {
        JsonObject response = new JsonObject();
        response.add("data", element);
        return response;
    }

    private static JsonObject status() {
        JsonObject status = new JsonObject();
        status.addProperty("status", true);
        return status;
    }
}
