/*
 * Represents a major.minor.patch version, checked at construction so that each part is 0 to 255.
 * The parts are packed into one int, and ordering, equality and hashing all use only that packed
 * value. toString prints the dotted form.
 */
package base;

public final class Version implements Comparable {

	public static final Version CURRENT = new Version(1, 3, 50);

	public final int major;

	public final int minor;

	public final int patch;

	public final int version;

	@Override
	public int compareTo(Object other) {
		// Packed values lie in 0..16777215, so the subtraction cannot overflow. A non-Version
		// argument fails the cast with ClassCastException.
		return version - ((Version) other).version;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (!(object instanceof Version)) {
			return false;
		}
		return version == ((Version) object).version;
	}

	@Override
	public int hashCode() {
		return version;
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + patch;
	}

	public Version(int major, int minor, int patch) {
		super();

		this.major = major;
		this.minor = minor;
		this.patch = patch;
		// each component has to fit into one byte
		int valid = this.major >= 0 && this.major <= 255 && this.minor >= 0 && this.minor <= 255
				&& this.patch >= 0 && this.patch <= 255 ? 1 : 0;
		if (valid == 0)
			throw new IllegalArgumentException(
					("Version components are out of range: " + this.major + "." + this.minor + "." + this.patch));
		// Example: 1.3.50 packs to 1<<16 | 3<<8 | 50 = 65536 + 768 + 50 = 66354. Each part fits in
		// a byte, so no part overlaps another.
		version = this.major << 16 | this.minor << 8 | this.patch;
	}
}
