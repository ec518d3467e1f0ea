/*
 * A serializable two-value tuple with final fields, either of which may be null. Equality and
 * hashing are based on the values of both components.
 */
package base;

import java.io.Serializable;
import java.util.Objects;

public final class Pair<A, B> implements Serializable {

	public final A first;

	public final B second;

	public final A getFirst() {
		return first;
	}

	public final B getSecond() {
		return second;
	}

	@Override
	public boolean equals(Object object) {
		if (object != this) {
			if (object instanceof Pair) {
				// The raw cast ignores the other pair's type arguments, and Objects.equals makes
				// two null components count as equal.
				if (Objects.equals(first, ((Pair) object).first) && Objects.equals(second, ((Pair) object).second)) {
				} else
					return false;
			} else
				return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Example: a first hash of 2 and a second hash of 5 give 2*31+5 = 67; a null component
		// contributes 0.
		return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}

	public Pair(A first, B second) {
		super();

		this.first = first;
		this.second = second;
	}
}
