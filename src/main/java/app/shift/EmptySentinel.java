/*
 * Stateless BackupResult variant; INSTANCE is its single shared object.
 */
package app.shift;

public final class EmptySentinel extends BackupResult {
    public static final EmptySentinel INSTANCE = new EmptySentinel();
}
