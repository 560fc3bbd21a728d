/*
 * Stores history as one JSON string: saveHis reads the whole array, appends one object and writes
 * it back, and getHisList walks it from the end, filtering by fileType.
 */
package com.lorrolix.projection.util;

import com.lorrolix.projection.bean.HistoryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cast history, kept as a JSON array in SPUtils in the order the files were saved.
 */
public class HisUtils {

    private static final String KEY_HISTORY = "history";

    public static void saveHis(HistoryBean bean) {
        JSONArray array = load();
        try {
            array.put(new JSONObject()
                    .put("fileName", bean.getFileName())
                    .put("filePath", bean.getFilePath())
                    .put("fileType", bean.getFileType())
                    .put("time", bean.getTime()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The full array is rewritten on each save, so the stored order is oldest first; saving a
        // then b stores [a, b].
        SPUtils.put(KEY_HISTORY, array.toString());
    }

    /**
     * The saved files of that type, newest first.
     */
    public static List<HistoryBean> getHisList(int type) {
        List<HistoryBean> list = new ArrayList<>();
        JSONArray array = load();
        // Walking from the last index gives newest first: for [a, b] of type 1 the list is b, a,
        // which HistoryTest checks.
        for (int i = array.length() - 1; i >= 0; i--) {
            JSONObject item = array.optJSONObject(i);
            // An entry without fileType reads as 0 and matches none of 1, 2 or 3.
            if (item != null && item.optInt("fileType") == type) {
                list.add(new HistoryBean(item.optString("fileName"), item.optString("filePath"), type, item.optLong("time")));
            }
        }
        return list;
    }

    private static JSONArray load() {
        try {
            // Missing history reads as "[]"; stored text that does not parse gives an empty array,
            // and the next save then stores only the new entry.
            return new JSONArray((String) SPUtils.get(KEY_HISTORY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
