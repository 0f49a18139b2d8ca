// Stand-in for the app's backend, which can't be had here: delivery routes, merchants (online and offline sync), balances, orders and order details.
package standin;

import static standin.Store.fail;
import static standin.Store.obj;
import static standin.Store.ok;
import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * "routes": {deliveryRouteTBSr, deliveryRouteName, branchPartyAcTBSr, partyAcName (branch), branchGroup, empUserID, erpName
 * (employee), designation}; "merchants": merchant list rows keyed by partySr, with deliveryRouteSr, creditLimit, ledgerBalance
 * and uDt (epoch ms of the last change, for the offline sync).
 */
final class RouteEndpoints extends PlanEndpoints {
    static final String MERCHANT = "stageRating deliveryRouteName stageName divisionName divisionTBSr dealValue dealProbability crmTemplateStagesTBSr "
            + "crmTemplateTBSr dealTBSr leadStatus expectedClosure billAmount billDate longti lati accuracy doa dob assignToName cBy partySr contactSr "
            + "erpName partyAcName partyAddress partyLocation partyCity partyCitySr partyState partyStateSr partyCountry partyCountrySr partyPinCode "
            + "partyPinCodeSr allocationTBSr deliveryRouteSr partyLandmark groupType partyGroupName partyGroup strCdt aliasName strStatus status mobile "
            + "personName designation emailID mobileCountry gender groupTBSr branchPartyACTBSr branchErpName strLeadStatus assignToEmployeeErpID "
            + "assignToEmployeeName assignToEmployeeGroup isDirectConsumer refByErpID refByErpName isEditable panNo gst stateCode tinNo aliasID";

