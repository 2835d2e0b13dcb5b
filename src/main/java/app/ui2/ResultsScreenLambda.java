package app.ui2;

import app.mesai.util.MesaiUtils;

public final class ResultsScreenLambda implements z5.e_2 {
    public final int mode;
    public final int otomasyon;

    public ResultsScreenLambda(int otomasyon, int mode) {
        this.mode = mode;
        this.otomasyon = otomasyon;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int mode = this.mode;
        androidx.compose.runtime.Composer p0v = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).intValue();
        // Yeniden cizimde ana ekrani ayni bayraklarla tekrar cagirir
        switch (mode) {
            case 0: {
                MesaiUtils.MainScreen(k0.d_2.V(otomasyon | 1), p0v);
                break;
            }
            case 1: {
                MesaiUtils.MainScreen(k0.d_2.V(otomasyon | 1), p0v);
                break;
            }
            case 2: {
                MesaiUtils.MainScreen(k0.d_2.V(otomasyon | 1), p0v);
                break;
            }
            case 3: {
                MesaiUtils.MainScreen(k0.d_2.V(otomasyon | 1), p0v);
                break;
            }
            default: {
                MesaiUtils.MainScreen(k0.d_2.V(otomasyon | 1), p0v);
                break;
            }
        }
        return m5.m_2.a;
    }
}
