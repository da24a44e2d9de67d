package unnamed;

/**
 * A version number major.minor.build, ordered part by part.
 */
public class VersionInfo {
    public int major;
    public int minor;
    public int build;

    public boolean isNewerThan(VersionInfo other) {
        return compareTo(other) > 0;
    }

    public boolean isNotNewerThan(VersionInfo other) {
        return compareTo(other) <= 0;
    }

    private int compareTo(VersionInfo other) {
        if (major != other.major) {
            // Comparisons, not subtraction, so large parts cannot overflow into the wrong sign.
            return major < other.major ? -1 : 1;
        }
        if (minor != other.minor) {
            return minor < other.minor ? -1 : 1;
        }
        if (build != other.build) {
            return build < other.build ? -1 : 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so null and other types give false.
        return o instanceof VersionInfo && compareTo((VersionInfo) o) == 0;
    }

    @Override
    public int hashCode() {
        // Equal versions have equal parts and so equal hashes; e.g. 3.0.1 gives (3*31+0)*31+1 =
        // 2884.
        return (major * 31 + minor) * 31 + build;
    }

    /**
     * "major.minor.build", e.g. "3.0.1".
     */
    @Override
    public String toString() {
        return major + "." + minor + "." + build;
    }
}
