/*
 * Reads the "cleartext_traffic" object from an app config and records whether it is present, its
 * description, whether the manifest enables cleartext traffic, and whether network policy allows
 * it. All fields are final and set once in the constructor. With a config block, validity depends
 * on global permission or on every listed domain. Without one, it depends on global permission
 * alone.
 */
package app.ui.list.item;

import app.sdk.SdkInstance;
import app.sdk.utils.AndroidManifestInfo;
import app.sdk.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.json.JsonUtils;

/**
 * Wrapper for CleartextTraffic config
 */
public class CleartextTrafficConfig {
    public final boolean present, valid, enabled;
    public final String description;

    public CleartextTrafficConfig(JSONObject appConfig, SdkInstance environment) {
        // Comes only from the manifest flag, so it is set whether or not the config block exists;
        // any nonzero value counts as enabled.
        enabled = AndroidManifestInfo.get(environment.getContext()).cleartextTraffic != 0;

        JSONObject cleartextTrafficConfig = JsonUtils.getJsonObject(
                appConfig, "cleartext_traffic", null, environment);
        if (cleartextTrafficConfig != null) {
            present = true;

            description = JsonUtils.getString(cleartextTrafficConfig, "description",
                    "", environment);

            // when cleartext is permitted everywhere the domain list is not checked
            if (NetworkUtils.isCleartextPermitted(null)) {
                valid = true;
            } else {
                // Starts empty, so a missing or malformed "domains" entry leaves size 0 and the
                // block is judged invalid.
                List<String> domains = new ArrayList<>();
                try {
                    JSONArray domainsList = JsonUtils.getJsonArray(
                            cleartextTrafficConfig, "domains", null, environment);
                    if (domainsList != null) {
                        domains = JsonUtils.toList(domainsList);
                    }
                } catch (JSONException e) {
                    // domain list wasn't a list; ignore value and use default
                }

                // An empty list fails even if each domain would pass, e.g. "domains": [] gives
                // valid false.
                if (domains.size() <= 0) {
                    valid = false;
                } else {
                    boolean allPermitted = true;
                    // Stops at the first refused domain: for ["a", "b"] with "b" refused, valid
                    // becomes false.
                    for (String domain : domains) {
                        if (!NetworkUtils.isCleartextPermitted(domain)) {
                            allPermitted = false;
                            break;
                        }
                    }
                    valid = allPermitted;
                }
            }
        } else {
            present = false;
            description = "";
            // No block to check against, so the global permission alone decides; the description
            // falls back to empty.
            valid = NetworkUtils.isCleartextPermitted(null);
        }
    }

    public boolean isPresent() {
        return present;
    }

    public boolean isValid() {
        return valid;
    }
}
