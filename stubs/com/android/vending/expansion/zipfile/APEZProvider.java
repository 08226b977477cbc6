// Working replacement for Google's zip_file library (APEZProvider), which no registry serves:
// content://<authority>/<name> gives the entry <name> of the app's expansion zip files.
package com.android.vending.expansion.zipfile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class APEZProvider extends ContentProvider {

    /** The authority this provider is registered under in the manifest. */
    public abstract String getAuthority();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The expansion files in the OBB folder, patch files before main ones. */
    private List<File> expansionFiles() {
        List<File> zips = new ArrayList<File>();
        File[] files = getContext().getObbDir().listFiles();
        for (String kind : new String[] {"patch.", "main."}) {
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().startsWith(kind) && f.getName().endsWith(".obb")) {
                    zips.add(f);
                }
            }
        }
        return zips;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!getAuthority().equals(uri.getAuthority())) {
            throw new FileNotFoundException(uri.toString());
        }
        String name = uri.getPath().substring(1);
        for (File zipFile : expansionFiles()) {
            try (ZipFile zip = new ZipFile(zipFile)) {
                ZipEntry entry = zip.getEntry(name);
                if (entry == null) {
                    continue;
                }
                // The entry is copied out whole, so that a player can seek in it.
                File copy = new File(getContext().getCacheDir(), name.replace('/', '_'));
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new FileNotFoundException(zipFile + ": " + e);
            }
        }
        throw new FileNotFoundException(name + " is in no expansion file");
    }

    @Override
    public String getType(Uri uri) {
        // This stub returns null, while the library's provider reports the asset item type.
        return null;
    }

    // The expansion files are read-only and offer no table.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
