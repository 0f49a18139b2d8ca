// Stand-in for the app's backend, which can't be had here: vehicle check-in/out, drivers and their OTPs.
package standin;

import static standin.Store.fail;
import static standin.Store.obj;
import static standin.Store.ok;
import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Check-ins live in the "checkins" collection, one object per check-in holding the row fields of
 * getCheckedInVehicleList plus "at" (epoch ms). statusInt: 0 checked in, 1 unloaded, 2 loading,
 * 3 dispatched (check-out allowed at 0, 1, 3), 4 checked out (no longer listed).
 */
final class VehicleEndpoints {
    static void register(Map<String, Endpoint> r, Store st) {
        long start = System.currentTimeMillis() - 7_200_000L;
        for (JsonElement e : st.list("checkins")) if (!e.getAsJsonObject().has("at")) e.getAsJsonObject().addProperty("at", start);
        r.put("Dispatch/getCheckedInVehicleList", c -> {
            c.user();
            List<JsonObject> rows = new ArrayList<>();
            String q = c.str("searchTxt").toLowerCase(Locale.ROOT), vs = c.str("vehicleStatus"), br = c.str("branchPartyAcTBSr");
            for (JsonElement e : st.list("checkins")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                String si = s(k, "statusInt");
                if ((vs.isEmpty() ? si.equals("4") : !si.equals(vs)) || !br.isEmpty() && !br.equals(s(k, "branchPartyAcTBSr"))
                        || !(s(k, "vehicalNumber") + " " + s(k, "driverName") + " " + s(k, "transporterName")).toLowerCase(Locale.ROOT).contains(q)) continue;
                ZonedDateTime t = Instant.ofEpochMilli(k.get("at").getAsLong()).atZone(ZoneId.systemDefault());
                k.addProperty("checkInDtStr", t.format(fmt("dd-MMM-yyyy HH:mm")));
                k.addProperty("strcheckinDt", t.format(LoginEndpoints.DAY));
                k.addProperty("strcheckinTime", t.format(fmt("hh:mm a")));
                k.addProperty("strcheckinAgo", PlanEndpoints.ago(k));
                rows.add(0, k);
            }
            return ok(page(rows, null));
        });
        r.put("Dispatch/getVehicleLst", c -> {
            c.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.list("vehicles")) {
                JsonObject v = e.getAsJsonObject(), t = st.find("parties", "sr", s(v, "transporterSr")), tc = contact(t);
                if (norm(s(v, "vehicleNumber")).contains(norm(c.str("VehicleNumber"))))
                    rows.add(obj("isChecked", open(st, s(v, "sr")) != null, "sr", s(v, "sr"), "vehicleNumber", s(v, "vehicleNumber"),
                            "partyAcName", s(t, "partyAcName"), "alias", s(t, "aliasName"), "grouptbSr", s(t, "groupTBSr"), "groupName", s(t, "partyGroupName"),
                            "partyAcTBSr", s(t, "sr"), "mobileCountry", s(tc, "mobileCountry"), "mobile", s(tc, "mobile"), "emailID", s(tc, "emailID"), "cDt", s(v, "cDt")));
            }
            return ok(page(rows, c));
        });
        r.put("Autofill/autoFillGroups", c -> {
            c.user();
            JsonArray a = new JsonArray();
            for (JsonElement e : st.list("groups")) {
                JsonObject g = e.getAsJsonObject();
                if ((c.str("groupTypeStr").isEmpty() || c.str("groupTypeStr").equals(s(g, "groupType")))
                        && s(g, "groupName").toLowerCase(Locale.ROOT).contains(c.str("searchTxt").toLowerCase(Locale.ROOT))) a.add(g);
            }
            return ok(obj("totalRecords", String.valueOf(a.size()), "searchTxt", c.str("searchTxt"), "groupTypeStr", c.str("groupTypeStr"), "objLst", a));
        });
        r.put("autofill/autoFillPartyDataMongo", c -> {
            c.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.list("parties")) {
                JsonObject p = e.getAsJsonObject(), pc = contact(p);
                if (s(p, "groupTBSr").equals(c.str("groupTBSr")) && s(p, "transporterSr").equals(c.str("transporterSr"))
                        && s(p, "partyAcName").toLowerCase(Locale.ROOT).contains(c.str("searchTxt").toLowerCase(Locale.ROOT)))
                    rows.add(obj("partyAcSr", s(p, "sr"), "sr", s(p, "sr"), "erpName", s(p, "erpName"), "partyGroupName", s(p, "partyGroupName"),
                            "partyGroupSr", s(p, "groupTBSr"), "partyAcName", s(p, "partyAcName"), "partyMobile", s(pc, "mobileCountry") + "-" + s(pc, "mobile"),
                            "partyEmailID", s(pc, "emailID"), "primaryContactPersonTBSr", s(p, "primaryContactPersonTBSr"), "partyAliasName", s(p, "aliasName")));
            }
            return ok(page(rows, c));
        });
        r.put("Distribution/checkMerchantMobile", c -> {
            c.user();
            return ok(byMobile(st, c.str("countryCode"), c.str("mobile")) == null ? "0" : "1");
        });
        r.put("AccountMaster/addUpdatePartyDetailsMongoNew", c -> {
            c.user();
            JsonObject p;
            if (c.str("sr").equals("0")) {
                String sr = st.nextId("party"), cs = st.nextId("contact");
                p = obj("sr", sr, "aliasID", sr, "partyGroupName", c.str("groupName"), "groupTBSr", c.str("groupTBSr"), "groupType", c.str("groupType"),
                        "transporterSr", c.str("transporterPartyAcTbSr"), "transporterName", c.str("transporterName"), "primaryContactPersonTBSr", cs,
                        "partyAddress", "", "partyLocation", "", "partyCity", "", "partyState", "", "partyCountry", "", "partyPinCode", c.str("pincode"),
                        "leadStatus", c.str("leadStatus"), "cBy", c.str("userID"), "objContactLst", new JsonArray());
                p.getAsJsonArray("objContactLst").add(obj("sr", cs, "mobileCountry", c.str("contactMobileCode"), "contactGender", c.str("contactGender")));
                st.list("parties").add(p);
            } else if ((p = st.find("parties", "sr", c.str("sr"))) == null) return fail("Party not found.");
            JsonObject pc = contact(p);
            p.addProperty("partyAcName", c.str("partyName"));
            p.addProperty("erpName", c.str("partyName"));
            p.addProperty("aliasName", c.str("partyAliasName"));
            pc.addProperty("personName", c.str("contactName"));
            pc.addProperty("aliasName", c.str("partyAliasName"));
            pc.addProperty("emailID", c.str("contactEmail"));
            if (!c.str("contactMobile").isEmpty()) pc.addProperty("mobile", c.str("contactMobile"));
            return ok(s(p, "sr"));
        });
        r.put("Dispatch/vehicleCheckIn", c -> {
            JsonObject u = c.user(), k;
            if (c.str("type").equals("1")) {
                if ((k = st.find("checkins", "attendanceTBSr", c.str("attendanceSr"))) == null || s(k, "statusInt").equals("4"))
                    return fail("Vehicle is not checked in.");
                if (!List.of("0", "1", "3").contains(s(k, "statusInt"))) return fail("You can't checkout this Vehicle");
                k.addProperty("statusInt", "4");
                k.addProperty("status", "Checked Out");
                k.add("checkOut", obj("at", System.currentTimeMillis(), "userID", c.str("userID"), "lati", c.str("lati"), "longti", c.str("longti"), "accuracy", c.str("accuracy")));
                return ok("Updated Successfully.");
            }
            JsonObject v = st.find("vehicles", "sr", c.str("vehicleTBSr")), d = st.find("parties", "sr", c.str("driverPartyAcTBSr"));
            if (v == null || !c.str("type").equals("0")) return fail("Invalid Vehicle No!");
            if (d == null) return fail("Please select driver");
            if (open(st, s(v, "sr")) != null) return fail("Vehicle " + s(v, "vehicleNumber") + " is already checked in.");
            JsonObject t = st.find("parties", "sr", c.str("transporterPartyAcTBSr")), b = st.find("parties", "sr", c.str("branchPartyAcTBSr"));
            JsonObject dc = contact(d), tc = contact(t);
            k = obj("attendanceTBSr", st.nextId("attendance"), "vehicleCheckInTBSr", st.nextId("vehicleCheckIn"), "transporterContactPersonTBSr", s(t, "primaryContactPersonTBSr"),
                    "branchGroup", s(b, "partyGroupName"), "branchName", c.str("branchName"), "branchPartyAcTBSr", c.str("branchPartyAcTBSr"),
                    "driverGroup", s(d, "partyGroupName"), "driverName", c.str("driverName"), "dEmailID", s(dc, "emailID"), "dMobile", s(dc, "mobile"),
                    "dMobileCountry", s(dc, "mobileCountry"), "driverPartyAcTBSr", s(d, "sr"), "status", "Checked In", "statusInt", "0",
                    "transporterGroup", s(t, "partyGroupName"), "transporterName", c.str("transporterName"), "transporterPartyAcTBSr", s(t, "sr"),
                    "vehicalGroup", s(v, "groupName"), "vehicalNumber", s(v, "vehicleNumber"), "vehicleTBSr", s(v, "sr"),
                    "mobileCountry", s(tc, "mobileCountry"), "mobile", s(tc, "mobile"), "emailID", s(tc, "emailID"), "tAliasName", s(t, "aliasName"),
                    "tPartyAddress", s(t, "partyAddress"), "tpartyCity", s(t, "partyCity"), "tPartyCountry", s(t, "partyCountry"), "tPartyLocation", s(t, "partyLocation"),
                    "tPartyState", s(t, "partyState"), "tPartyPinCode", s(t, "partyPinCode"),
                    "dispatcherErpName", s(st.find("parties", "sr", s(u, "empPartyACTBSr")), "erpName"), "vehiclePlanTBSr", "0",
                    "at", System.currentTimeMillis(), "userID", c.str("userID"), "lati", c.str("lati"), "longti", c.str("longti"), "accuracy", c.str("accuracy"));
            st.list("checkins").add(k);
            return ok("Checked In Successfully.");
        });
        r.put("Dispatch/getDispatchedMaterialIssue", c -> {
            c.user();
            JsonArray a = new JsonArray();
            for (JsonElement e : st.list("crateIssues")) {
                JsonObject i = e.getAsJsonObject();
                if (s(i, "vehiclePlanTBSr").equals(c.str("vehiclePlanTBSr")))
                    a.add(obj("masterPackTBSr", s(i, "masterPackTBSr"), "itemName", s(i, "itemName"), "issuedQty", s(i, "issuedQty")));
            }
            return ok(obj("objLst", a));
        });
        r.put("Distribution/sendNotificationOtp", c -> {
            c.user();
            JsonObject dc = contact(st.find("parties", "sr", c.str("sendTo")));
            if (c.str("sendToMob").isEmpty()) return fail("Mobile number not found.");
            String otp = Store.otp();
            st.map("notifyOtps").addProperty(c.str("sendTo"), otp);
            st.send(dc == null || s(dc, "mobileCountry").isEmpty() ? "91" : s(dc, "mobileCountry"), c.str("sendToMob"),
                    "Dear " + c.str("sendToName") + ", OTP for vehicle check-out is " + otp + ". Requested by " + c.str("erpName") + " (" + c.str("sendFromMobile") + ")." + c.str("transferTxt"));
            return ok("OTP sent successfully.");
        });
        r.put("Distribution/verifyNotificationOtp", c -> {
            c.user();
            JsonObject o = st.map("notifyOtps");
            if (c.str("otp").isEmpty() || !c.str("otp").equals(s(o, c.str("erpID")))) return fail("Invalid OTP.");
            o.remove(c.str("erpID"));
            return ok("OTP verified successfully.");
        });
    }

    private static DateTimeFormatter fmt(String p) {
        return DateTimeFormatter.ofPattern(p, Locale.US);
    }

    private static String norm(String n) {
        return n.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }

    static JsonObject contact(JsonObject p) {
        JsonArray a = p == null ? null : p.getAsJsonArray("objContactLst");
        return a == null || a.size() == 0 ? null : a.get(0).getAsJsonObject();
    }

    /** The open (not checked out) check-in of a vehicle. */
    static JsonObject open(Store st, String vehicleSr) {
        for (JsonElement e : st.list("checkins")) {
            JsonObject k = e.getAsJsonObject();
            if (s(k, "vehicleTBSr").equals(vehicleSr) && !s(k, "statusInt").equals("4")) return k;
        }
        return null;
    }

    private static JsonObject byMobile(Store st, String code, String mobile) {
        for (JsonElement e : st.list("parties")) {
            JsonObject pc = contact(e.getAsJsonObject());
            if (s(pc, "mobile").equals(mobile) && s(pc, "mobileCountry").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** {totalRecords, objLst} with rowNumber, paged by the call's index/pgSize (null: all rows). */
    static JsonObject page(List<JsonObject> rows, Call c) {
        int size = c == null || c.str("pgSize").isEmpty() ? rows.size() : Integer.parseInt(c.str("pgSize"));
        int from = c == null || c.str("index").isEmpty() ? 0 : (Integer.parseInt(c.str("index")) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            rows.get(i).addProperty("rowNumber", String.valueOf(i + 1));
            a.add(rows.get(i));
        }
        return obj("totalRecords", String.valueOf(rows.size()), "objLst", a);
    }
}
