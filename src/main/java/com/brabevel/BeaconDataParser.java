/*
 * Pulls iBeacon fields and optional maintenance data out of a raw BLE scan record into a map keyed
 * by string constants. parseBeacon searches the first six offsets for the iBeacon prefix. At the
 * first match it decodes major, minor, a dashed upper-case UUID and measured power, then tries to
 * read tx power, name, firmware and battery from a fixed region of the record. It returns null
 * when no offset matches, and returns the map without maintenance keys when that region's layout
 * does not fit.
 */
package com.brabevel;

import com.brabevel.core.nativecore.wrappers.Plog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

public final class BeaconDataParser {
    /**
     * Lower-case hex digits indexed by nibble value.
     */
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static HashMap parseBeacon(byte[] scanRecord) {
        HashMap<String, Object> result = new HashMap<>();
        // Only offsets 0 to 5 are tried, and the first match wins.
        for (int i = 0; i <= 5; i++) {
            // iBeacon prefix: company id 0x004C, type 0x02, length 0x15
            if (scanRecord.length > i + 23 && (scanRecord[i] & 255) == 76 && (scanRecord[i + 1] & 255) == 0 && (scanRecord[i + 2] & 255) == 2
                    && (scanRecord[i + 3] & 255) == 21) {
                // Major and minor are read big-endian into a signed short, so values above 32767
                // come out negative: bytes 0x80 0x01 give -32767.
                short major = (short) ((scanRecord[i + 20] & 255) << 8 | scanRecord[i + 21] & 255);
                short minor = (short) ((scanRecord[i + 22] & 255) << 8 | scanRecord[i + 23] & 255);
                byte[] uuidBytes = new byte[16];
                // The 16 UUID bytes follow the four prefix bytes, at i+4 through i+19.
                System.arraycopy(scanRecord, i + 4, uuidBytes, 0, 16);
                char[] hexChars = new char[(uuidBytes.length * 2)];
                for (int j = 0; j < uuidBytes.length; j++) {
                    int x = uuidBytes[j] & 255;
                    hexChars[j * 2] = BeaconDataParser.HEX_DIGITS[x >>> 4];
                    hexChars[(j * 2) + 1] = BeaconDataParser.HEX_DIGITS[x & 15];
                }
                String uuid = new String(hexChars);
                // The 32 hex characters are split 8-4-4-4-12 into the usual UUID form, then
                // upper-cased when stored.
                String resultUUID = uuid.substring(0, 8) + "-";
                resultUUID = resultUUID + uuid.substring(8, 12) + "-";
                resultUUID = resultUUID + uuid.substring(12, 16) + "-";
                resultUUID = resultUUID + uuid.substring(16, 20) + "-";
                resultUUID = resultUUID + uuid.substring(20, 32);
                result.put("kPTRMajorKey", Short.valueOf(major));
                result.put("kPTRMinorKey", Short.valueOf(minor));
                result.put("kPTRUuidKey", resultUUID.toUpperCase());
                if (scanRecord.length > i + 24) {
                    // Stored as the signed byte value, so 0xC5 becomes -59.
                    result.put("kMeasuredPower", Integer.valueOf(scanRecord[i + 24]));
                } else {
                    Plog.w("Can't extract the measured power value for beacon");
                }
                // Maintenance data comes from fixed record offsets 30 to 61, whatever i is.
                // copyOfRange pads with zeros past the record's end, so the array is 32 bytes long
                // whenever the record has at least 30.
                byte[] maintenanceBytes = scanRecord.length >= 30 ? Arrays.copyOfRange(scanRecord, 30, 62) : new byte[0];
                // The first maintenance byte plus 3 locates the tx power byte. A first byte of 10
                // points at index 13, while a first byte of -4 or less, or 29 or more, gives an
                // out-of-range index and the layout warning.
                int txPowerIndex = maintenanceBytes.length > 0 ? maintenanceBytes[0] + 3 : -1;
                if (txPowerIndex >= 0 && txPowerIndex < maintenanceBytes.length) {
                    String txPowerResult = Integer.toString(maintenanceBytes[txPowerIndex]);
                    // Device info is maintenance bytes 21 to 28, which are record bytes 51 to 58:
                    // four name bytes, two firmware bytes and one battery byte; the eighth byte is
                    // not read.
                    byte[] deviceInfo = Arrays.copyOfRange(maintenanceBytes, 21, 29);
                    byte[] nameBytes = Arrays.copyOfRange(deviceInfo, 0, 4);
                    byte[] firmwareBytes = Arrays.copyOfRange(deviceInfo, 4, 6);
                    byte[] batteryBytes = Arrays.copyOfRange(deviceInfo, 6, 7);
                    // Name and firmware are stored only if at least one of their bytes is
                    // non-zero, so a field of only zero bytes leaves its key absent; any zero
                    // bytes inside a stored field stay in the decoded string.
                    for (byte b : nameBytes) {
                        if (b != (byte) 0) {
                            result.put("kPTRUniqueNameKey", new String(nameBytes, StandardCharsets.UTF_8));
                            break;
                        }
                    }
                    for (byte b : firmwareBytes) {
                        if (b != (byte) 0) {
                            result.put("kPTRFirmwareKey", new String(firmwareBytes, StandardCharsets.UTF_8));
                            break;
                        }
                    }
                    int length = batteryBytes.length;
                    int i6 = 0;
                    // The single battery byte is used only when it is non-zero; a zero byte ends
                    // the loop without a battery key.
                    while (i6 < length) {
                        if (batteryBytes[i6] == (byte) 0) {
                            i6++;
                            continue;
                        }
                        char[] batteryChars = new char[(batteryBytes.length * 2)];
                        for (int j = 0; j < batteryBytes.length; j++) {
                            int x = batteryBytes[j] & 255;
                            batteryChars[j * 2] = BeaconDataParser.HEX_DIGITS[x >>> 4];
                            batteryChars[(j * 2) + 1] = BeaconDataParser.HEX_DIGITS[x & 15];
                        }
                        String batteryString = new String(batteryChars);
                        try {
                            // The byte is hex-encoded and parsed back, giving 0 to 255. It is kept
                            // only if it is at most 100, and it is stored as the hex text: 0x64 is
                            // stored as "64" for the value 100, while 0x65 (101) is dropped.
                            int batteryValue = Integer.parseInt(batteryString, 16);
                            if (batteryValue <= 100 && batteryValue >= 0) {
                                result.put("kPTRBatteryKey", batteryString);
                            }
                        } catch (NumberFormatException e) {
                            Plog.w("Could not convert battery: ".concat(batteryString));
                        }
                        break;
                    }
                    // Tx power is stored as the decimal text of a signed byte, even when name,
                    // firmware or battery are absent.
                    result.put("kPTRTxPowerKey", txPowerResult);
                    return result;
                }
                Plog.w("Packet layout does not match expected layout. Cannot get maintenance data for this beacon");
                return result;
            }
        }
        return null;
    }
}
