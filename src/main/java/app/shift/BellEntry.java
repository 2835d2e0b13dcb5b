/*
 * Holds an immutable record of key, name, description and an int raw value. Its equality, hash and
 * text form all use all four fields.
 */
package app.shift;

import app.helpers.ComposeNodeHelpers;

public final class BellEntry {
    public final String key;
    public final String name;
    public final String description;
    public final int raw;

    public BellEntry(String key, String name, String description, int raw) {
        this.key = key;
        this.name = name;
        this.description = description;
        this.raw = raw;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BellEntry)) {
            return false;
        }
        BellEntry zil = (BellEntry) obj;
        // Calls equals on the three strings directly, so each string field must be non-null for a
        // comparison to return normally.
        return key.equals(zil.key) && name.equals(zil.name) && description.equals(zil.description) && raw == zil.raw;
    }

    @Override
    public final int hashCode() {
        // Folds key, then name, then description into a running hash with multiplier 31, and adds
        // the raw value's hash last.
        int partial = ComposeNodeHelpers.hashString(ComposeNodeHelpers.hashString(key.hashCode() * 31, 31, name), 31, description);
        return Integer.hashCode(raw) + partial;
    }

    @Override
    public final String toString() {
        return "Zil(anahtar=" + key + ", ad=" + name + ", aciklama=" + description + ", ham=" + raw + ")";
    }

}
