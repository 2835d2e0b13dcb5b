/*
 * Holds a BackupResult variant that carries a single month count. Its equality, hashing and text
 * form are all based only on that count.
 */
package app.shift;

import app.helpers.ComposeNodeHelpers;

public final class BackupVar extends BackupResult {
    public final int monthCount;

    public BackupVar(int monthCount) {
        this.monthCount = monthCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupVar)) {
            return false;
        }
        BackupVar yedekVar = (BackupVar) obj;
        // Equal exactly when the counts match, which keeps equals consistent with hashCode.
        return this.monthCount == yedekVar.monthCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.monthCount);
    }

    @Override
    public final String toString() {
        return ComposeNodeHelpers.concat("YedekVar(aySayisi=", this.monthCount, ")");
    }
}
