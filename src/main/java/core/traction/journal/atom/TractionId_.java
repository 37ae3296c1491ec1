package core.traction.journal.atom;

import com.bralatix.sdk.TractionId;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Printed as the fqid for the first version of an entry, and as "original.fqid" for a later one,
 * e.g. "12" and "12.15". Two IDs are equal when their fqids are.
 */
public class TractionId_ implements TractionId {

	private static final Pattern FORMAT = Pattern.compile("(\\d+)(?:\\.(\\d+))?");

	/**
	 * Parses the form that {@link #toString()} prints, ignoring surrounding blanks.
	 *
	 * @throws IllegalArgumentException if s is not in that form
	 */
	public static TractionId_ parse(String s) {
		Matcher m = FORMAT.matcher(s.trim());
		if (!m.matches()) {
			throw new IllegalArgumentException("Not a TractionId: " + s);
		}
		long original = Long.parseLong(m.group(1));
		return new TractionId_(original, m.group(2) == null ? original : Long.parseLong(m.group(2)));
	}

	private final long original;
	private final long fqid;

	public TractionId_(long original, long fqid) {
		this.original = original;
		this.fqid = fqid;
	}

	@Override
	public final long getFqid() {
		return fqid;
	}

	@Override
	public TractionId_ getOriginal() {
		return original == fqid ? this : new TractionId_(original, original);
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof TractionId && ((TractionId) o).getFqid() == fqid;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(fqid);
	}

	@Override
	public String toString() {
		return original == fqid ? Long.toString(fqid) : original + "." + fqid;
	}
}
