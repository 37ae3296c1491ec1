package tsi.admin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Objects;

/**
 * The license of the server, read from {@link ServerAdmin#getLicenseFile()}.
 * <p>
 * A license is OK only when its signature verifies against the maker's key. That key is not part
 * of this program, so no license is ever OK here, and an unverified license grants nothing: no
 * visitors and no active projects.
 */
public final class CLicenseInfo {

    private final File file;
    /** The file's text, null when there is no file or it could not be read. */
    private final String text;
    /** Why the file could not be read, null if it was. */
    private final String readError;

    private CLicenseInfo(File file, String text, String readError) {
        this.file = file;
        this.text = text;
        this.readError = readError;
    }

    public static CLicenseInfo loadCurrent() {
        File file = ServerAdmin.getLicenseFile();
        if (!file.isFile()) {
            return new CLicenseInfo(file, null, null);
        }
        try {
            return new CLicenseInfo(file, new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1), null);
        } catch (IOException e) {
            return new CLicenseInfo(file, null, e.toString());
        }
    }

    public boolean isOK() {
        return false;
    }

    public boolean allowVisitor() {
        return false;
    }

    public boolean hasProjectLimit() {
        return true;
    }

    /**
     * @return the most active projects this license allows.
     */
    public int getNumProjects() {
        return 0;
    }

    /**
     * @return true if both licenses have the same problem.
     */
    public boolean isInSameState(CLicenseInfo other) {
        return Objects.equals(getProblemDescription(), other.getProblemDescription());
    }

    /**
     * @return the lines of the license file joined with the separator, or "No license." without one.
     */
    public String getLicenseSummary(String separator) {
        if (text == null) {
            return "No license.";
        }
        return String.join(separator, text.strip().split("\\s*\\R\\s*"));
    }

    /**
     * @return why the license is not OK.
     */
    public String getProblemDescription() {
        if (readError != null) {
            return "The license file " + file + " could not be read: " + readError;
        }
        if (text == null) {
            return "There is no license file " + file + ".";
        }
        return "The license in " + file + " cannot be verified.";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CLicenseInfo)) {
            return false;
        }
        CLicenseInfo other = (CLicenseInfo) o;
        return Objects.equals(text, other.text) && Objects.equals(readError, other.readError);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, readError);
    }
}
