/*
 * Reads a named asset file into one string, line by line, and returns null if opening or reading
 * fails.
 */
package za.co.velnelin.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetAccessor {

    private AssetAccessor() {
    }

    public static String getRewardAssetFile(Context c, String assetFileName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(c.getResources().getAssets().open(assetFileName)));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets "\n" added, so "a\r\nb" with no final newline comes back as
                // "a\nb\n".
                builder.append(line).append("\n");
            }
            reader.close();
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so callers must handle null.
        return null;
    }
}
