// Stand-in for the app's backend, which can't be had here: login, session, app start, error logs and blob storage.
package standin;

import static standin.Store.fail;
import static standin.Store.obj;
import static standin.Store.ok;
import static standin.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class LoginEndpoints {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.US);

    static void register(Map<String, Endpoint> r, Store st) {
        JsonObject set = st.map("settings");
        r.put("mobilelogin/getServerTimeStamp", c -> {
            String t = String.valueOf(System.currentTimeMillis());
            st.list("timestamps").add(t);
            return t;
        });
        r.put("MobileLogin/checkMobileUser", c -> accounts(st, c).size() > 0 ? ok("1") : fail("Mobile not found."));
        r.put("MobileLogin/mobileSendOtp", c -> {
            JsonArray a = accounts(st, c);
            if (a.size() == 0) return fail("Mobile not found.");
            String otp = Store.otp();
            st.map("otps").addProperty(c.str("mobile"), otp);
            st.send(s(a.get(0).getAsJsonObject(), "countryCode"), c.str("mobile"), "<#> Your OTP for SignIn is: " + otp + "\n" + s(set, "smsAppHash"));
            return ok("OTP sent successfully.");
        });
        r.put("MobileLogin/mobileLoginVerifyOTP", c -> {
            JsonObject otps = st.map("otps");
            if (c.str("otp").isEmpty() || !c.str("otp").equals(s(otps, c.str("mobile")))) return fail("Invalid OTP.");
            otps.remove(c.str("mobile"));
            JsonArray lst = new JsonArray();
            for (JsonElement e : accounts(st, c)) {
                JsonObject u = e.getAsJsonObject(), o = obj("countryName", c.str("countryName"), "imeiNumber", c.str("imeiNumber"),
                        "deviceName", c.str("deviceName"), "deviceOS", c.str("deviceOS"));
                for (String k : new String[]{"userID", "loginKey", "name", "countryCode", "mobile", "role", "loginID", "gender", "parentID",
                        "companyName", "isWorking", "strAccountStatus", "status"}) o.add(k, u.get(k));
                u.addProperty("deviceID", c.str("deviceID"));
                u.addProperty("deviceName", c.str("deviceName"));
                lst.add(o);
            }
            return ok(obj("userLst", lst));
        });
        r.put("mobilelogin/signinLogin", c -> {
            JsonObject u = null;
            for (JsonElement e : st.list("users")) {
                JsonObject o = e.getAsJsonObject();
                if (s(o, "userID").equals(c.str("userID")) && s(o, "loginKey").equals(c.str("loginKey")) && s(o, "mobile").equals(c.str("mobile"))) u = o;
            }
            String plain;
            try {
                byte[] k = Arrays.copyOf(s(set, "encryptionKey").getBytes(StandardCharsets.UTF_8), 16);
                Cipher ci = Cipher.getInstance("AES/CBC/PKCS5Padding");
                ci.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
                plain = new String(ci.doFinal(Base64.getMimeDecoder().decode(c.str("password"))), StandardCharsets.UTF_8);
            } catch (Exception x) {
                plain = "";
            }
            int i = plain.lastIndexOf('&');
            if (u == null || i < 0 || !plain.substring(0, i).equals(s(u, "password"))) return refuse("Invalid password.");
            if (!st.list("timestamps").contains(new JsonPrimitive(plain.substring(i + 1)))) return refuse("Session expired, please try again.");
            return u.get("isWorking").getAsBoolean() ? session(st, u) : refuse(s(u, "strAccountStatus"));
        });
        r.put("mobileLogin/signInGoogleUser", c -> {
            JsonObject u = st.find("users", "email", c.str("emailID"));
            return u == null ? fail("This email is not registered.") : u.get("isWorking").getAsBoolean() ? session(st, u) : fail(s(u, "strAccountStatus"));
        });
        r.put("AccountMaster/getAccountPartyACDetailsN1Mongo", c -> {
            c.user();
            JsonObject p = st.find("parties", "sr", c.str("PartyACSr"));
            return p == null ? fail("Party not found.") : ok(p.deepCopy());
        });
        r.put("Distribution/getFirstDeviceData", c -> {
            c.user();
            for (JsonElement e : st.list("loginLogs")) {
                JsonObject l = e.getAsJsonObject();
                if (s(l, "userId").equals(c.str("userId")) && s(l, "date").equals(c.str("checkInOutDt")) && s(l, "type").equals("4"))
                    return ok(obj("date", s(l, "date"), "time", s(l, "time"), "deviceID", s(l, "deviceID"), "deviceName", s(l, "deviceName")));
            }
            return ok(obj("date", "", "time", "", "deviceID", "", "deviceName", ""));
        });
        r.put("Distribution/insertLoginLogOutLogs", c -> {
            JsonObject u = c.user();
            ZonedDateTime now = ZonedDateTime.now();
            st.list("loginLogs").add(obj("userId", c.str("userId"), "type", c.str("type"), "date", now.format(DAY),
                    "time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")), "deviceID", s(u, "deviceID"), "deviceName", s(u, "deviceName")));
            return ok("Inserted Successfully.");
        });
        r.put("Distribution/getAllInfoTeam", c -> {
            JsonObject u = c.user(), info = set.getAsJsonObject("appInfo").deepCopy(), b = branch(st, u);
            info.addProperty("isValidUser", u.get("isWorking").getAsBoolean());
            info.addProperty("branchPartyACTBSr", s(b, "myCompanySr"));
            info.addProperty("branch", s(b, "myCompanyName"));
            return ok(info);
        });
        r.put("Settings/azureConnection", c -> {
            c.user();
            String n = s(set, "azureAccountName"), k = s(set, "azureAccountKey");
            return ok(obj("accountName", n, "accountKey", k, "accountConnectionString", "DefaultEndpointsProtocol=http;AccountName=" + n
                    + ";AccountKey=" + k + ";BlobEndpoint=http://" + c.headers.getFirst("Host") + "/blob/" + n));
        });
        r.put("Distribution/getSyncServerDataCount", c -> {
            c.user();
            return ok(obj("saleAreaCount", "0", "accountCount", String.valueOf(st.list("merchants").size()), "accountGroupCount", "0"));
        });
        r.put("SupportCRM/mobileAppErrorLogs", c -> {
            JsonObject l = obj("userID", c.str("userID"), "errors", c.str("errors"), "url", c.str("url"), "token", c.token);
            st.list("errorLogs").add(l);
            System.out.println("[standin] error log " + l);
            return ok("Saved Successfully.");
        });
        r.put("Distribution/updateProfileImage", c -> {
            JsonObject p = st.find("parties", "sr", s(c.user(), "empPartyACTBSr"));
            p.addProperty("imgUrl", c.str("imgUrl"));
            return ok("Updated Successfully.");
        });
        r.put("Distribution/updateUserInfoMongo", c -> {
            JsonObject p = st.find("parties", "sr", s(c.user(), "empPartyACTBSr")), ct = p.getAsJsonArray("objContactLst").get(0).getAsJsonObject();
            for (String k : new String[]{"partyAcName", "dob", "doa"}) p.addProperty(k, c.str(k));
            ct.addProperty("emailID", c.str("emailID"));
            ct.addProperty("contactGender", c.str("gender"));
            return ok("Updated Successfully.");
        });
        // Every blob request is served without checking the Authorization header or its shared-key
        // signature, unlike Azure Blob Storage, which answers an unsigned or wrongly signed
        // request with 403.
        r.put("/blob", c -> {
            String now = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.RFC_1123_DATE_TIME);
            c.reply.put("x-ms-request-id", UUID.randomUUID().toString());
            c.reply.put("x-ms-version", c.headers.containsKey("x-ms-version") ? c.headers.getFirst("x-ms-version") : "2015-07-08");
            String key = (c.q("restype").equals("container") ? "container:" : "") + c.path;
            // Any method other than PUT is treated as a read here, so a DELETE removes nothing,
            // whereas Azure's Delete Blob removes the blob.
            if (!c.method.equals("PUT")) {
                // A missing blob gives 404 with an empty body in this stub, while Azure sends an
                // XML error body; a Range or x-ms-range header is ignored and the whole blob is
                // returned, unlike Azure, which returns only the requested bytes.
                byte[] b = st.blobs.get(key);
                c.status = b == null ? 404 : 200;
                c.reply.put("x-ms-blob-type", "BlockBlob");
                return b;
            }
            c.status = 201;
            c.reply.put("ETag", "\"0x" + Long.toHexString(System.nanoTime()).toUpperCase() + "\"");
            c.reply.put("Last-Modified", now);
            String comp = c.q("comp");
            if (key.startsWith("container:")) {
                if (st.blobs.putIfAbsent(key, new byte[0]) == null) return null;
                c.status = 409;
                return "<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>ContainerAlreadyExists</Code><Message>The specified container already exists.</Message></Error>";
            }
            // A block or blob is stored even when its container was never created, unlike Azure,
            // which answers 404 ContainerNotFound.
            if (comp.equals("block")) st.blobs.put(c.path + "#" + c.q("blockid"), c.raw);
            else if (comp.equals("blocklist")) {
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                Matcher m = Pattern.compile("<[^<>]*(?:Latest|Committed|Uncommitted)>([^<]*)<").matcher(new String(c.raw, StandardCharsets.UTF_8));
                while (m.find()) o.writeBytes(st.blobs.remove(c.path + "#" + m.group(1)));
                st.blobs.put(c.path, o.toByteArray());
            } else st.blobs.put(c.path, c.raw);
            return null;
        });
    }

    /** The login accounts of the posted mobile (and country code, when sent). */
    private static JsonArray accounts(Store st, Call c) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (s(u, "mobile").equals(c.str("mobile")) && (c.str("countryCode").isEmpty() || s(u, "countryCode").equals(c.str("countryCode")))) a.add(u);
        }
        return a;
    }

    private static JsonObject session(Store st, JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        st.map("tokens").addProperty(t, s(u, "userID"));
        JsonObject p = st.find("parties", "sr", s(u, "empPartyACTBSr"));
        return ok(obj("token", t, "user", obj("empPartyACTBSr", s(u, "empPartyACTBSr"), "empPartyName", s(p, "partyAcName"),
                "parentID", s(u, "parentID"), "userID", s(u, "userID"))));
    }

    /** PasswordActivity reads response.token before it looks at hasErrors, so a refusal carries an empty token. */
    private static JsonObject refuse(String msg) {
        return obj("hasErrors", true, "errors", msg, "response", obj("token", ""));
    }

    static JsonObject branch(Store st, JsonObject user) {
        JsonObject p = st.find("parties", "sr", s(user, "empPartyACTBSr"));
        return p == null || !p.has("objEmpDetails") ? null : p.getAsJsonObject("objEmpDetails");
    }
}
