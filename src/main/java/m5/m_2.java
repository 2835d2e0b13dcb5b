package m5;

/** kotlin.Unit under the name the recovered code uses. */
public final class m_2 {
    private m_2() {
    }

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
