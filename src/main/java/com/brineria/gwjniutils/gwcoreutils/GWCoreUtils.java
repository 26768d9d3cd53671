package com.brineria.gwjniutils.gwcoreutils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class GWCoreUtils
{
    /** A CRC32 of the device's ANDROID_ID, the same on every call on one device. */
    public static String getDeviceCRC(Context context)
    {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        CRC32 crc = new CRC32();
        crc.update((androidId == null ? "" : androidId).getBytes(StandardCharsets.UTF_8));
        return Long.toString(crc.getValue());
    }
}
