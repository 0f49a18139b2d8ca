// Stand-in for the app's backend, which can't be had here: dispatched vehicles and their bills, and unloading returned packaging.
package standin;

import static standin.Store.fail;
import static standin.Store.obj;
import static standin.Store.ok;
import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Unloadings are kept in "unloadings"; they lower the transporter's "packagingBalances" and mark the check-in unloaded. */
final class DeliveryEndpoints extends PlanEndpoints {
    static void register(Map<String, Endpoint> r, Store st) {
        r.put("Dispatch/getVehicleDispatched", c -> {
            c.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : all(st, "plans")) {
                String br = c.str("branchPartyAcSr");
                if (d(p, "status") < 7 || !within(s(p, "dispatchedDate"), c.str("fromDate"), c.str("toDate")) || !br.isEmpty() && !br.equals(s(p, "branchPartyAcTBSr")))
                    continue;
                double amt = 0;
                for (JsonObject b : bills(st, p)) amt += d(b, "totalAmt");
                l.add(fill(obj("billCount", String.valueOf(sub(p, "orders").size()), "dispatchedDateTime", s(p, "dispatchedDate") + " " + s(p, "dispatchedTime"),
                        "partyAcErpName", s(st.find("parties", "sr", s(p, "transporterPartyAcTBSr")), "erpName"), "partyAcTBSr", s(p, "transporterPartyAcTBSr"),
                        "totBillAmt", n(amt)), "dispatchedDate dispatchedTime planNumber sr vehicleNumber vehicleTBSr", p));
            }
            return rows("objLst", page(l, c), "totalRecords", String.valueOf(l.size()));
        });
        r.put("Dispatch/getPlanDeliveryList", c -> {
            JsonObject p = plan(st, c);
            if (p == null) return fail("Vehicle plan not found.");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : bills(st, p)) if (like(c, b, "partyName dispatchSlipNo")) l.add(b);
            return rows("objInvLst", page(l, c), "totalRecords", String.valueOf(l.size()), "vehiclePlanTBSr", s(p, "sr"));
        });
        r.put("Dispatch/getPackagingMaterial", c -> {
            c.user();
            List<JsonObject> l = new ArrayList<>();
            double tot = 0;
            for (JsonObject m : all(st, "packagingMaterial")) {
                double q = d(bal(st, c.str("partyAcTBSr"), s(m, "sr"), false), "qty");
                tot += q;
                if (like(c, m, "itemName itemCode"))
                    l.add(fill(obj("openingQty", n(q), "qty", "0", "productId", s(m, "sr"), "skuNo", s(m, "itemCode"), "uom", s(m, "unit"), "uomQty", "1"),
                            "sr itemCode itemName itemGroupName mrp salePrice packSize unit groupTBSr hsnsac", m));
            }
            return rows("objLst", page(l, c), "totalOpening", n(tot), "totalClosing", n(tot), "totalnQty", "0", "totalRecords", String.valueOf(l.size()));
        });
        r.put("Dispatch/generateUnloading", c -> {
            c.user();
            JsonArray got = new JsonArray();
            double tot = 0;
            for (JsonObject e : list(c)) {
                double q = d(e, "inQty");
                if (q == 0) continue;
                JsonObject b = bal(st, c.str("billFromPartyAcTBSr"), s(e, "itemTbSr"), true);
                b.addProperty("qty", n(d(b, "qty") - q));
                got.add(obj("itemTBSr", s(e, "itemTbSr"), "itemName", s(e, "itemName"), "inQty", n(q)));
                tot += q;
            }
            String sr = st.nextId("unloading");
            st.list("unloadings").add(obj("sr", sr, "vehicleCheckInTBSr", c.str("vehicleCheckInTBSr"), "attendanceTBSr", c.str("attendanceTBSr"),
                    "partyAcTBSr", c.str("billFromPartyAcTBSr"), "billToPartyACTBSr", c.str("billToPartyACTBSr"), "orderDate", c.str("orderDate"),
                    "userID", c.str("userID"), "totalQty", n(tot), "objItems", got));
            JsonObject k = st.find("checkins", "vehicleCheckInTBSr", c.str("vehicleCheckInTBSr"));
            if (k != null) set(k, "statusInt", "1", "status", "Unloaded");
            return ok(obj("status", "1", "demandSr", sr, "demandStr", "UL-" + sr, "sr", sr, "orderID", "UL-" + sr,
                    "result", "Vehicle unloaded successfully. " + n(tot) + " packaging items received (UL-" + sr + ")."));
        });
    }

    /** The dispatch slips of a plan, one per order, valued at the loaded quantity. */
    static List<JsonObject> bills(Store st, JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> ls = lines(st, p, orderIds(p), true);
        JsonObject t = st.find("parties", "sr", s(p, "transporterPartyAcTBSr"));
        for (JsonObject op : objs(sub(p, "orders"))) {
            JsonObject o = st.find("orders", "sr", s(op, "billingTBSr"));
            int cnt = 0;
            double amt = 0;
            for (JsonObject x : ls)
                if (checked(x) && s(x, "billingTBSr").equals(s(o, "sr"))) {
                    cnt++;
                    amt += d(x, "loadedQty") * d(x, "salePrice");
                }
            l.add(obj("dispatchedDate", s(p, "dispatchedDate"), "dispatchSlipSr", s(op, "orderPlanSr"), "dispatchSlipNo", "DS-" + s(op, "orderPlanSr"),
                    "partyAcTBSr", s(o, "partyAcTBSr"), "partyName", s(st.find("merchants", "partySr", s(o, "partyAcTBSr")), "erpName"), "prdCount", String.valueOf(cnt),
                    "totalAmt", n(amt), "transporterName", s(t, "partyAcName"), "transporterPartyAcTBSr", s(p, "transporterPartyAcTBSr"), "vehicleNumber", s(p, "vehicleNumber"),
                    "vehicleTBSr", s(p, "vehicleTBSr"), "tAliasName", s(t, "aliasName"), "tGroupName", s(t, "partyGroupName"), "tPartyAddress", s(t, "partyAddress"),
                    "tPartyCity", s(t, "partyCity"), "tPartyLocation", s(t, "partyLocation"), "tPartyPinCode", s(t, "partyPinCode"), "tPartyState", s(t, "partyState"),
                    "billingTBSr", s(o, "sr")));
        }
        return l;
    }
}
