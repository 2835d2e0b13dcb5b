package m5;

/** kotlin.Unit under the name the recovered code uses. */
public final class Unit {
    private Unit() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