    static void register(Map<String, Endpoint> r, Store st) {
        r.put("Distribution/getDeliveryRouteListEmployeeMongo", c -> {
            c.user();
            List<JsonObject> l = new ArrayList<>();
            int all = 0, pend = 0, mer = 0;
            double amt = 0;
            for (JsonObject rt : all(st, "routes")) {
                String id = s(rt, "deliveryRouteTBSr");
                if (!s(rt, "empUserID").equals(c.str("userID")) || !like(c, rt, "deliveryRouteName")) continue;
                int ms = 0, cnt = 0;
                double a = 0;
                Set<String> ordered = new HashSet<>();
                for (JsonObject m : all(st, "merchants")) if (s(m, "deliveryRouteSr").equals(id) && lead(c, m)) ms++;
                for (JsonObject o : all(st, "orders"))
                    if (s(o, "deliveryRouteSr").equals(id) && within(s(o, "deliveryDate"), c.str("deliveryDate"), c.str("deliveryDate"))) {
                        cnt++;
                        a += total(o);
                        ordered.add(s(o, "partyAcTBSr"));
                    }
                int pe = Math.max(ms - ordered.size(), 0);
                all += cnt;
                pend += pe;
                mer += ms;
                amt += a;
                l.add(fill(obj("countOrder", String.valueOf(cnt), "orderAmt", n(a), "pendingOrder", String.valueOf(pe), "merchantCount", String.valueOf(ms)),
                        "deliveryRouteTBSr deliveryRouteName branchPartyAcTBSr partyAcName erpName branchGroup designation empUserID", rt));
            }
            return rows("objLst", page(l, c), "total", String.valueOf(l.size()), "allCountOrder", String.valueOf(all), "pendingOrder", String.valueOf(pend),
                    "totalAllAmt", n(amt), "totalMerChant", String.valueOf(mer));
        });
        r.put("Distribution/getDeliveryRoutePartyOrders", c -> {
            c.user();
            Map<String, JsonObject> m = new LinkedHashMap<>();
            int all = 0;
            double amt = 0;
            for (JsonObject o : all(st, "orders")) {
                if (!s(o, "deliveryRouteSr").equals(c.str("deliveryRouteSr")) || !within(s(o, "deliveryDate"), c.str("deliveryDate"), c.str("deliveryDate"))) continue;
                JsonObject x = m.computeIfAbsent(s(o, "partyAcTBSr"), k -> obj("partySr", k, "deliveryRoute", c.str("deliveryRouteSr"), "orderDate", c.str("deliveryDate")));
                set(x, "countOrder", n(d(x, "countOrder") + 1), "orderAmt", n(d(x, "orderAmt") + total(o)));
                all++;
                amt += total(o);
            }
            return rows("objLst", new ArrayList<>(m.values()), "lastSynchDate", String.valueOf(System.currentTimeMillis()), "allCountOrder", String.valueOf(all),
                    "totalAllAmt", n(amt));
        });
        r.put("Distribution/getAccountPartyACPartner", c -> {
            c.user();
            List<JsonObject> l = new ArrayList<>();
            String rt = c.str("deliveryRouteTBSr");
            for (JsonObject m : all(st, "merchants"))
                if ((rt.isEmpty() || rt.equals("0") || rt.equals(s(m, "deliveryRouteSr"))) && lead(c, m) && like(c, m, "erpName partyAcName mobile"))
                    l.add(merchant(st, m));
            return rows("objLst", page(l, c), "totalRecords", String.valueOf(l.size()), "index", c.str("index"), "pgSize", c.str("pgSize"),
                    "searchTxt", c.str("searchTxt"), "isDownload", false, "objstgs", new JsonArray());
        });
        r.put("Distribution/getAccountPartyACPartnerOffline", c -> {
            c.user();
            long since = (long) d(c.body, "lastSyncDate");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : all(st, "merchants")) if (d(m, "uDt") >= since) l.add(merchant(st, m));
            return rows("objLst", page(l, c), "isDataOffline", true, "lastSyncDate", String.valueOf(System.currentTimeMillis()),
                    "totalRecords", String.valueOf(l.size()), "index", c.str("index"), "pgSize", c.str("pgSize"), "isDownload", true, "objstgs", new JsonArray());
        });
        r.put("Ledger/getAcountLedgerBalMongo", c -> {
            c.user();
            JsonObject m = st.find("merchants", "partySr", c.str("partyAcTBSr"));
            if (m == null) return fail("Party not found.");
            double res = 0, cl = d(m, "creditLimit"), lb = d(m, "ledgerBalance");
            for (JsonObject o : all(st, "orders")) if (s(o, "partyAcTBSr").equals(s(m, "partySr")) && d(o, "status") < 5) res += total(o);
            JsonArray cs = new JsonArray();
            cs.add(obj("sr", s(m, "contactSr"), "aliasName", s(m, "aliasName"), "emailID", s(m, "emailID"), "contactGender", s(m, "gender"),
                    "mobileCountry", s(m, "mobileCountry"), "personName", s(m, "personName"), "mobile", s(m, "mobile")));
            return ok(fill(obj("sr", s(m, "partySr"), "creditLimit", n(cl), "ledgerBalance", n(lb), "reserveBalance", n(res), "usableBalance", n(cl - lb - res),
                    "walletAmt", "0", "objEmpDetails", new JsonObject(), "objAllocations", new JsonArray(), "objPincodeAddress", areas(m),
                    "objAllocationsAddress", new JsonArray(), "objContactLst", cs), "partyAcName erpName aliasName aliasID mobile emailID partyAddress partyLocation "
                    + "partyCity partyState partyCountry partyPinCode partyLandmark partyGroupName divisionName isDirectConsumer gst lati longti", m));
        });
        r.put("Ledger/getProposalMongoLst", c -> {
            c.user();
            List<JsonObject> l = new ArrayList<>();
            double tot = 0, inv = 0;
            for (JsonObject o : all(st, "orders")) {
                boolean done = d(o, "status") >= 5;
                if (!s(o, "partyAcTBSr").equals(c.str("billTo")) || !within(s(o, "orderDate"), c.str("fromDate"), c.str("toDate")) || done && c.str("billType").equals("4"))
                    continue;
                JsonObject m = st.find("merchants", "partySr", s(o, "partyAcTBSr"));
                String a = n(total(o));
                tot += total(o);
                inv += done ? total(o) : 0;
                l.add(obj("sr", s(o, "sr"), "billingTBSr", s(o, "sr"), "invoiceNo", s(o, "invoiceNo"), "vchNo", s(o, "invoiceNo"), "billDate", stamp(o),
                        "deliveryDate", s(o, "deliveryDate"), "statusStr", s(o, "statusStr"), "toErpName", s(m, "erpName"), "erpName", s(m, "erpName"),
                        "partyAcTBSr", s(o, "partyAcTBSr"), "divisionName", s(m, "divisionName"), "toGroupName", s(m, "partyGroupName"), "groupName", s(m, "partyGroupName"),
                        "itemCount", String.valueOf(o.getAsJsonArray("items").size()), "orderBy", s(o, "cByName"), "createByAccount", s(o, "cByName"),
                        "createByAccountGroup", "", "createByErpID", "", "totalAmt", a, "billAmount", a, "cancelAmt", "0", "invoiceAmt", done ? a : "0",
                        "reserveAmt", done ? "0" : a, "paidAmt", "0", "balanceAmt", a, "balAmt", a));
            }
            return rows("objLst", page(l, c), "totalRecords", String.valueOf(l.size()), "totalAmt", n(tot), "totalCancelAmt", "0", "totalInvoiceAmt", n(inv),
                    "totalReserveAmt", n(tot - inv), "totalBalanceAmt", n(tot), "totalPaidAmt", "0");
        });
        Endpoint detail = c -> {
            c.user();
            JsonObject o = st.find("orders", "sr", c.str("billSr"));
            return o == null ? fail("Order not found.") : ok(detail(st, o));
        };
        r.put("Order/getPrfrmaQuotnDetailsMongo", detail);
        r.put("Order/getLedgerDetailsMongo", detail);
    }

    static double total(JsonObject o) {
        double t = 0;
        for (JsonObject it : objs(o.getAsJsonArray("items"))) t += d(it, "qty") * d(it, "salePrice");
        return t;
    }

    /** An order's date and time as the app reads a billDate: dd-MMM-yyyy HH:mm:ss. */
    static String stamp(JsonObject o) {
        try {
            return s(o, "orderDate") + LocalTime.parse(s(o, "orderTime"), DateTimeFormatter.ofPattern("hh:mm a", Locale.US)).format(DateTimeFormatter.ofPattern(" HH:mm:ss"));
        } catch (RuntimeException e) {
            return s(o, "orderDate") + " 00:00:00";
        }
    }

    /** Does the merchant have the posted lead/account status ("0" or none: any)? */
    static boolean lead(Call c, JsonObject m) {
        String v = first(c.body, "leadStatus", "accountStatus");
        return v.isEmpty() || v.equals("0") || v.equals(s(m, "leadStatus"));
    }

    /** City, area and pincode of a merchant as objPincodeAddress entries. */
    static JsonArray areas(JsonObject m) {
        JsonArray a = new JsonArray();
        String[] f = {"City", "partyCity", "Area", "partyLocation", "Pincode", "partyPinCode"};
        for (int i = 0; i < f.length; i += 2)
            a.add(obj("sr", String.valueOf(i / 2 + 1), "allocationName", f[i], "allocationCode", "", "allocationLevel", String.valueOf(i / 2 + 1),
                    "allocationSr", "0", "areaName", s(m, f[i + 1]), "fieldType", "2", "allocLevelType", "", "areaSr", "0", "addressType", "2"));
        return a;
    }

    /** A merchant as MerchantListResponse(OffLine).ObjLst, with its orders and last bill. */
    static JsonObject merchant(Store st, JsonObject m) {
        JsonObject rt = st.find("routes", "deliveryRouteTBSr", s(m, "deliveryRouteSr")), x = new JsonObject();
        JsonArray os = new JsonArray();
        for (JsonObject o : all(st, "orders"))
            if (s(o, "partyAcTBSr").equals(s(m, "partySr"))) {
                os.add(obj("sr", s(o, "sr"), "orderID", s(o, "invoiceNo"), "partyAcTBSr", s(o, "partyAcTBSr"), "totalAmt", n(total(o))));
                set(x, "billAmount", n(total(o)), "billDate", stamp(o));
            }
        set(x, "deliveryRouteName", s(rt, "deliveryRouteName"), "branchPartyACTBSr", s(rt, "branchPartyAcTBSr"), "branchErpName", s(rt, "partyAcName"),
                "assignToEmployeeErpID", s(rt, "empUserID"), "assignToEmployeeName", s(rt, "erpName"), "assignToName", s(rt, "erpName"));
        x.add("objOrders", os);
        x.add("objPincodeAddress", areas(m));
        x.add("objEmpDetails", obj("myCompanySr", s(rt, "branchPartyAcTBSr"), "myCompanyName", s(rt, "partyAcName"), "myCompanyGroupType", "2"));
        x.addProperty("isChecked", false);
        return fill(x, MERCHANT, m);
    }

    /** A bill-to / bill-from block of an order. */
    static JsonObject party(JsonObject p) {
        JsonObject pc = VehicleEndpoints.contact(p);
        String mob = first(p, "mobile").isEmpty() ? s(pc, "mobile") : s(p, "mobile");
        return obj("sr", first(p, "partySr", "sr"), "partyAcSr", first(p, "partySr", "sr"), "customerTBSr", first(p, "partySr", "sr"), "partyName", first(p, "erpName", "partyAcName"),
                "customerName", first(p, "personName", "partyAcName"), "partyAliasName", s(p, "aliasName"), "partyAliasID", s(p, "aliasID"), "partyGroupName", s(p, "partyGroupName"),
                "partyAddress", s(p, "partyAddress"), "partyAcAddress", s(p, "partyAddress"), "partyLocation", s(p, "partyLocation"), "partyCity", s(p, "partyCity"),
                "partyState", s(p, "partyState"), "partyCountry", s(p, "partyCountry"), "partyPincode", s(p, "partyPinCode"), "partyMobile", mob, "customerMobile", mob,
                "customerCountryCode", "91", "partyEmailID", first(p, "emailID"), "customerEmailID", first(p, "emailID"), "gstNo", first(p, "gst", "gstNo"),
                "panNo", s(p, "panNo"), "partyDivName", s(p, "divisionName"), "partyDivSr", s(p, "divisionTBSr"), "partyGroupSr", s(p, "groupTBSr"), "billSr", "");
    }

    /** OrderDetailsResponse.Response of an order (also what DisptachedRecieptActivity parses). */
    static JsonObject detail(Store st, JsonObject o) {
        JsonObject m = st.find("merchants", "partySr", s(o, "partyAcTBSr")), b = st.find("parties", "sr", s(o, "branchPartyAcTBSr"));
        JsonArray its = new JsonArray();
        double qty = 0;
        for (JsonObject it : objs(o.getAsJsonArray("items"))) {
            JsonObject pr = st.find("products", "sr", s(it, "itemTBSr"));
            String a = n(d(it, "qty") * d(it, "salePrice"));
            double ap = 0;
            for (JsonObject p : all(st, "plans")) ap += d(line(st, p, s(it, "sr"), false), "approvedQty");
            qty += d(it, "qty");
            its.add(fill(obj("billingProductTBSr", s(it, "sr"), "billingTBSr", s(o, "sr"), "itemTbSr", s(it, "itemTBSr"), "productId", s(it, "itemTBSr"),
                    "qty", n(d(it, "qty")), "approvedQty", n(ap), "plannedQty", n(ap), "dispatchQty", n(d(it, "dispatchQty")), "loadedQty", n(d(it, "dispatchQty")),
                    "deliveredQty", n(d(it, "deliveredQty")), "bouncedQty", n(d(it, "bouncedQty")), "complaintQty", "0", "acceptedQty", n(d(it, "qty")),
                    "salePrice", s(it, "salePrice"), "netRate", s(it, "salePrice"), "totalAmt", a, "billAmount", a, "netAmt", a, "disAmt", "0", "ttTaxAmt", "0",
                    "status", s(o, "status"), "orderStatus", s(o, "status"), "orderStatusStr", s(o, "statusStr"), "strBillType", "Order", "sizeName", s(pr, "packSize"),
                    "uom", s(pr, "unit"), "uomQty", "1", "partyAcTBSr", s(o, "partyAcTBSr"), "deliveryDate", s(o, "deliveryDate"), "trackingIDStr", "",
                    "objDispatch", obj("dispatchedQty", n(d(it, "dispatchQty")), "dispatchedDate", "", "dispatchedByID", "", "dispatchedByName", "",
                            "cancelQty", "0", "cancelReasonSr", "0", "cancelReason", "")), "itemName itemCode unit imgUrl mrp packSize", pr));
        }
        String t = n(total(o));
        return fill(obj("billSr", s(o, "sr"), "invoiceNo", s(o, "invoiceNo"), "orderDate", s(o, "orderDate"), "orderDateStr", s(o, "orderDate"),
                "orderTimeStr", s(o, "orderTime"), "deliveryDate", s(o, "deliveryDate"), "deliveryDateStr", s(o, "deliveryDate"), "strDeliveryDate", s(o, "deliveryDate"),
                "status", s(o, "status"), "orderStatus", s(o, "statusStr"), "totalAmt", t, "netAmt", t, "payableAmt", t, "inclusiveGrossAmt", t, "balanceAmt", t,
                "taxAmt", "0", "paidAmt", "0", "cancelAmt", "0", "cancelledAmt", "0", "cancelQty", "0", "roundOffAmt", "0", "totalDiscount", "0", "tdsAmt", "0",
                "totalQty", n(qty), "payMode", "1", "payModeStr", "Credit", "strPayMode", "Credit", "billType", "1", "groupType", s(m, "groupType"),
                "billToPartyACTBSr", s(o, "partyAcTBSr"), "shipToPartyACTBSr", s(o, "partyAcTBSr"), "billFromPartyAcTBSr", s(o, "branchPartyAcTBSr"),
                "objBillTo", party(m), "objShipTo", party(m), "objOrderFrom", party(m), "objBillFrom", party(b), "objDispatchFrom", party(b),
                "objBankDetails", new JsonObject(), "objItems", its, "objHsnTaxes", new JsonArray(), "objRsrvWallet", new JsonArray(), "objTtTaxes", new JsonArray()),
                "cByName acceptedDateStr approvedDate checkedByName deliveredByName approvedByName remarks", o);
    }
}
