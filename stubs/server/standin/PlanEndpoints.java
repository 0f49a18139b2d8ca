// Stand-in for the app's backend, which can't be had here: creating a vehicle plan (steps 1-5), plus helpers the load, delivery and route files share.
package standin;

import static standin.Store.fail;
import static standin.Store.obj;
import static standin.Store.ok;
import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * "plans": {sr, planNumber, vehicleTBSr, vehicleNumber, attendanceTBSr, vehicleCheckInTBSr, transporterPartyAcTBSr,
 * branchPartyAcTBSr, fromDate, cDt, status (1-4 step saved, 5 created, 6 loading, 7 dispatched), isSaveAndExit, userID,
 * userName, userMobile, loginID (who holds it), routes [{routePlanSr, deliveryRouteTBSr}], orders [{orderPlanSr, billingTBSr}],
 * lines [{billingProductTBSr, planProductSr, approvedQty, loadedQty, bouncedQty, loadedBy, isChecked}]}.
 * "orders": {sr, invoiceNo, partyAcTBSr, deliveryRouteSr, branchPartyAcTBSr, orderDate, deliveryDate, status, items
 * [{sr, itemTBSr, qty, salePrice, dispatchQty, bouncedQty, deliveredQty}]}. Seed dates may read "today", "today+1", "today-2".
 */
class PlanEndpoints {
    static final DateTimeFormatter DAY = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("dd-MMM-yyyy").toFormatter(Locale.US);
    static final String SUMS = "qty approvedQty previousApproved loadedQty pendingQty bouncedQty";

