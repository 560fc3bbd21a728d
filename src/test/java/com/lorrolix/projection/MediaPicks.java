/*
 * Registered under the media authority, it answers the ContentResolver queries that Util makes for
 * MediaStore collection uris; pick drives an activity's pick button and delivers the result the
 * way a picker would.
 */
package com.lorrolix.projection;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a stand-in MediaStore provider serving the _data column of the files a test adds,
 * and the picker's side of a pick.
 */
public class MediaPicks extends ContentProvider {

    /**
     * Static so the registered provider instance and the static helpers share it; register clears
     * it so each test starts with no files.
     */
    private static final Map<Uri, String> FILES = new HashMap<>();

    static void register() {
        FILES.clear();
        // The authority media is the one MediaStore's EXTERNAL_CONTENT_URI constants use, so their
        // row uris reach this class.
        Robolectric.setupContentProvider(MediaPicks.class, "media");
    }

    static Uri add(Uri collection, long id, String path) {
        Uri uri = ContentUris.withAppendedId(collection, id);
        FILES.put(uri, path);
        return uri;
    }

    /** Clicks the pick button and answers the picker with the uri (null: the pick is cancelled). */
    static void pick(Activity activity, int buttonId, Uri collection, Uri picked) {
        activity.findViewById(buttonId).performClick();
        // The button must have started an ACTION_PICK for a result on the expected collection, or
        // the asserts fail.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(collection, request.intent.getData());
        // A null uri answers RESULT_CANCELED with no data; otherwise RESULT_OK with the uri as the
        // intent's data.
        shadowOf(activity).receiveResult(request.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picked == null ? null : new Intent().setData(picked));
        // Idling lets the activity finish handling the result before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor always has the _data column, whatever projection is asked for; an unknown uri
        // gives no row, so getDataColumn returns null.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        if (FILES.containsKey(uri)) {
            cursor.addRow(new Object[]{FILES.get(uri)});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
