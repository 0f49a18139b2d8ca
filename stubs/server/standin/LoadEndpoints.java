// Stand-in for the app's backend, which can't be had here: loading a created vehicle plan, issuing crates and dispatching it.
package standin;

import static standin.Store.fail;
import static standin.Store.obj;
import static standin.Store.ok;
import static standin.Store.s;

import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Issued packaging is kept in "crateIssues" {vehiclePlanTBSr, masterPackTBSr, itemName, issuedQty}, which check-out reads. */
final class LoadEndpoints extends PlanEndpoints {
    static void register(Map<String, Endpoint> r, Store st) {
        r.put("Dispatch/vechicleLoadStep1View", c -> {
            c.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : all(st, "plans")) {
                String br = c.str("branchPartyAcSr");
                if (d(p, "status") < 5 || d(p, "status") >= 7 || !br.isEmpty() && !br.equals(s(p, "branchPartyAcTBSr")) || !like(c, p, "vehicleNumber planNumber")) continue;
                List<JsonObject> its = items(lines(st, p, orderIds(p), true), null);
                int done = 0;
                double ap = 0, ld = 0;
                for (JsonObject i : its) {
                    ap += d(i, "approvedQty");
                    if (checked(i)) {
                        done++;
                        ld += d(i, "loadedQty");
                    }
                }
                l.add(fill(obj("vehiclePlanTBSr", s(p, "sr"), "partyAcName", s(st.find("parties", "sr", s(p, "transporterPartyAcTBSr")), "partyAcName"),
                        "fromDateStr", s(p, "fromDate"), "approvedQty", n(ap), "approvedCount", String.valueOf(its.size()), "loadedQty", n(ld),
                        "loadedCount", String.valueOf(done), "pendingQty", n(ap - ld), "pendingCount", String.valueOf(its.size() - done)),
                        "vehicleNumber userName userMobile userID sr planNumber cDt attendanceTBSr", p));
            }
            return rows("objLst", page(l, c));
        });
        r.put("Dispatch/vehicleLoadStep1", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            if (d(p, "status") < 6) p.addProperty("status", "6");
            checkin(st, p, "2", "Loading");
            return ok("Loading started.");
        });
        r.put("Dispatch/vehicleLoadStep2View", c -> {
            JsonObject p = plan(st, c);
            return p == null ? fail("Vehicle plan not found.") : rows("objLst", groups(p, items(lines(st, p, orderIds(p), true), c)));
        });
        r.put("Dispatch/vehicleLoadStep2", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            for (JsonObject e : list(c)) {
                JsonObject ln = line(st, p, s(e, "billingProductTBSr"), true);
                boolean on = checked(e);
                set(ln, "loadedQty", on ? n(d(e, "loadedQty")) : "0", "bouncedQty", on ? n(d(e, "bouncedQty")) : "0", "loadedBy", on ? c.str("userID") : "0");
                ln.addProperty("isChecked", on);
            }
            return ok("Saved Successfully.");
        });
        r.put("Dispatch/vehicleLoadStep3View", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonObject l : lines(st, p, orderIds(p), true)) {
                if (!checked(l) || s(l, "masterPackTBSr").isEmpty()) continue;
                JsonObject x = m.computeIfAbsent(s(l, "masterPackTBSr"), k -> obj("parentID", "", "userID", c.str("userID"), "masterPackTBSr", k,
                        "itemName", s(l, "masterPackname"), "vehiclePlanTBSr", s(p, "sr"), "masterPackTBSrs", false));
                set(x, "billedQty", n(d(x, "billedQty") + d(l, "qty")), "approvedQty", n(d(x, "approvedQty") + d(l, "approvedQty")),
                        "loadedQty", n(d(x, "loadedQty") + d(l, "loadedQty")), "projectionQty", String.valueOf(d(x, "projectionQty") + d(l, "loadedQty") / d(l, "packQtyInMP")));
            }
            for (JsonObject x : m.values()) {
                JsonObject is = issue(st, p, s(x, "masterPackTBSr"));
                x.addProperty("projectionQty", n(Math.ceil(d(x, "projectionQty") - 1e-6)));
                x.addProperty("issuedQty", is == null ? s(x, "projectionQty") : s(is, "issuedQty"));
            }
            return rows("objLst", new ArrayList<>(m.values()));
        });
        r.put("Dispatch/vehicleLoadStep3", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            for (JsonObject e : list(c)) {
                JsonObject is = issue(st, p, s(e, "masterPackTBSr"));
                if (is == null) st.list("crateIssues").add(is = obj("vehiclePlanTBSr", s(p, "sr"), "masterPackTBSr", s(e, "masterPackTBSr"),
                        "itemName", s(st.find("packagingMaterial", "sr", s(e, "masterPackTBSr")), "itemName")));
                is.addProperty("issuedQty", n(d(e, "issuedQty")));
            }
            return ok("Saved Successfully.");
        });
        r.put("Dispatch/getVehicleLoadItemLst", c -> loaded(st, c, true));
        r.put("Dispatch/getVehicleLoadPendItemLst", c -> loaded(st, c, false));
        r.put("Dispatch/addUpVehicleLoadStep4", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            if (c.str("isSaveAndExit").equals("true")) {
                p.addProperty("isSaveAndExit", "true");
                return ok("Saved Successfully.");
            }
            LocalDateTime now = LocalDateTime.now();
            set(p, "status", "7", "isSaveAndExit", "false", "dispatchedDate", now.format(DAY), "dispatchedTime", now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
            for (JsonObject l : lines(st, p, orderIds(p), true)) {
                JsonObject it = item(st, s(l, "billingTBSr"), s(l, "billingProductTBSr"));
                if (checked(l)) set(it, "dispatchQty", n(d(it, "dispatchQty") + d(l, "loadedQty")), "bouncedQty", n(d(it, "bouncedQty") + d(l, "bouncedQty")));
            }
            for (String id : orderIds(p)) set(st.find("orders", "sr", id), "status", "5", "statusStr", "Dispatched");
            for (JsonObject is : all(st, "crateIssues"))
                if (s(is, "vehiclePlanTBSr").equals(s(p, "sr"))) {
                    JsonObject b = bal(st, s(p, "transporterPartyAcTBSr"), s(is, "masterPackTBSr"), true);
                    b.addProperty("qty", n(d(b, "qty") + d(is, "issuedQty")));
                }
            checkin(st, p, "3", "Dispatched");
            return ok("Vehicle dispatched successfully.");
        });
    }

    static JsonObject issue(Store st, JsonObject p, String masterPackTBSr) {
        for (JsonObject is : all(st, "crateIssues"))
            if (s(is, "vehiclePlanTBSr").equals(s(p, "sr")) && s(is, "masterPackTBSr").equals(masterPackTBSr)) return is;
        return null;
    }

    /** The plan's approved products that are loaded, or still to load. */
    static JsonObject loaded(Store st, Call c, boolean done) {
        JsonObject p = plan(st, c);
        if (p == null) return fail("Vehicle plan not found.");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : items(lines(st, p, orderIds(p), true), c)) {
            if (checked(i) != done) continue;
            if (!done) i.addProperty("loadedQty", "0");
            l.add(fill(i, "otherApproveQty previousLoadedQty", null));
        }
        return rows("objItems", l);
    }
}
