/*
 * Parses a dot-separated version string into integer major, minor and patch parts and orders
 * instances by them. The constructor reads the first three tokens and leaves any missing part at
 * zero. compareTo then compares the major part first, then minor, then patch, so "1.10" ranks
 * above "1.9".
 */
package za.co.velnelin.util;

import android.support.annotation.NonNull;

/**
 * Simple utility to compare {@link String} based version numbers.
 */
public class VersionNumberComparator implements Comparable<VersionNumberComparator> {

    /** The app's major version. */
    private int mMajorVersion;
    /** The app's minor version. */
    private int mMinorVersion;
    /** The app's patch version. */
    private int mPatchVersion;

    /**
     * Tokens after the third are ignored, a null string gives 0.0.0, and a token that is not a
     * number makes Integer.parseInt throw NumberFormatException.
     */
    public VersionNumberComparator(final String version) {
        mMajorVersion = 0;
        mMinorVersion = 0;
        mPatchVersion = 0;

        if (version != null) {
            String[] tokens = version.split("\\.");

            if (tokens.length > 0) {
                mMajorVersion = Integer.parseInt(tokens[0]);
            }

            if (tokens.length > 1) {
                mMinorVersion = Integer.parseInt(tokens[1]);
            }

            if (tokens.length > 2) {
                mPatchVersion = Integer.parseInt(tokens[2]);
            }
        }
    }

    @Override
    public int compareTo(@NonNull final VersionNumberComparator other) {
        // Stays -1 unless the condition below finds this version not lower, checking major, then
        // minor, then patch. Example: 1.2.0 against 1.1.9 has equal majors and a higher minor, so
        // the check passes.
        int result = -1;
        if ((mMajorVersion >= other.mMajorVersion)
                && ((mMajorVersion > other.mMajorVersion)
                    || ((mMinorVersion >= other.mMinorVersion)
                        && ((mMinorVersion > other.mMinorVersion)
                            || (mPatchVersion >= other.mPatchVersion))))) {
            result = 0;
            // Once this version is known not to be lower, any greater part means it is higher.
            // Equal parts give 0. For 1.2.0 against 1.1.9, minor 2 > 1 gives 1.
            if ((mMajorVersion > other.mMajorVersion)
                    || (mMinorVersion > other.mMinorVersion)
                    || (mPatchVersion > other.mPatchVersion)) {
                result = 1;
            }
        }

        return result;
    }
}