    static void register(Map<String, Endpoint> r, Store st) {
        for (String k : "plans orders merchants routes".split(" ")) rel(st.list(k));
        r.put("Dispatch/vehicaleListByVechiclePlan", c -> {
            c.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : all(st, "checkins")) {
                JsonObject p = planOf(st, s(k, "attendanceTBSr"));
                if (!List.of("0", "1").contains(s(k, "statusInt")) || p != null && d(p, "status") >= 5 || !like(c, k, "vehicalNumber transporterName")
                        || !c.str("branchPartyAcSr").isEmpty() && !c.str("branchPartyAcSr").equals(s(k, "branchPartyAcTBSr"))) continue;
                JsonObject t = st.find("parties", "sr", s(k, "transporterPartyAcTBSr"));
                l.add(obj("isChecked", "false", "sr", s(k, "vehicleTBSr"), "fromDateStr", s(p, "fromDate"), "attendanceTBSr", s(k, "attendanceTBSr"),
                        "vehicleNumber", s(k, "vehicalNumber"), "planNumber", s(p, "planNumber"), "strcheckinAgo", ago(k), "partyAcName", s(k, "transporterName"),
                        "alias", s(k, "tAliasName"), "grouptbSr", s(t, "groupTBSr"), "groupName", s(k, "transporterGroup"), "partyAcTBSr", s(k, "transporterPartyAcTBSr"),
                        "planStatus", p == null ? "0" : s(p, "status"), "isSaveAndExit", p == null ? "false" : s(p, "isSaveAndExit"),
                        "userID", s(p, "userID"), "userName", s(p, "userName"), "empPartyAcTBSr", s(p, "userID"), "userMobile", s(p, "userMobile"),
                        "loginID", s(p, "loginID"), "branchPartyAcTBSr", s(k, "branchPartyAcTBSr")));
            }
            return rows("objLst", page(l, c));
        });
        r.put("Dispatch/addUpVechiclePlanStep1", c -> {
            JsonObject u = c.user(), k = st.find("checkins", "attendanceTBSr", c.str("attendanceTBSr")), p;
            if (k == null) return fail("Vehicle is not checked in.");
            if ((p = planOf(st, s(k, "attendanceTBSr"))) == null) {
                String sr = st.nextId("vehiclePlan");
                p = obj("sr", sr, "planNumber", "VP-" + sr, "vehicleTBSr", s(k, "vehicleTBSr"), "vehicleNumber", s(k, "vehicalNumber"),
                        "attendanceTBSr", s(k, "attendanceTBSr"), "vehicleCheckInTBSr", s(k, "vehicleCheckInTBSr"), "transporterPartyAcTBSr",
                        s(k, "transporterPartyAcTBSr"), "cDt", LocalDate.now().format(DAY), "status", "1", "isSaveAndExit", "false");
                st.list("plans").add(p);
                k.addProperty("vehiclePlanTBSr", sr);
            }
            set(p, "branchPartyAcTBSr", c.str("branchPartyAcSr"), "fromDate", c.str("fromDate"), "userID", c.str("userID"), "userName", s(u, "name"),
                    "userMobile", s(u, "mobile"), "loginID", s(u, "loginID"));
            return ok(obj("planNumber", s(p, "planNumber"), "vehiclePlanTBSr", s(p, "sr")));
        });
        r.put("Dispatch/getDeliveryRouteWithPendingOrders", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rt : all(st, "routes")) {
                String id = s(rt, "deliveryRouteTBSr"), br = c.str("branchPartyAcTBSr");
                JsonObject lk = link(p, "routes", "deliveryRouteTBSr", id);
                List<JsonObject> os = open(st, p, id, c.str("toDate"));
                if (os.isEmpty() && lk == null || !br.isEmpty() && !br.equals(s(rt, "branchPartyAcTBSr")) || !like(c, rt, "deliveryRouteName")) continue;
                l.add(obj("deliveryRouteErpID", id, "deliveryRouteName", s(rt, "deliveryRouteName"), "isChecked", String.valueOf(lk != null),
                        "routePlanSr", lk == null ? "0" : s(lk, "routePlanSr"), "aliasName", s(rt, "aliasName"), "underBranchAliasName", "",
                        "underBranchErpID", s(rt, "branchPartyAcTBSr"), "underBranchErpName", s(rt, "partyAcName"), "underBranchName", s(rt, "partyAcName"),
                        "userID", c.str("userID"), "parentID", "", "type", "", "orderCount", String.valueOf(os.size()),
                        "merchantCount", String.valueOf(os.stream().map(o -> s(o, "partyAcTBSr")).distinct().count())));
            }
            return rows("objLst", page(l, c));
        });
        r.put("Dispatch/vechiclePlanStep2Del", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            for (String rp : csv(c.str("routePlanSrs"))) {
                JsonObject lk = link(p, "routes", "routePlanSr", rp);
                if (lk == null) continue;
                for (JsonObject op : objs(sub(p, "orders")))
                    if (s(st.find("orders", "sr", s(op, "billingTBSr")), "deliveryRouteSr").equals(s(lk, "deliveryRouteTBSr"))) unlink(p, op);
                sub(p, "routes").remove(lk);
            }
            return ok("Deleted Successfully.");
        });
        r.put("Dispatch/addUpVechiclePlanStep2", c -> {
            JsonObject p = step(st, c, 2);
            if (p == null) return fail("Vehicle plan not found.");
            for (String id : csv(c.str("deliveryRouteTBSrs")))
                if (link(p, "routes", "deliveryRouteTBSr", id) == null) sub(p, "routes").add(obj("routePlanSr", st.nextId("routePlan"), "deliveryRouteTBSr", id));
            return ok("Saved Successfully.");
        });
        r.put("Dispatch/delVehiclePlan", c -> {
            c.user();
            JsonObject p = plan(st, c), k = p == null ? null : st.find("checkins", "attendanceTBSr", s(p, "attendanceTBSr"));
            if (p == null) return fail("Vehicle plan not found.");
            st.list("plans").remove(p);
            if (k != null) k.addProperty("vehiclePlanTBSr", "0");
            return ok("Deleted Successfully.");
        });
        r.put("Dispatch/getVehiclePlanOrders", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            List<JsonObject> l = new ArrayList<>();
            for (String rt : csv(c.str("deliveryRouteTBSrs")))
                for (JsonObject o : open(st, p, rt, c.str("toDate"))) {
                    JsonObject lk = link(p, "orders", "billingTBSr", s(o, "sr"));
                    Map<String, Double> mat = new LinkedHashMap<>();
                    double amt = 0;
                    for (JsonObject it : objs(o.getAsJsonArray("items"))) {
                        JsonObject pr = st.find("products", "sr", s(it, "itemTBSr"));
                        amt += d(it, "qty") * d(it, "salePrice");
                        String mp = s(st.find("packagingMaterial", "sr", s(pr, "masterPackTBSr")), "itemName");
                        if (!mp.isEmpty()) mat.merge(mp, (d(it, "qty") - prev(st, p, s(it, "sr"))) / d(pr, "packQtyInMP"), Double::sum);
                    }
                    JsonArray m = new JsonArray();
                    mat.forEach((k, v) -> m.add(obj("itemName", k, "projectionQty", n(Math.max(v, 0)))));
                    l.add(obj("sr", s(o, "sr"), "invoiceNo", s(o, "invoiceNo"), "partyAcTBSr", s(o, "partyAcTBSr"), "orderPlanSr", lk == null ? "0" : s(lk, "orderPlanSr"),
                            "partyName", s(st.find("merchants", "partySr", s(o, "partyAcTBSr")), "erpName"), "prdCount", String.valueOf(o.getAsJsonArray("items").size()),
                            "ttAmt", n(amt), "isChecked", lk != null, "objMat", m));
                }
            return rows("objLst", page(l, null));
        });
        r.put("Dispatch/vechiclePlanStep3Del", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            for (String op : csv(c.str("orderPlanSrs"))) unlink(p, link(p, "orders", "orderPlanSr", op));
            return ok("Deleted Successfully.");
        });
        r.put("Dispatch/addUpVechiclePlanStep3", c -> {
            JsonObject p = step(st, c, 3);
            if (p == null) return fail("Vehicle plan not found.");
            for (String id : csv(c.str("billingSrs")))
                if (link(p, "orders", "billingTBSr", id) == null && st.find("orders", "sr", id) != null)
                    sub(p, "orders").add(obj("orderPlanSr", st.nextId("orderPlan"), "billingTBSr", id));
            List<String> ops = new ArrayList<>();
            for (JsonObject op : objs(sub(p, "orders"))) ops.add(s(op, "orderPlanSr"));
            return ok(String.join(",", ops));
        });
        r.put("Dispatch/getVehiclePlanOrdersProductsGrp", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            List<String> ids = csv(c.str("billingSrs"));
            return rows("objLst", groups(p, items(lines(st, p, ids.isEmpty() ? orderIds(p) : ids, false), c)));
        });
        r.put("Dispatch/addUpVechiclePlanStep4", c -> {
            JsonObject p = step(st, c, 4);
            if (p == null) return fail("Vehicle plan not found.");
            for (JsonObject e : list(c)) {
                JsonObject ln = line(st, p, first(e, "billingProductTBSr", "billingProductSr"), true);
                ln.addProperty("approvedQty", first(e, "approveQty", "approvedQty"));
            }
            return ok("Saved Successfully.");
        });
        r.put("Dispatch/getVehiclePlanDetails", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            List<JsonObject> ls = lines(st, p, orderIds(p), false);
            int cnt = 0, pend = 0;
            double qty = 0, val = 0;
            for (JsonObject i : items(ls, null)) {
                boolean a = d(i, "approvedQty") > 0;
                cnt += a ? 1 : 0;
                pend += d(p, "status") < 5 ? (a ? 0 : 1) : a && !checked(i) ? 1 : 0;
            }
            for (JsonObject l : ls) {
                qty += d(l, "approvedQty");
                val += d(l, "approvedQty") * d(l, "salePrice");
            }
            JsonObject det = fill(obj("dropsPlanned", String.valueOf(sub(p, "orders").size()), "totalItemCount", String.valueOf(cnt),
                    "totalItemPendingCount", String.valueOf(pend), "totalItemQty", n(qty), "ttItemValue", n(val), "vehicleTBSr", s(p, "vehicleTBSr"),
                    "isSaveAndExit", s(p, "isSaveAndExit"), "planStatus", s(p, "status"), "uDt", "", "cDt", s(p, "cDt"), "partyAcTBSr", s(p, "transporterPartyAcTBSr"),
                    "partyErp", s(p, "transporterPartyAcTBSr")), "aliasName aliasID partyAcName partyGroupName partyAddress partyLocation partyCity partyState partyCountry partyPinCode",
                    st.find("parties", "sr", s(p, "transporterPartyAcTBSr")));
            return ok(obj("parentID", "", "userID", c.str("userID"), "index", "1", "pgSize", "1", "searchTxt", "", "vehiclePlanTBSr", s(p, "sr"),
                    "planStatus", s(p, "status"), "objDetails", det));
        });
        r.put("Dispatch/getVehiclePlanDropLst", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            List<JsonObject> l = new ArrayList<>();
            for (String id : orderIds(p)) {
                JsonObject o = st.find("orders", "sr", id), m = st.find("merchants", "partySr", s(o, "partyAcTBSr"));
                l.add(fill(obj("sr", id, "invoiceNo", s(o, "invoiceNo"), "partyAcName", s(m, "erpName"), "partyErp", s(m, "partySr")),
                        "aliasName partyAddress partyLocation partyCity partyState partyCountry partyPinCode", m));
            }
            return rows("objDropLocs", page(l, null));
        });
        r.put("Dispatch/getVehiclePlanItemLst", c -> {
            JsonObject p = plan(st, c);
            return p == null ? fail("Vehicle plan not found.") : rows("objItems", items(lines(st, p, orderIds(p), false), c));
        });
        r.put("Dispatch/addUpVechiclePlanStep5", c -> {
            JsonObject p = step(st, c, 5);
            return p == null ? fail("Vehicle plan not found.") : ok("Vehicle plan created successfully.");
        });
    }

    // ---- JSON, paging and body helpers

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A quantity as the app shows it: "12", "2.5". */
    static String n(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }

    static void set(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
    }

    /** Adds each of the space-separated keys that o lacks, copied from src ("" when src has none). */
    static JsonObject fill(JsonObject o, String keys, JsonObject src) {
        for (String k : keys.split(" ")) if (!o.has(k)) o.addProperty(k, s(src, k));
        return o;
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> all(Store st, String name) {
        return objs(st.list(name));
    }

    static boolean checked(JsonObject o) {
        return s(o, "isChecked").equals("true");
    }

    static JsonArray sub(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<String> csv(String v) {
        List<String> l = new ArrayList<>();
        for (String x : v.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** First non-empty value of the keys. */
    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!s(o, k).isEmpty()) return s(o, k);
        return "";
    }

    /** Does the call's searchTxt occur in one of the space-separated fields? */
    static boolean like(Call c, JsonObject o, String keys) {
        String q = c.str("searchTxt").trim().toLowerCase(Locale.ROOT);
        for (String k : keys.split(" ")) if (s(o, k).toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    /** The rows of page index (1-based) of size pgSize, numbered; all rows when c is null or sends no paging. */
    static List<JsonObject> page(List<JsonObject> l, Call c) {
        int size = c == null || c.str("pgSize").isEmpty() ? l.size() : Integer.parseInt(c.str("pgSize"));
        int from = c == null || c.str("index").isEmpty() ? 0 : Math.max(Integer.parseInt(c.str("index")) - 1, 0) * size;
        List<JsonObject> r = new ArrayList<>();
        for (int i = from; i < l.size() && i < from + size; i++) {
            l.get(i).addProperty("rowNumber", String.valueOf(i + 1));
            r.add(l.get(i));
        }
        return r;
    }

    /** {"hasErrors":false,"response":{key:[rows], more...}}. */
    static JsonObject rows(String key, List<JsonObject> l, Object... more) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        JsonObject o = obj(more);
        o.add(key, a);
        return ok(o);
    }

    /** The rows a list builder of ApiUrls sent under "list". */
    static List<JsonObject> list(Call c) {
        JsonElement e = c.body.get("list");
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        return e != null && e.isJsonArray() ? objs(e.getAsJsonArray()) : new ArrayList<>();
    }

    static LocalDate day(String v) {
        try {
            return LocalDate.parse(v.trim(), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Is date v within from..to? Unreadable bounds don't limit. */
    static boolean within(String v, String from, String to) {
        LocalDate x = day(v), f = day(from), t = day(to);
        return x == null || (f == null || !x.isBefore(f)) && (t == null || !x.isAfter(t));
    }

    /** Seed dates "today", "today+1", "today-2" become dd-MMM-yyyy. */
    static JsonElement rel(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> x.setValue(rel(x.getValue())));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, rel(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsString().matches("today([+-]\\d+)?")) {
            String v = e.getAsString();
            return new JsonPrimitive(LocalDate.now().plusDays(v.length() > 5 ? Integer.parseInt(v.substring(5)) : 0).format(DAY));
        }
        return e;
    }

    static String ago(JsonObject k) {
        long m = k.has("at") ? (System.currentTimeMillis() - k.get("at").getAsLong()) / 60000 : 0;
        return m < 60 ? m + " mins ago" : m < 1440 ? m / 60 + " hrs ago" : m / 1440 + " days ago";
    }

    // ---- plans, orders and plan lines

    static JsonObject plan(Store st, Call c) {
        c.user();
        return st.find("plans", "sr", c.str("vehiclePlanTBSr"));
    }

    /** The plan after a step: status at least the step, isSaveAndExit as sent. */
    static JsonObject step(Store st, Call c, int n) {
        JsonObject p = plan(st, c);
        if (p != null) set(p, "status", String.valueOf(Math.max(n, (int) d(p, "status"))), "isSaveAndExit", c.str("isSaveAndExit"));
        return p;
    }

    /** The not yet dispatched plan of a check-in. */
    static JsonObject planOf(Store st, String attendanceTBSr) {
        for (JsonObject p : all(st, "plans")) if (s(p, "attendanceTBSr").equals(attendanceTBSr) && d(p, "status") < 7) return p;
        return null;
    }

    static JsonObject link(JsonObject p, String kind, String key, String v) {
        for (JsonObject l : objs(sub(p, kind))) if (s(l, key).equals(v)) return l;
        return null;
    }

    /** Takes an order, with its approved lines, out of the plan. */
    static void unlink(JsonObject p, JsonObject orderLink) {
        if (orderLink == null) return;
        sub(p, "orders").remove(orderLink);
        for (JsonObject l : objs(sub(p, "lines"))) if (s(l, "billingTBSr").equals(s(orderLink, "billingTBSr"))) sub(p, "lines").remove(l);
    }

    static List<String> orderIds(JsonObject p) {
        List<String> l = new ArrayList<>();
        for (JsonObject o : objs(sub(p, "orders"))) l.add(s(o, "billingTBSr"));
        return l;
    }

    /** Orders of a route the plan can take by date: its own, and undispatched ones with quantity left. */
    static List<JsonObject> open(Store st, JsonObject p, String route, String date) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(st, "orders")) {
            if (!s(o, "deliveryRouteSr").equals(route)) continue;
            double left = 0;
            for (JsonObject it : objs(o.getAsJsonArray("items"))) left += d(it, "qty") - prev(st, p, s(it, "sr"));
            if (link(p, "orders", "billingTBSr", s(o, "sr")) != null || d(o, "status") < 5 && left > 0 && within(s(o, "deliveryDate"), "", date)) l.add(o);
        }
        return l;
    }

    static JsonObject line(Store st, JsonObject p, String billingProductTBSr, boolean create) {
        JsonObject l = link(p, "lines", "billingProductTBSr", billingProductTBSr);
        if (l == null && create) {
            for (JsonObject o : all(st, "orders"))
                for (JsonObject it : objs(o.getAsJsonArray("items")))
                    if (s(it, "sr").equals(billingProductTBSr))
                        sub(p, "lines").add(l = obj("billingProductTBSr", billingProductTBSr, "billingTBSr", s(o, "sr"), "planProductSr", st.nextId("planProduct"),
                                "approvedQty", "0", "loadedQty", "0", "bouncedQty", "0", "loadedBy", "0", "isChecked", false));
            if (l == null) l = new JsonObject();
        }
        return l;
    }

    static JsonObject item(Store st, String orderId, String billingProductTBSr) {
        for (JsonObject it : objs(st.find("orders", "sr", orderId).getAsJsonArray("items"))) if (s(it, "sr").equals(billingProductTBSr)) return it;
        return new JsonObject();
    }

    /** Sets the status of the plan's check-in (see VehicleEndpoints). */
    static void checkin(Store st, JsonObject p, String statusInt, String status) {
        JsonObject k = st.find("checkins", "attendanceTBSr", s(p, "attendanceTBSr"));
        if (k != null) set(k, "statusInt", statusInt, "status", status, "vehiclePlanTBSr", s(p, "sr"));
    }

    /** The packaging a transporter holds: "packagingBalances" {partyAcTBSr, itemTBSr, qty}. */
    static JsonObject bal(Store st, String party, String item, boolean create) {
        for (JsonObject b : all(st, "packagingBalances")) if (s(b, "partyAcTBSr").equals(party) && s(b, "itemTBSr").equals(item)) return b;
        JsonObject b = obj("partyAcTBSr", party, "itemTBSr", item, "qty", "0");
        if (create) st.list("packagingBalances").add(b);
        return b;
    }

    /** Quantity of an order line approved in the other plans. */
    static double prev(Store st, JsonObject p, String billingProductTBSr) {
        double q = 0;
        for (JsonObject o : all(st, "plans")) if (o != p) q += d(line(st, o, billingProductTBSr, false), "approvedQty");
        return q;
    }

    /** One row per order line of the orders (approved ones only, or all with quantity left), as ObjSub2 reads it. */
    static List<JsonObject> lines(Store st, JsonObject p, Collection<String> orderIds, boolean approvedOnly) {
        List<JsonObject> r = new ArrayList<>();
        for (String id : orderIds) {
            JsonObject o = st.find("orders", "sr", id), lk = link(p, "orders", "billingTBSr", id);
            if (o == null) continue;
            for (JsonObject it : objs(o.getAsJsonArray("items"))) {
                JsonObject pr = st.find("products", "sr", s(it, "itemTBSr")), l = line(st, p, s(it, "sr"), false);
                boolean chk = checked(l);
                double qty = d(it, "qty"), pv = prev(st, p, s(it, "sr")), ap = d(l, "approvedQty");
                if (approvedOnly ? ap <= 0 : ap <= 0 && qty - pv <= 0) continue;
                r.add(fill(obj("billingTBSr", id, "invoiceNo", s(o, "invoiceNo"), "partyErpName", s(st.find("merchants", "partySr", s(o, "partyAcTBSr")), "erpName"),
                        "billingProductTBSr", s(it, "sr"), "itemTBSr", s(it, "itemTBSr"), "qty", n(qty), "salePrice", s(it, "salePrice"),
                        "planOrderSr", lk == null ? "0" : s(lk, "orderPlanSr"), "planProductSr", l == null ? "0" : s(l, "planProductSr"), "approvedQty", n(ap),
                        "previousApproved", n(pv), "pendingQty", n(qty - pv - ap), "loadedQty", chk ? s(l, "loadedQty") : n(ap), "bouncedQty", chk ? s(l, "bouncedQty") : "0",
                        "isChecked", chk, "loadedBy", new JsonPrimitive(chk ? (int) d(l, "loadedBy") : 0),
                        "masterPackname", s(st.find("packagingMaterial", "sr", s(pr, "masterPackTBSr")), "itemName")),
                        "itemName itemDisplayName itemCode itemUnit unit packSize groupTBSr groupName imgUrl masterPackTBSr packQtyInMP", pr));
            }
        }
        return r;
    }

    /** Order lines summed per product (ObjsubLst), filtered by the call's searchTxt on the item name. */
    static List<JsonObject> items(List<JsonObject> lines, Call c) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject l : lines) {
            if (c != null && !like(c, l, "itemName")) continue;
            JsonObject i = m.computeIfAbsent(s(l, "itemTBSr"), k -> {
                JsonObject x = l.deepCopy();
                for (String f : SUMS.split(" ")) x.addProperty(f, "0");
                x.addProperty("isChecked", true);
                x.add("objLst", new JsonArray());
                return x;
            });
            for (String f : SUMS.split(" ")) i.addProperty(f, n(d(i, f) + d(l, f)));
            i.addProperty("ttQty", s(i, "qty"));
            i.getAsJsonArray("objLst").add(l);
            if (!checked(l)) i.addProperty("isChecked", false);
            if (l.get("loadedBy").getAsInt() > 0) i.add("loadedBy", l.get("loadedBy"));
        }
        return page(new ArrayList<>(m.values()), null);
    }

    /** Products grouped per product group (ObjCatLst). */
    static List<JsonObject> groups(JsonObject p, List<JsonObject> items) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonObject i : items) {
            JsonObject g = m.computeIfAbsent(s(i, "groupTBSr"), k -> obj("vehiclePlanTBSr", s(p, "sr"), "groupSr", k, "groupName", s(i, "groupName"),
                    "ttItems", "0", "ttQty", "0", "ttApprovedQty", "0", "isCheckAll", true, "objLst", new JsonArray()));
            g.getAsJsonArray("objLst").add(i);
            set(g, "ttItems", String.valueOf(g.getAsJsonArray("objLst").size()), "ttQty", n(d(g, "ttQty") + d(i, "qty")),
                    "ttApprovedQty", n(d(g, "ttApprovedQty") + d(i, "approvedQty")));
            if (!checked(i)) g.addProperty("isCheckAll", false);
        }
        return page(new ArrayList<>(m.values()), null);
    }
}
