/*
 * Turns a uri returned by a media pick into a file-system path. The public method chooses a route
 * by the uri's form and, for content uris, hands a row uri to getDataColumn, which reads the _data
 * column through the ContentResolver. Every form it does not recognise gives null, which callers
 * must handle.
 */
package com.lorrolix.projection;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class Util {

    /**
     * The file path behind a picked uri: a media document's id is looked up in its MediaStore
     * collection, another content uri is read from its _data column, and a file uri gives its path.
     */
    public static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form type:number, so "image:7" splits into "image"
                // and "7", and the row uri becomes the image collection with /7 appended.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // A document of any other type, or from another provider, leaves contentUri null
                // and falls through to the final null.
                if (contentUri != null) {
                    return getDataColumn(context, ContentUris.withAppendedId(contentUri, Long.parseLong(split[1])));
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path; no cursor or no first row gives
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
