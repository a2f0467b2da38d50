/*
 * Value pair of a preference name and a Long, compared and hashed on both fields.
 */
package unnamed;

public final class PreferenceEntry {
	public final String key;
	public final Long value;

	public PreferenceEntry(String key, Long value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * Both fields must be non-null, because equals and hashCode call methods on them.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this != o) {
			if (o instanceof PreferenceEntry) {
				PreferenceEntry other = (PreferenceEntry) o;
				if (key.equals(other.key) && value.equals(other.value)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// For example, a key hash of 2 and a value hash of 5 give 2*31+5 = 67.
		int hash = key.hashCode() * 31;
		return value.hashCode() + hash;
	}

	@Override
	public final String toString() {
		return "Preference(key=" + key + ", value=" + value + ")";
	}
}
