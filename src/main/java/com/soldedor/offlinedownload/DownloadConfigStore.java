/*
 * Persists download bookkeeping in one encrypted JSON file, download_config.theone, under the
 * storage root. For each content type it keeps a last-run timestamp plus a "d"-prefixed 0/1
 * completion flag, stored at top level, inside a class object, or inside a subject object nested
 * in that class. Every method reads the whole file and decrypts it with AppUtils before working on
 * a JSONObject. Writers re-encrypt and overwrite the whole file. saveLastUpdate writes one entry,
 * getLastUpdated flattens the current class's entries into a map, and mergeConfigFiles folds
 * another config file into this one.
 */
package com.soldedor.offlinedownload;

import android.content.Context;
import android.text.TextUtils;

import com.soldedor.base.BaseActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FileUtils;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadConfigStore {

    /**
     * Records the current time as the last run of type and sets "d"+type to 1 when complete, else
     * 0; classId and subjectId pick the nesting level, and a null classId means top level even
     * when subjectId is set. Example: type "tutorial", classId "7", subjectId "12", complete true
     * gives {"7":{"12":{"tutorial":<millis>,"dtutorial":1}}}, keeping other keys already in those
     * objects.
     */
    public static void saveLastUpdate(Context context, String type, String classId, String subjectId, boolean complete) {
        String encoded_data = FileUtils.readFromPath(StorageUtils.getRootWithSdCardCheck(context) + "/download_config.theone");
        String data = AppUtils.decryptText(encoded_data);

        // A missing or empty file starts from an empty object so the first save still writes.
        if (TextUtils.isEmpty(data)) {
            data = "{}";
        }
        try {
            JSONObject object = new JSONObject(data);
            if (classId == null) {
                object.put(type, System.currentTimeMillis());

                if (complete) {
                    object.put("d"+type, 1);
                } else {
                    object.put("d"+type, 0);
                }
            } else {
                JSONObject classObject;

                // An existing class or subject object is reused and put back, so sibling entries
                // survive; a new one is made only when absent.
                if (object.has(classId)) {
                    classObject = object.getJSONObject(classId);
                } else {
                    classObject = new JSONObject();
                }

                if (subjectId == null) {
                    classObject.put(type, System.currentTimeMillis());

                    if (complete) {
                        classObject.put("d"+type, 1);
                    } else {
                        classObject.put("d"+type, 0);
                    }
                } else {
                    JSONObject subjectObject;

                    if (classObject.has(subjectId)) {
                        subjectObject = classObject.getJSONObject(subjectId);
                    } else {
                        subjectObject = new JSONObject();
                    }

                    subjectObject.put(type, System.currentTimeMillis());
                    if (complete) {
                        subjectObject.put("d"+type, 1);
                    } else {
                        subjectObject.put("d"+type, 0);
                    }

                    classObject.put(subjectId, subjectObject);
                }
                object.put(classId, classObject);
            }
            DownloadLogger.log("saveLastUpdate content", object.toString());

            String encrypted_data = AppUtils.encryptText(object.toString());
            FileUtils.writeToPath(StorageUtils.getRootWithSdCardCheck(context) + "/download_config.theone", encrypted_data);
        } catch (JSONException e) {
            DownloadLogger.log("savedLastUpdated data ex", e.getMessage());
        }
    }

    /**
     * Returns the top-level dictionary and tProfile entries with their flags, plus the current
     * class's entries: with a null subjectId the class-level values, otherwise every value of that
     * subject's object. context must be a BaseActivity, since the class id comes from its
     * childtempclassid preference. Any JSON error yields an empty map.
     */
    public static HashMap<String, Long> getLastUpdated(Context context, String subjectId) {
        String encoded_data = FileUtils.readFromPath(StorageUtils.getRootWithSdCardCheck(context) + "/download_config.theone");
        String data = AppUtils.decryptText(encoded_data);

        try {
            JSONObject object = new JSONObject(data);
            DownloadLogger.log("getLastUpdated content :: SUB::"+subjectId, object.toString());
            HashMap<String, Long> lastUpdatedMap = new HashMap<>();

            if (object.has("dictionary")) {
                lastUpdatedMap.put("dictionary", object.getLong("dictionary"));
            }
            if (object.has("ddictionary")) {
                lastUpdatedMap.put("ddictionary", object.getLong("ddictionary"));
            }
            if (object.has("tProfile")) {
                lastUpdatedMap.put("tProfile", object.getLong("tProfile"));
            }
            if (object.has("dtProfile")) {
                lastUpdatedMap.put("dtProfile", object.getLong("dtProfile"));
            }

            String classId = ((BaseActivity) context).getStringPref("childtempclassid");
            DownloadLogger.log("class ID ::", classId);
            if (object.has(classId)) {
                JSONObject classObject = object.getJSONObject(classId);

                // Class-level values are timestamps or 0/1 flags, hence the Number cast; subject
                // objects are the only nested values and are skipped.
                if (subjectId == null) {
                    Iterator<String> keys = classObject.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();

                        Object o = classObject.get(key);
                        if (!(o instanceof JSONObject)) {
                            lastUpdatedMap.put(key, ((Number) o).longValue());
                        }
                    }
                } else {
                    if (classObject.has(subjectId)) {
                        JSONObject subjectObject = classObject.getJSONObject(subjectId);
                        Iterator<String> keys = subjectObject.keys();

                        while (keys.hasNext()) {
                            String key = keys.next();
                            lastUpdatedMap.put(key, ((Number) subjectObject.get(key)).longValue());
                        }
                    }
                }
            }
            return lastUpdatedMap;
        } catch (JSONException e) {
            DownloadLogger.log("getLastUpdated data ex", e.getMessage());
            return new HashMap<>();
        }
    }

    /**
     * Folds the config in file into the stored one: tProfile and dictionary, with their flags, are
     * taken from the incoming file only when its timestamp is strictly newer. After that, each
     * nested class object from the incoming file replaces the stored one whole. Example: stored
     * tProfile 500 and incoming 800 take 800 and the incoming dtProfile, while incoming 300 keeps
     * 500.
     */
    public static void mergeConfigFiles(Context context, File file) {
        String encoded_data = FileUtils.readFromPath(StorageUtils.getRootWithSdCardCheck(context) + "/download_config.theone");
        String new_encoded_data = FileUtils.readFromPath(file.getPath());
        String data = AppUtils.decryptText(encoded_data);
        String new_data = AppUtils.decryptText(new_encoded_data);
        if (TextUtils.isEmpty(data)) {
            data = "{}";
        }
        if (TextUtils.isEmpty(new_data)) {
            new_data = "{}";
        }

        try {
            JSONObject object = new JSONObject(data);
            JSONObject new_object = new JSONObject(new_data);

            long profileTimeOld = 0;
            long profileTimeNew = 0;

            if (object.has("tProfile")) {
                profileTimeOld = object.getLong("tProfile");
            }
            if (new_object.has("tProfile")) {
                profileTimeNew = new_object.getLong("tProfile");
            }

            // A newer timestamp needs the matching flag in the incoming file too; without it
            // getInt throws and the catch leaves the stored file unwritten.
            if (profileTimeNew > profileTimeOld) {
                object.put("tProfile", profileTimeNew);
                object.put("dtProfile",  new_object.getInt("dtProfile"));
            }

            long dictionaryOld = 0;
            long dictionaryNew = 0;

            if (object.has("dictionary")) {
                dictionaryOld = object.getLong("dictionary");
            }
            if (new_object.has("dictionary")) {
                dictionaryNew = new_object.getLong("dictionary");
            }

            if (dictionaryNew > dictionaryOld) {
                object.put("dictionary", dictionaryNew);
                object.put("ddictionary", new_object.getInt("ddictionary"));
            }
            Iterator<String> keys = new_object.keys();

            // Nested objects (per-class entries) from the new file replace the existing ones
            while (keys.hasNext()) {
                String key = keys.next();

                Object o = new_object.get(key);
                if (o instanceof JSONObject) {
                    object.put(key, new_object.get(key));
                }
            }
            DownloadLogger.log("mergeTwoConfigFiles save content", object.toString());

            String encrypted_data = AppUtils.encryptText(object.toString());
            FileUtils.writeToPath(StorageUtils.getRootWithSdCardCheck(context) + "/download_config.theone", encrypted_data);
        } catch (JSONException e) {
            DownloadLogger.log("mergeTwoConfigFiles data ex", e.getMessage());
        }
    }
}
