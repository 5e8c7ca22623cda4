package com.h.a.z.u.u;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CommonUtil {
    /**
     * Lowercase hex, 32 characters.
     */
    public static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Unpacks the zip under dir. With overwrite false, files already there are kept.
     */
    public static void unpackZip(InputStream in, String dir, boolean overwrite) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory() || (file.exists() && !overwrite)) {
                    continue;
                }
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * raw/cf, raw/dp and raw/pt are the SDK's own files, hidden from a reader: nothing is decoded
     * here, so this gives null and the callers keep their defaults.
     */
    public static String decrypt(InputStream in) throws IOException {
        in.close();
        return null;
    }

    /**
     * Frees memory by ending the background processes of the other apps that are running.
     */
    public static void boost(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            for (String pkg : process.pkgList) {
                if (!pkg.equals(activity.getPackageName())) {
                    manager.killBackgroundProcesses(pkg);
                }
            }
        }
    }
}
